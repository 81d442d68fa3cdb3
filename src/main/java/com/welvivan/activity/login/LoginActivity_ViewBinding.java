package com.welvivan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080290;

  private View view7f0800c1;

  private View view7f080268;

  private View view7f080145;

  private View view7f0801d9;

  private View view7f080061;

  private View view7f08013b;

  private View view7f0801cf;

  private View view7f08001c;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'click'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", LinearLayout.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'mChangeLoginType' and method 'click'");
    target.mChangeLoginType = Utils.castView(view, R.id.change_login_type, "field 'mChangeLoginType'", TextView.class);
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mInputPwdImg = Utils.findRequiredViewAsType(source, R.id.input_pwd_img, "field 'mInputPwdImg'", ImageView.class);
    target.mAgreeIcon = Utils.findRequiredView(source, R.id.agree_icon, "field 'mAgreeIcon'");
    target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwd_on, "field 'mPwdOn' and method 'click'");
    target.mPwdOn = Utils.castView(view, R.id.pwd_on, "field 'mPwdOn'", ImageView.class);
    view7f080268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_view, "method 'click'");
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_icon_btn, "method 'click'");
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'click'");
    view7f08013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_del_btn, "method 'click'");
    view7f08001c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppName = null;
    target.mRegister = null;
    target.mAccountEt = null;
    target.mPwdEt = null;
    target.mChangeLoginType = null;
    target.mInputPwdImg = null;
    target.mAgreeIcon = null;
    target.mAgreeText = null;
    target.mPwdOn = null;
    target.mGetVcodeBtn = null;

    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f08001c.setOnClickListener(null);
    view7f08001c = null;
  }
}
