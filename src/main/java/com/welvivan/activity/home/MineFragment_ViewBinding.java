package com.welvivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f080396;

  private View view7f0803a7;

  private View view7f0802de;

  private View view7f0801f4;

  private View view7f08039b;

  private View view7f0803cb;

  private View view7f080155;

  private View view7f0802e4;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'click'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    view7f080396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_pay_lv, "field 'mVideoPayLv' and method 'click'");
    target.mVideoPayLv = Utils.castView(view, R.id.video_pay_lv, "field 'mVideoPayLv'", LinearLayout.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lv, "method 'click'");
    view7f0802de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_kids_lv, "method 'click'");
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi, "method 'click'");
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_lv, "method 'click'");
    view7f0803cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_lv, "method 'click'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_lv, "method 'click'");
    view7f0802e4 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mUserAccount = null;
    target.mVideoPayLv = null;

    view7f080396.setOnClickListener(null);
    view7f080396 = null;
    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
    view7f0803cb.setOnClickListener(null);
    view7f0803cb = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f0802e4.setOnClickListener(null);
    view7f0802e4 = null;
  }
}
