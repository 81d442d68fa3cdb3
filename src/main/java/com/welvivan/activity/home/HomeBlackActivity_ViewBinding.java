/*
 * Connects HomeBlackActivity's layout to its fields and click handler. The constructor finds
 * welcome_text and to_input_info under the source view, stores the TextView in the activity and
 * sends clicks through a debouncing listener to the activity's click method. unbind undoes both
 * and may be called only once.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class HomeBlackActivity_ViewBinding implements Unbinder {
  private HomeBlackActivity target;

  private View toInputInfoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public HomeBlackActivity_ViewBinding(HomeBlackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBlackActivity_ViewBinding(final HomeBlackActivity target, View source) {
    this.target = target;

    View view;
    target.mWelcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'mWelcomeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_input_info, "method 'click'");
    // Kept so unbind can remove the listener later.
    toInputInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBlackActivity target = this.target;
    // A null target marks the binding as already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeText = null;

    toInputInfoView.setOnClickListener(null);
    toInputInfoView = null;
  }
}
