/*
 * Connects MailPublishActivity to its layout: the constructor looks up four views into the
 * activity's fields and routes clicks on three other views to the activity's click method. unbind
 * undoes both. The three view references are kept only so their listeners can be removed at
 * unbind, which may run just once after construction.
 */
package com.welvivan.activity.mail;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class MailPublishActivity_ViewBinding implements Unbinder {
  private MailPublishActivity target;

  private View leftBottonView;

  private View selectReviceLvView;

  private View sendBtnView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole content tree.
   */
  public MailPublishActivity_ViewBinding(MailPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailPublishActivity_ViewBinding(final MailPublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field named in the message, if the id is absent or the
    // view has another type, so a layout mismatch fails at bind time instead of surfacing later as
    // a null field.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mSelectRevice = Utils.findRequiredViewAsType(source, R.id.select_revice, "field 'mSelectRevice'", TextView.class);
    target.mIsAnonymity = Utils.findRequiredViewAsType(source, R.id.is_anonymity, "field 'mIsAnonymity'", Switch.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // All three click targets share target.click, so the activity has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_revice_lv, "method 'click'");
    selectReviceLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'click'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MailPublishActivity target = this.target;
    // Clearing target first turns any second call into this exception instead of touching the
    // activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mContentEt = null;
    target.mSelectRevice = null;
    target.mIsAnonymity = null;

    // Removing the listeners stops these views from holding the activity after unbind.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    selectReviceLvView.setOnClickListener(null);
    selectReviceLvView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
