/*
 * Fills the image and name fields of a ModelItemAdapter row holder from its row view; unbind
 * clears them again and throws if it is called a second time.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivan.R;

public class ModelItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelItemAdapter.ViewHolder target;

  @UiThread
  public ModelItemAdapter$ViewHolder_ViewBinding(ModelItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when model_img is missing or is not an ImageView, so a layout mismatch shows up as
    // soon as a row is built.
    target.mModelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'mModelImg'", ImageView.class);
    target.mModelName = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'mModelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModelImg = null;
    target.mModelName = null;
  }
}
