/*
 * Binds ChangeKidActivity's title and list fields to views under a source view, and sends clicks
 * on the back, cancel and submit buttons to its click method through debouncing listeners; unbind
 * reverses this.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class ChangeKidActivity_ViewBinding implements Unbinder {
  private ChangeKidActivity target;

  private View leftBottonView;

  private View cancelBtnView;

  private View submitBtnView;

  public ChangeKidActivity_ViewBinding(ChangeKidActivity target) {
    // Searches the window's decor view, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeKidActivity_ViewBinding(final ChangeKidActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // A missing view, or one of the wrong type, makes construction fail instead of leaving the
    // field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_kids_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'click'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeKidActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    // Listeners are detached and the views dropped so that they no longer hold the activity.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
