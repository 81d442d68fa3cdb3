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

  private View view7f08024e;

  private View view7f0801bd;

  private View view7f080263;

  private View view7f08034b;

  private View view7f0803a4;

  private View view7f08034a;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mSelectClassName = Utils.findRequiredViewAsType(source, R.id.select_class_name, "field 'mSelectClassName'", TextView.class);
    target.mSelectLabelName = Utils.findRequiredViewAsType(source, R.id.select_label_name, "field 'mSelectLabelName'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", EditText.class);
    target.mSelectPicGridView = Utils.findRequiredViewAsType(source, R.id.select_pic_grid_view, "field 'mSelectPicGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.progress_bg, "field 'mProgressBg' and method 'click'");
    target.mProgressBg = Utils.castView(view, R.id.progress_bg, "field 'mProgressBg'", RelativeLayout.class);
    view7f08024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mVideoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'mVideoRl'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "method 'click'");
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_range, "method 'click'");
    view7f08034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_delete_btn, "method 'click'");
    view7f0803a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_label, "method 'click'");
    view7f08034a = view;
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
    PublishActivity target = this.target;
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

    view7f08024e.setOnClickListener(null);
    view7f08024e = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f08034b.setOnClickListener(null);
    view7f08034b = null;
    view7f0803a4.setOnClickListener(null);
    view7f0803a4 = null;
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
  }
}
