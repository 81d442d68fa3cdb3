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

  private View leftBottonView;

  private View scanView;

  private View cancelBtnView;

  private View submitBtnView;

  private View sex2View;

  private View sex1View;

  private View submitBtn2View;

  private View submitView;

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
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'click'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'click'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1, "method 'click'");
    sex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2, "method 'click'");
    sex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn_2, "method 'click'");
    submitBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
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

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    sex1View.setOnClickListener(null);
    sex1View = null;
    sex2View.setOnClickListener(null);
    sex2View = null;
    submitBtn2View.setOnClickListener(null);
    submitBtn2View = null;
  }
}
