/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view,
 * stores the four that back fields into the fragment, and routes clicks from eight views to
 * MineFragment.click through debouncing listeners. It keeps its own reference to each clickable
 * view so unbind can later remove the listeners and clear the fragment's fields; unbind may run
 * only once.
 */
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

  /**
   * Kept only so unbind can detach the listener from this view; the same pattern holds for the
   * other view fields below.
   */
  private View userImgView;

  private View videoPayLvView;

  private View settingLvView;

  private View myKidsLvView;

  private View userXieyiView;

  private View yinsiLvView;

  private View helpLvView;

  private View shareLvView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'click'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    userImgView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // These two views only fill fields and take no clicks, so no reference to them is kept.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_pay_lv, "field 'mVideoPayLv' and method 'click'");
    target.mVideoPayLv = Utils.castView(view, R.id.video_pay_lv, "field 'mVideoPayLv'", LinearLayout.class);
    videoPayLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The rows from here on have no field in the fragment, only a click route, so the view is
    // checked but never cast.
    view = Utils.findRequiredView(source, R.id.setting_lv, "method 'click'");
    settingLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_kids_lv, "method 'click'");
    myKidsLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi, "method 'click'");
    userXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_lv, "method 'click'");
    yinsiLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_lv, "method 'click'");
    helpLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_lv, "method 'click'");
    shareLvView = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be garbage-collected after the
    // fragment's view is destroyed.
    target.mUserImg = null;
    target.mUserName = null;
    target.mUserAccount = null;
    target.mVideoPayLv = null;

    userImgView.setOnClickListener(null);
    userImgView = null;
    videoPayLvView.setOnClickListener(null);
    videoPayLvView = null;
    settingLvView.setOnClickListener(null);
    settingLvView = null;
    myKidsLvView.setOnClickListener(null);
    myKidsLvView = null;
    userXieyiView.setOnClickListener(null);
    userXieyiView = null;
    yinsiLvView.setOnClickListener(null);
    yinsiLvView = null;
    helpLvView.setOnClickListener(null);
    helpLvView = null;
    shareLvView.setOnClickListener(null);
    shareLvView = null;
  }
}
