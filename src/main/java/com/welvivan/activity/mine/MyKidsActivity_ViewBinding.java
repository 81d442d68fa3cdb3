/*
 * Connects MyKidsActivity's title and list fields to its layout and sends left_botton taps to
 * target.click through a debouncing listener. unbind nulls the fields, detaches the listener and
 * may run only once.
 */
package com.welvivan.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class MyKidsActivity_ViewBinding implements Unbinder {
  private MyKidsActivity target;

  private View leftBottonView;

  @UiThread
  public MyKidsActivity_ViewBinding(MyKidsActivity target) {
    // The decor view is the lookup root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKidsActivity_ViewBinding(final MyKidsActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // The list is bound from the id my_kids_list, and binding throws if it is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_kids_list, "field 'mRecyclerView'", RecyclerView.class);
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
  @CallSuper
  public void unbind() {
    MyKidsActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    // Removes the back button's listener so it no longer calls into the activity.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
