/*
 * Binds IjkVideoActivity's views: the constructor fills the target's videoView field and sends the
 * close button's clicks to target.click, and unbind undoes both. It keeps the target and the
 * button so unbind can detach the listener, and it can be unbound only once.
 */
package com.welvivan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

import xyz.doikki.videoplayer.player.VideoView;

public class IjkVideoActivity_ViewBinding implements Unbinder {
  private IjkVideoActivity target;

  private View closeBtnView;

  @UiThread
  public IjkVideoActivity_ViewBinding(IjkVideoActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IjkVideoActivity_ViewBinding(final IjkVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception that names the field, rather than leaving it null.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'click'");
    closeBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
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
    IjkVideoActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
