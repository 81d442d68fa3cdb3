package com.welvivan.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View leftBottonView;

  private View noReadView;

  private View hasReadView;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoReadNum = Utils.findRequiredViewAsType(source, R.id.no_read_num, "field 'mNoReadNum'", TextView.class);
    target.mNoReadText = Utils.findRequiredViewAsType(source, R.id.no_read_text, "field 'mNoReadText'", TextView.class);
    target.mHasReadText = Utils.findRequiredViewAsType(source, R.id.has_read_text, "field 'mHasReadText'", TextView.class);
    target.mNoReadView = Utils.findRequiredView(source, R.id.no_read_view, "field 'mNoReadView'");
    target.mHasReadView = Utils.findRequiredView(source, R.id.has_read_view, "field 'mHasReadView'");
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_read, "method 'click'");
    noReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_read, "method 'click'");
    hasReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mNoReadNum = null;
    target.mNoReadText = null;
    target.mHasReadText = null;
    target.mNoReadView = null;
    target.mHasReadView = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    noReadView.setOnClickListener(null);
    noReadView = null;
    hasReadView.setOnClickListener(null);
    hasReadView = null;
  }
}
