/*
 * Connects NoticeDetailActivity's @BindView fields and @OnClick method to its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, and for the
 * seven clickable views installs a DebouncingOnClickListener that forwards to target.click. unbind
 * later clears those fields and listeners and may be called only once.
 */
package com.welvivan.activity.notice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private NoticeDetailActivity target;

  /**
   * Each …View field keeps one clickable view so unbind can detach its listener; views that are
   * only fields, such as mCenterText, are not kept.
   */
  private View confrimTvView;

  private View praiseBtnView;

  private View shareBtnView;

  private View replaceEtView;

  private View addCommentBtnView;

  private View mainViewView;

  private View leftBottonView;

  /**
   * Binds against the activity's decor view, so every id is looked up in the whole window.
   */
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change without a matching field change fails here at bind time.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mReplaceRl = Utils.findRequiredViewAsType(source, R.id.replace_rl, "field 'mReplaceRl'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.confrim_tv, "field 'mConfirmTv' and method 'click'");
    target.mConfirmTv = Utils.castView(view, R.id.confrim_tv, "field 'mConfirmTv'", TextView.class);
    confrimTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls click with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_btn, "field 'mPraiseBtn' and method 'click'");
    target.mPraiseBtn = Utils.castView(view, R.id.praise_btn, "field 'mPraiseBtn'", ImageView.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'click'");
    target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mBottomPraiseNum = Utils.findRequiredViewAsType(source, R.id.bottom_praise_num, "field 'mBottomPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace_et, "field 'mReplaceEt' and method 'click'");
    target.mReplaceEt = Utils.castView(view, R.id.replace_et, "field 'mReplaceEt'", EditText.class);
    replaceEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comment_btn, "field 'mAddCommentBtn' and method 'click'");
    target.mAddCommentBtn = Utils.castView(view, R.id.add_comment_btn, "field 'mAddCommentBtn'", Button.class);
    addCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // main_view and left_botton have no field, so they are only stored and wired to click.
    view = Utils.findRequiredView(source, R.id.main_view, "method 'click'");
    mainViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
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
    NoticeDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mReplaceRl = null;
    target.mConfirmTv = null;
    target.mPraiseBtn = null;
    target.mShareBtn = null;
    target.mBottomPraiseNum = null;
    target.mReplaceEt = null;
    target.mAddCommentBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    confrimTvView.setOnClickListener(null);
    confrimTvView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    replaceEtView.setOnClickListener(null);
    replaceEtView = null;
    addCommentBtnView.setOnClickListener(null);
    addCommentBtnView = null;
    mainViewView.setOnClickListener(null);
    mainViewView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
