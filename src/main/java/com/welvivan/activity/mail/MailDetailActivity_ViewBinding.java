/*
 * Wires MailDetailActivity's views and clicks for ButterKnife. The constructor finds the center
 * title, the list, the reply field and the send button in the given root view and stores them in
 * the activity's fields. It also routes clicks on the send and back buttons to the activity's
 * click method. unbind reverses this by clearing the fields and listeners, and it may be called
 * only once.
 */
package com.welvivan.activity.mail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class MailDetailActivity_ViewBinding implements Unbinder {
  private MailDetailActivity target;

  private View sendBtnView;

  private View leftBottonView;

  @UiThread
  public MailDetailActivity_ViewBinding(MailDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailDetailActivity_ViewBinding(final MailDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mReplaceEt = Utils.findRequiredViewAsType(source, R.id.replace_et, "field 'mReplaceEt'", EditText.class);
    // The send button is looked up once, then cast into its field and also given a click handler.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'click'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", Button.class);
    sendBtnView = view;
    // The debouncing listener drops a second click posted before the first one is handled, which
    // limits duplicate reply requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The back button has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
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
    MailDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mReplaceEt = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
