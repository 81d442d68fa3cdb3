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

  private View view7f0801bd;

  private View view7f080200;

  private View view7f080152;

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
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_read, "method 'click'");
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_read, "method 'click'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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

    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
