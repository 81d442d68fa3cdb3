/*
 * Fills a CircleLabelAdapter row holder's image and text fields from a row view, and clears them
 * again on unbind; a second unbind throws.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivan.R;

public class CircleLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleLabelAdapter.ViewHolder target;

  @UiThread
  public CircleLabelAdapter$ViewHolder_ViewBinding(CircleLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw when the row view lacks the id or holds a different view type, so the row
    // layout has to contain both.
    target.mLabelImg = Utils.findRequiredViewAsType(source, R.id.label_img, "field 'mLabelImg'", ImageView.class);
    target.mLabelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'mLabelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelImg = null;
    target.mLabelText = null;
  }
}
