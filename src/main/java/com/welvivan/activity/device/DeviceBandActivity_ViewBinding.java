package com.welvivan.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class DeviceBandActivity_ViewBinding implements Unbinder {
  private DeviceBandActivity target;

  private View view2131231045;

  private View view2131231165;

  private View view2131231516;

  public DeviceBandActivity_ViewBinding(DeviceBandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBandActivity_ViewBinding(final DeviceBandActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", TextView.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mVcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mGetVcodeBtn = null;
    target.mMobileEt = null;
    target.mVcodeEt = null;

    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
  }
}
