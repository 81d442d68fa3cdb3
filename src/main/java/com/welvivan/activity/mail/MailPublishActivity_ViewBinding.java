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

  private View view7f0801bd;

  private View view7f0802d2;

  private View view7f0802dd;

  public MailPublishActivity_ViewBinding(MailPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailPublishActivity_ViewBinding(final MailPublishActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mSelectRevice = Utils.findRequiredViewAsType(source, R.id.select_revice, "field 'mSelectRevice'", TextView.class);
    target.mIsAnonymity = Utils.findRequiredViewAsType(source, R.id.is_anonymity, "field 'mIsAnonymity'", Switch.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_revice_lv, "method 'click'");
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'click'");
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MailPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mContentEt = null;
    target.mSelectRevice = null;
    target.mIsAnonymity = null;

    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
