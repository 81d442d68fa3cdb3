/*
 * Binds OnlinePayXieyiActivity's title text, WebView and agree icon by id. It sends taps on the
 * agree icon, the back button and the next button to the activity's click method through
 * debouncing listeners. The three clickable views are held so unbind can detach their listeners.
 * unbind also nulls the three fields, and it throws if it is called a second time.
 */
package com.welvivan.activity.camera;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class OnlinePayXieyiActivity_ViewBinding implements Unbinder {
  private OnlinePayXieyiActivity target;

  private View leftBottonView;

  private View agreeIconView;

  private View nextBtnView;

  public OnlinePayXieyiActivity_ViewBinding(OnlinePayXieyiActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnlinePayXieyiActivity_ViewBinding(final OnlinePayXieyiActivity target, View source) {
    this.target = target;

    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The agree icon is looked up once and used both as the activity field and as the click
    // source.
    agreeIconView = Utils.findRequiredView(source, R.id.agree_icon, "field 'mAgreeIcon' and method 'click'");
    target.mAgreeIcon = agreeIconView;
    // The debouncing listener keeps a fast double tap from toggling the agreement twice.
    agreeIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The back and next buttons only forward clicks, so no activity field receives them.
    leftBottonView = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    nextBtnView = Utils.findRequiredView(source, R.id.next_btn, "method 'click'");
    nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnlinePayXieyiActivity target = this.target;
    // target being null means unbind already ran, and a repeat is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mWebView = null;
    target.mAgreeIcon = null;

    // Detaching each listener releases the reference to the activity that the anonymous listener
    // holds.
    agreeIconView.setOnClickListener(null);
    agreeIconView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
