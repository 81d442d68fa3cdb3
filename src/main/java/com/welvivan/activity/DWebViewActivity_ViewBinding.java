/*
 * Connects DWebViewActivity's layout to its fields. The constructor looks up the title text and
 * the WebView by id, and sends taps on the back button to the activity's click method through a
 * debouncing listener. unbind clears those fields and the listener, and it works only once: a
 * second call throws.
 */
package com.welvivan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class DWebViewActivity_ViewBinding implements Unbinder {
  private DWebViewActivity target;

  private View leftBottonView;

  @UiThread
  public DWebViewActivity_ViewBinding(DWebViewActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DWebViewActivity_ViewBinding(final DWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The back button has no field in the activity. It is found only so it can receive the click
    // listener.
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
    DWebViewActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
