/*
 * Wires OnlinePayActivity's layout into the activity. The constructor finds each required view by
 * id, assigns it to the matching field, and routes taps on five views to the activity's single
 * click method: the Alipay row, the pay button, the agree icon, the back button and the WeChat pay
 * row. Each of these five clickable views is also held here, so that unbind can detach its
 * listener. unbind nulls every bound field and listener, and it throws if the bindings were
 * already cleared.
 */
package com.welvivan.activity.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  private OnlinePayActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners. The back button and
   * the WeChat row have no activity field at all.
   */
  private View aliPayView;

  private View payBtnView;

  private View agreeIconView;

  private View leftBottonView;

  private View wxPayView;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
    this.target = target;

    // A reused temporary for each view that is both a field and a click target.
    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mOpenType = Utils.findRequiredViewAsType(source, R.id.open_type, "field 'mOpenType'", TextView.class);
    target.mNoticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'mNoticeInfo'", TextView.class);
    target.mWxSelectIv = Utils.findRequiredViewAsType(source, R.id.wx_select_iv, "field 'mWxSelectIv'", ImageView.class);
    target.mAliSelectIv = Utils.findRequiredViewAsType(source, R.id.ali_select_iv, "field 'mAliSelectIv'", ImageView.class);
    // The view is found once and then cast, so the same instance serves as the LinearLayout field
    // and as the click source. The description string is what the thrown error names if the id is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'mAlipay' and method 'click'");
    target.mAlipay = Utils.castView(view, R.id.ali_pay, "field 'mAlipay'", LinearLayout.class);
    aliPayView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mXieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'mXieyi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'click'");
    // The pay button is cast to Button and shares the same click method as every other target. The
    // activity tells the targets apart by view id.
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_icon, "field 'mAgreeIcon' and method 'click'");
    // mAgreeIcon is declared as a plain View, so it is assigned without a cast.
    target.mAgreeIcon = view;
    agreeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
    // The back button and the WeChat row only forward clicks, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay, "method 'click'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mAccount = null;
    target.mOpenType = null;
    target.mNoticeInfo = null;
    target.mWxSelectIv = null;
    target.mAliSelectIv = null;
    target.mAlipay = null;
    target.mXieyi = null;
    target.mPayBtn = null;
    target.mAgreeIcon = null;
    target.mAgreeText = null;

    // Each listener is removed so the views no longer reference the activity through the anonymous
    // listeners.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    agreeIconView.setOnClickListener(null);
    agreeIconView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
