/*
 * Connects RankActivity's nine view fields to views in its layout and sends clicks on six views to
 * RankActivity.click. These are the back button, the date filter, the rules button and the three
 * category tabs, and click tells them apart by view id. unbind clears the fields and removes the
 * listeners; it may run only once.
 */
package com.welvivan.activity.attence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private RankActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View leftBottonView;

  private View selectRlView;

  private View ruleBtnView;

  private View selfLvView;

  private View schoolLvView;

  private View classLvView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelfTv = Utils.findRequiredViewAsType(source, R.id.self_tv, "field 'mSelfTv'", TextView.class);
    target.mSelfIv = Utils.findRequiredViewAsType(source, R.id.self_iv, "field 'mSelfIv'", ImageView.class);
    target.mSchoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'mSchoolTv'", TextView.class);
    target.mSchoolIv = Utils.findRequiredViewAsType(source, R.id.school_iv, "field 'mSchoolIv'", ImageView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'mClassTv'", TextView.class);
    target.mClassIv = Utils.findRequiredViewAsType(source, R.id.class_iv, "field 'mClassIv'", ImageView.class);
    target.mListName = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'mListName'", TextView.class);
    target.mTimeStr = Utils.findRequiredViewAsType(source, R.id.time_string, "field 'mTimeStr'", TextView.class);
    // All six clickable views use the same listener pattern and the same target method.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread turns it
    // back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_rl, "method 'click'");
    selectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_btn, "method 'click'");
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_lv, "method 'click'");
    selfLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_lv, "method 'click'");
    schoolLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_lv, "method 'click'");
    classLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null, so later use of them after unbind fails with a
    // NullPointerException.
    target.mRecyclerView = null;
    target.mSelfTv = null;
    target.mSelfIv = null;
    target.mSchoolTv = null;
    target.mSchoolIv = null;
    target.mClassTv = null;
    target.mClassIv = null;
    target.mListName = null;
    target.mTimeStr = null;

    // Each stored view loses its listener, and then the reference to it is dropped.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    selectRlView.setOnClickListener(null);
    selectRlView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    selfLvView.setOnClickListener(null);
    selfLvView = null;
    schoolLvView.setOnClickListener(null);
    schoolLvView = null;
    classLvView.setOnClickListener(null);
    classLvView = null;
  }
}
