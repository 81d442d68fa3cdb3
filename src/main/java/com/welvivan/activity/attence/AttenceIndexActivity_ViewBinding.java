/*
 * Connects AttenceIndexActivity's title field and back button to views in its layout, and sends
 * back-button clicks through a debouncing listener into the activity's click method. unbind
 * reverses both steps and may run only once.
 */
package com.welvivan.activity.attence;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class AttenceIndexActivity_ViewBinding implements Unbinder {
  private AttenceIndexActivity target;

  private View leftBottonView;

  @UiThread
  public AttenceIndexActivity_ViewBinding(AttenceIndexActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttenceIndexActivity_ViewBinding(final AttenceIndexActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    // The view is kept so unbind can remove its listener.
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
    AttenceIndexActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
