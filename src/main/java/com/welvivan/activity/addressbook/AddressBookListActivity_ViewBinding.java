/*
 * Binds AddressBookListActivity. The constructor fills the title and RecyclerView fields and sends
 * back-button clicks to the activity's click method. unbind sets those fields to null, removes the
 * listener and clears the target, and it may be called only once.
 */
package com.welvivan.activity.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class AddressBookListActivity_ViewBinding implements Unbinder {
  private AddressBookListActivity target;

  private View leftBottonView;

  @UiThread
  public AddressBookListActivity_ViewBinding(AddressBookListActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookListActivity_ViewBinding(final AddressBookListActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // A missing id throws an exception naming the field, rather than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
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
    AddressBookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above.
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    // Removing the listener stops the button from holding the activity through the captured
    // target.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
