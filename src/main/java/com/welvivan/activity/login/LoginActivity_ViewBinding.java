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

  private View registerView;

  private View changeLoginTypeView;

  private View pwdOnView;

  private View getVcodeBtnView;

  private View mainViewView;

  private View agreeIconBtnView;

  private View forgetPwdBtnView;

  private View loginBtnView;

  private View accountDelBtnView;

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
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'mChangeLoginType' and method 'click'");
    target.mChangeLoginType = Utils.castView(view, R.id.change_login_type, "field 'mChangeLoginType'", TextView.class);
    changeLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mInputPwdImg = Utils.findRequiredViewAsType(source, R.id.input_pwd_img, "field 'mInputPwdImg'", ImageView.class);
    target.mAgreeIcon = Utils.findRequiredView(source, R.id.agree_icon, "field 'mAgreeIcon'");
    target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwd_on, "field 'mPwdOn' and method 'click'");
    target.mPwdOn = Utils.castView(view, R.id.pwd_on, "field 'mPwdOn'", ImageView.class);
    pwdOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    getVcodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_view, "method 'click'");
    mainViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_icon_btn, "method 'click'");
    agreeIconBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'click'");
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_del_btn, "method 'click'");
    accountDelBtnView = view;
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

    registerView.setOnClickListener(null);
    registerView = null;
    changeLoginTypeView.setOnClickListener(null);
    changeLoginTypeView = null;
    pwdOnView.setOnClickListener(null);
    pwdOnView = null;
    getVcodeBtnView.setOnClickListener(null);
    getVcodeBtnView = null;
    mainViewView.setOnClickListener(null);
    mainViewView = null;
    agreeIconBtnView.setOnClickListener(null);
    agreeIconBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    accountDelBtnView.setOnClickListener(null);
    accountDelBtnView = null;
  }
}
