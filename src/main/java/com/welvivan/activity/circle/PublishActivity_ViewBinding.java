/*
 * Connects PublishActivity's layout to its fields and click handling. The constructor finds each
 * required view by id and assigns the title, the class and label names, the content editor, the
 * picture grid, the progress overlay and the video views. It routes taps on six views to the
 * activity's click method. Those six clickable views are kept here so unbind can remove their
 * listeners after nulling every bound field. A second unbind throws.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Only the progress background is both a field and a click target. The other five view
   * references here exist solely so their listeners can be removed.
   */
  private View progressBgView;

  private View leftBottonView;

  private View publishBtnView;

  private View toChooseRangeView;

  private View videoDeleteBtnView;

  private View toChooseLabelView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // A reused temporary for each view that receives a click listener.
    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mSelectClassName = Utils.findRequiredViewAsType(source, R.id.select_class_name, "field 'mSelectClassName'", TextView.class);
    target.mSelectLabelName = Utils.findRequiredViewAsType(source, R.id.select_label_name, "field 'mSelectLabelName'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", EditText.class);
    target.mSelectPicGridView = Utils.findRequiredViewAsType(source, R.id.select_pic_grid_view, "field 'mSelectPicGridView'", GridView.class);
    // Found once as a View, then cast to RelativeLayout for the field. A missing id or a wrong
    // type throws with this description.
    view = Utils.findRequiredView(source, R.id.progress_bg, "field 'mProgressBg' and method 'click'");
    target.mProgressBg = Utils.castView(view, R.id.progress_bg, "field 'mProgressBg'", RelativeLayout.class);
    progressBgView = view;
    // Taps on the progress overlay also go to click. The debouncing listener ignores rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mVideoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'mVideoRl'", RelativeLayout.class);
    // mVideoView is bound as an ImageView, not as a video widget.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", ImageView.class);
    // The remaining five views are click targets only: back, publish, range, video delete and
    // label choice.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // A debounced publish tap keeps a double tap from reaching click twice.
    view = Utils.findRequiredView(source, R.id.publish_btn, "method 'click'");
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_range, "method 'click'");
    toChooseRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_delete_btn, "method 'click'");
    videoDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_label, "method 'click'");
    toChooseLabelView = view;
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
    PublishActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mSelectClassName = null;
    target.mSelectLabelName = null;
    target.mContentTv = null;
    target.mSelectPicGridView = null;
    target.mProgressBg = null;
    target.mProgressText = null;
    target.mVideoRl = null;
    target.mVideoView = null;

    // Each listener is removed so no view keeps the activity reachable through it.
    progressBgView.setOnClickListener(null);
    progressBgView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    toChooseRangeView.setOnClickListener(null);
    toChooseRangeView = null;
    videoDeleteBtnView.setOnClickListener(null);
    videoDeleteBtnView = null;
    toChooseLabelView.setOnClickListener(null);
    toChooseLabelView = null;
  }
}
