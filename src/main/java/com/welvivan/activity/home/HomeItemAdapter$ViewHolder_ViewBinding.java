/*
 * Fills a HomeItemAdapter.ViewHolder's three fields with the icon, name and description views
 * found under the row's view, failing if any id is missing. unbind nulls them again and throws if
 * called a second time.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivan.R;

public class HomeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.ViewHolder target;

  public HomeItemAdapter$ViewHolder_ViewBinding(HomeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mModelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'mModelImg'", ImageView.class);
    target.mModelName = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'mModelName'", TextView.class);
    target.mModelDes = Utils.findRequiredViewAsType(source, R.id.model_des, "field 'mModelDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released before the fields are cleared.
    this.target = null;

    target.mModelImg = null;
    target.mModelName = null;
    target.mModelDes = null;
  }
}
