/*
 * Binds the detail screen's views to CircleDetailActivity's fields and sends clicks from three
 * views into its single click(View) method; unbind undoes both. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one searches whatever root it
 * is given. Each lookup throws if the id is missing or the view has another type, and the quoted
 * description goes into the error message. The three clicked views are kept in fields only so
 * unbind can detach their listeners.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  private View addCommentBtnView;

  private View leftBottonView;

  private View moreBtnView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mReplaceEt = Utils.findRequiredViewAsType(source, R.id.replace_et, "field 'mReplaceEt'", EditText.class);
    target.mReplaceLv = Utils.findRequiredViewAsType(source, R.id.replace_lv, "field 'mReplaceLv'", LinearLayout.class);
    // The add-comment button is both a field and a click source. It is found untyped first, then
    // cast, and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.add_comment_btn, "field 'mAddCommentBtn' and method 'click'");
    target.mAddCommentBtn = Utils.castView(view, R.id.add_comment_btn, "field 'mAddCommentBtn'", Button.class);
    addCommentBtnView = view;
    // Each listener is a debouncing one, so rapid repeated taps are collapsed. All three forward
    // to the same target.click, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'click'");
    moreBtnView = view;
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
    CircleDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first marks this binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mReplaceEt = null;
    target.mReplaceLv = null;
    target.mAddCommentBtn = null;

    addCommentBtnView.setOnClickListener(null);
    addCommentBtnView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
