/*
 * Connects FoodActivity's annotated fields and click handler to views in a layout tree. The
 * constructor looks up the title text, the week grid and the info list, then attaches a debouncing
 * click listener to the back, previous and next buttons, and all three listeners call
 * FoodActivity.click. unbind reverses this by clearing the fields and the listeners, and it may
 * run only once.
 */
package com.welvivan.activity.foodcourse;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class FoodActivity_ViewBinding implements Unbinder {
  private FoodActivity target;

  private View leftBottonView;

  private View lBtnView;

  private View nBtnView;

  @UiThread
  public FoodActivity_ViewBinding(FoodActivity target) {
    // Searches the whole window by using the activity's decor view as the source tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodActivity_ViewBinding(final FoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mWeekView'", GridView.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'mInfoRecyclerView'", RecyclerView.class);
    // Button views are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_btn, "method 'click'");
    lBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n_btn, "method 'click'");
    nBtnView = view;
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
    FoodActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mWeekView = null;
    target.mInfoRecyclerView = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    lBtnView.setOnClickListener(null);
    lBtnView = null;
    nBtnView.setOnClickListener(null);
    nBtnView = null;
  }
}
