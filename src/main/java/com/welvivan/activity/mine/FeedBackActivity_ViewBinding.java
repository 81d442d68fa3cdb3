/*
 * Connects FeedBackActivity's annotated fields to views found under a root view and sends taps on
 * add_photo, left_botton and submit to target.click. Each listener is a ButterKnife
 * DebouncingOnClickListener, so a burst of quick taps runs the handler once. unbind clears fields
 * and listeners and may be called only once.
 */
package com.welvivan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View addPhotoView;

  private View leftBottonView;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the text names the field in the
    // exception message.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    // add_photo both fills a field and receives a click listener, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'mAddPhoto' and method 'click'");
    target.mAddPhoto = Utils.castView(view, R.id.add_photo, "field 'mAddPhoto'", ImageView.class);
    // The view reference is kept only so unbind can remove its listener.
    addPhotoView = view;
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
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    submitView = view;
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
    FeedBackActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mContent = null;
    target.mMobile = null;
    target.mAddPhoto = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
