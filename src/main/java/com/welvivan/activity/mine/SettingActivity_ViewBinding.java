/*
 * Connects SettingActivity to its layout: the constructor looks up the four fields and the seven
 * clickable views, wiring every click to target.click, and unbind reverses this. Each clickable
 * view is kept in its own field only so unbind can detach its listener.
 */
package com.welvivan.activity.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View leftBottonView;

  private View aboutUsLvView;

  private View outLoginBtnView;

  private View cleanDataLvView;

  private View changePwdLvView;

  private View nowVersionLvView;

  private View cancelBtnView;

  /**
   * With only an activity given, the window's decor view is the search root, so views anywhere in
   * the activity's layout can be found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type; the quoted text names the
    // field or method in that error.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'mCacheTv'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not run click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_lv, "method 'click'");
    aboutUsLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_login_btn, "method 'click'");
    outLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_data_lv, "method 'click'");
    cleanDataLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_lv, "method 'click'");
    changePwdLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_version_lv, "method 'click'");
    nowVersionLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Bound last; its click opens the account-cancel confirmation.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'click'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target and the fields drops the references to the activity and its views.
    this.target = null;

    target.mCenterText = null;
    target.mVersion = null;
    target.mCacheTv = null;
    target.mSwitch = null;

    // Each listener captures target, so removing them keeps the views from calling into the
    // activity after unbind.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    aboutUsLvView.setOnClickListener(null);
    aboutUsLvView = null;
    outLoginBtnView.setOnClickListener(null);
    outLoginBtnView = null;
    cleanDataLvView.setOnClickListener(null);
    cleanDataLvView = null;
    changePwdLvView.setOnClickListener(null);
    changePwdLvView = null;
    nowVersionLvView.setOnClickListener(null);
    nowVersionLvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
