/*
 * Binds AddressBookDetailActivity. The constructor looks up six views into the activity's fields
 * and sends clicks from the back and call buttons to the activity's single click method, which
 * tells them apart by view id. unbind sets those fields to null, removes both listeners and clears
 * the target; calling it a second time throws.
 */
package com.welvivan.activity.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class AddressBookDetailActivity_ViewBinding implements Unbinder {
  private AddressBookDetailActivity target;

  private View leftBottonView;

  private View callView;

  @UiThread
  public AddressBookDetailActivity_ViewBinding(AddressBookDetailActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookDetailActivity_ViewBinding(final AddressBookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing, instead of leaving a
    // null field.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mClassInfo = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'mClassInfo'", LinearLayout.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    // The button is kept so unbind can remove its listener later.
    leftBottonView = view;
    // Each button gets its own debouncing listener, and both call the same target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'click'");
    callView = view;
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
    AddressBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of acting on fields that
    // are already null.
    this.target = null;

    target.mCenterText = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mClassInfo = null;
    target.mClassName = null;

    // Removing the listeners stops the buttons from holding the activity through the anonymous
    // classes that capture target.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
