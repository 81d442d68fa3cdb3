/*
 * Connects DeviceBandActivity's annotated fields to views found under a source view, and routes
 * clicks on the back, submit and code buttons to its click method; unbind undoes all of this.
 */
package com.welvivan.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class DeviceBandActivity_ViewBinding implements Unbinder {
  private DeviceBandActivity target;

  private View getVcodeBtnView;

  private View leftBottonView;

  private View submitView;

  public DeviceBandActivity_ViewBinding(DeviceBandActivity target) {
    // Searches the activity window's decor view, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBandActivity_ViewBinding(final DeviceBandActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // One lookup serves both the mGetVcodeBtn field and its click listener, and the view is kept
    // so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    getVcodeBtnView = view;
    // Each click first passes through a debouncing listener, which drops rapid repeats, and then
    // reaches click(View), which decides what to do from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", TextView.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mVcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBandActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. Fields and listeners are
    // then nulled so the views stop referring to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mGetVcodeBtn = null;
    target.mMobileEt = null;
    target.mVcodeEt = null;

    getVcodeBtnView.setOnClickListener(null);
    getVcodeBtnView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
