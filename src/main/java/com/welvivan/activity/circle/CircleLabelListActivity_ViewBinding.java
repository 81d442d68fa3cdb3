/*
 * Binds CircleLabelListActivity's title text and post list to its fields and sends taps on the
 * back button to its click method; unbind undoes all of it. The one-argument constructor searches
 * the activity window's decor view. Lookups throw, with the quoted description in the message, if
 * the id is missing or the view is another type.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class CircleLabelListActivity_ViewBinding implements Unbinder {
  private CircleLabelListActivity target;

  private View leftBottonView;

  @UiThread
  public CircleLabelListActivity_ViewBinding(CircleLabelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleLabelListActivity_ViewBinding(final CircleLabelListActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    // The back button is kept only so unbind can remove its listener.
    leftBottonView = view;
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
    CircleLabelListActivity target = this.target;
    // Calling unbind twice throws. Target is cleared first to mark the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
