/*
 * Connects EditKidInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view under a root view and assigns the nine display fields. It wraps six
 * clickable views in DebouncingOnClickListener instances that forward to target.click. unbind
 * reverses all of this, clearing the fields and listeners, and may run only once.
 */
package com.welvivan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class EditKidInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and doubles as the flag that rejects a second unbind.
   */
  private EditKidInfoActivity target;

  /**
   * The six click views are kept so unbind can detach their listeners.
   */
  private View leftBottonView;

  private View userImgLvView;

  private View selectSexView;

  private View birthdayLvView;

  private View relateLrView;

  private View saveBtnView;

  @UiThread
  public EditKidInfoActivity_ViewBinding(EditKidInfoActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView, as in
    // initUI.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditKidInfoActivity_ViewBinding(final EditKidInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the id is missing or the view is not the
    // expected type.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mKidImg = Utils.findRequiredViewAsType(source, R.id.kid_img, "field 'mKidImg'", ImageView.class);
    target.mKidName = Utils.findRequiredViewAsType(source, R.id.kid_name, "field 'mKidName'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mRelate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'mRelate'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap on save triggers click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_img_lv, "method 'click'");
    userImgLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sex, "method 'click'");
    selectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_lv, "method 'click'");
    birthdayLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_lr, "method 'click'");
    relateLrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'click'");
    saveBtnView = view;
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
    EditKidInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops stray callbacks, such as a late onLoadComplete, from reaching these
    // views through the activity.
    target.mCenterText = null;
    target.mKidImg = null;
    target.mKidName = null;
    target.mClassName = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mRelate = null;
    target.mCardNum = null;
    target.mSchoolName = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the forwarding listener.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    userImgLvView.setOnClickListener(null);
    userImgLvView = null;
    selectSexView.setOnClickListener(null);
    selectSexView = null;
    birthdayLvView.setOnClickListener(null);
    birthdayLvView = null;
    relateLrView.setOnClickListener(null);
    relateLrView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
