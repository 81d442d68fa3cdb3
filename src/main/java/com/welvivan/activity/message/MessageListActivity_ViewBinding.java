/*
 * Binds MessageListActivity's title text, list and refresh layout to their layout views and
 * forwards taps on the back view to the activity's click method. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.welvivan.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View leftBottonView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searching from the decor view means the ids can sit anywhere in the activity's content tree.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // refreshLayout is looked up as the RefreshLayout interface, so the view with this id must
    // implement it or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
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
  public void unbind() {
    MessageListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
