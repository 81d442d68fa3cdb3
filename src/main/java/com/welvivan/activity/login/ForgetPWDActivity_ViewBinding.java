/*
 * Wires ForgetPWDActivity's views for ButterKnife. The constructor finds each required view under
 * source, stores it in the activity's fields, and gives three views debouncing click listeners
 * that all call target.click. unbind undoes this. It may run only once, because a second call
 * throws since target was already cleared.
 */
package com.welvivan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class ForgetPWDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as released.
   */
  private ForgetPWDActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View getVcodeBtnView;

  private View leftBottonView;

  private View confirmBtnView;

  public ForgetPWDActivity_ViewBinding(ForgetPWDActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPWDActivity_ViewBinding(final ForgetPWDActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast. The
    // description names both uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    getVcodeBtnView = view;
    // The debouncing listener passes the clicked view on, so click can tell the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.input_vcode_et, "field 'mVcodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mConfirmEt = Utils.findRequiredViewAsType(source, R.id.input_confirm_et, "field 'mConfirmEt'", EditText.class);
    // left_botton only triggers click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPWDActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mGetVcodeBtn = null;
    target.mAccountEt = null;
    target.mVcodeEt = null;
    target.mPwdEt = null;
    target.mConfirmEt = null;

    // Removing the listeners drops the views' references to the activity.
    getVcodeBtnView.setOnClickListener(null);
    getVcodeBtnView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
