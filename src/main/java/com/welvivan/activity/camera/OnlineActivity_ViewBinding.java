/*
 * Wires the views of an OnlineActivity layout into the activity's fields and sends clicks on four
 * views to the activity's click method. unbind undoes this work. The constructor finds each
 * required view by id, casts it to the declared type and stores it on the target. Views that get a
 * click listener are also kept in this object so unbind can detach the listener later. unbind
 * works once: a second call finds target already null and throws.
 */
package com.welvivan.activity.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private OnlineActivity target;

  /**
   * This field and the three view fields below hold the views that receive click listeners, kept
   * only so unbind can clear those listeners.
   */
  private View screenChangeView;

  private View backVideoView;

  private View videoControllView;

  private View leftBottonView;

  /**
   * Searches from the window's decor view, so the activity must already have called
   * setContentView, or the required lookups fail.
   */
  public OnlineActivity_ViewBinding(OnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", RelativeLayout.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mOnlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'mOnlineNum'", TextView.class);
    target.mCamName = Utils.findRequiredViewAsType(source, R.id.cam_name, "field 'mCamName'", TextView.class);
    // A view that is both a field and a click target is looked up once untyped, cast into the
    // field, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.screen_change, "field 'mScreenChange' and method 'click'");
    target.mScreenChange = Utils.castView(view, R.id.screen_change, "field 'mScreenChange'", ImageView.class);
    screenChangeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a quick double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mPlayRl = Utils.findRequiredViewAsType(source, R.id.play_rl, "field 'mPlayRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_video, "field 'mBackVideo' and method 'click'");
    target.mBackVideo = Utils.castView(view, R.id.back_video, "field 'mBackVideo'", ImageView.class);
    backVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_controll, "field 'mVideoControll' and method 'click'");
    target.mVideoControll = Utils.castView(view, R.id.video_controll, "field 'mVideoControll'", ImageView.class);
    videoControllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    target.mOnlineBg = Utils.findRequiredViewAsType(source, R.id.online_bg, "field 'mOnlineBg'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mTimeNoticeView = Utils.findRequiredViewAsType(source, R.id.time_notice_view, "field 'mTimeNoticeView'", LinearLayout.class);
    target.mNoticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'mNoticeInfo'", TextView.class);
    target.mRateShow = Utils.findRequiredViewAsType(source, R.id.rate_show, "field 'mRateShow'", TextView.class);
    // left_botton has no field on the activity. It is bound only for its click handler, so only
    // the raw view reference is stored.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the layout's views.
    target.mTopTitle = null;
    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mSchoolName = null;
    target.mOnlineNum = null;
    target.mCamName = null;
    target.mScreenChange = null;
    target.mProgressText = null;
    target.mPlayRl = null;
    target.mBackVideo = null;
    target.mVideoControll = null;
    target.mRealPlaySv = null;
    target.mOnlineBg = null;
    target.mErrorTv = null;
    target.mProgressBar = null;
    target.refreshLayout = null;
    target.mTimeNoticeView = null;
    target.mNoticeInfo = null;
    target.mRateShow = null;

    // Removing each listener drops the anonymous class that captures target, so these views stop
    // referencing the activity.
    screenChangeView.setOnClickListener(null);
    screenChangeView = null;
    backVideoView.setOnClickListener(null);
    backVideoView = null;
    videoControllView.setOnClickListener(null);
    videoControllView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
