package com.welvivan.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class InputInfoActivity_ViewBinding implements Unbinder {
  private InputInfoActivity target;

  private View view2131231165;

  private View view2131231407;

  private View view2131230896;

  private View view2131231518;

  private View view2131231457;

  private View view2131231456;

  private View view2131231519;

  private View view2131231516;

  public InputInfoActivity_ViewBinding(InputInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mInputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'mInputCodeEt'", EditText.class);
    target.mNoticeBg = Utils.findRequiredViewAsType(source, R.id.notice_bg, "field 'mNoticeBg'", RelativeLayout.class);
    target.mInputNameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'mInputNameEt'", EditText.class);
    target.mAgreeIcon1 = Utils.findRequiredView(source, R.id.agree_icon1, "field 'mAgreeIcon1'");
    target.mAgreeIcon2 = Utils.findRequiredView(source, R.id.agree_icon2, "field 'mAgreeIcon2'");
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mNoticeBg2 = Utils.findRequiredViewAsType(source, R.id.notice_bg_2, "field 'mNoticeBg2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'click'");
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'click'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1, "method 'click'");
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2, "method 'click'");
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn_2, "method 'click'");
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mInputCodeEt = null;
    target.mNoticeBg = null;
    target.mInputNameEt = null;
    target.mAgreeIcon1 = null;
    target.mAgreeIcon2 = null;
    target.mNoticeTv = null;
    target.mNoticeBg2 = null;

    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
  }
}
