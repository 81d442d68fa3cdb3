/*
 * Wires CirclePraiseListActivity to its layout. The constructor looks up the title, the list and
 * the refresh layout, and attaches a debounced click listener on the back button that forwards to
 * click. unbind reverses this once and nulls every reference.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CirclePraiseListActivity_ViewBinding implements Unbinder {
    private CirclePraiseListActivity target;

    private View leftBottonView;

    public CirclePraiseListActivity_ViewBinding(CirclePraiseListActivity target) {
        // With no root given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CirclePraiseListActivity_ViewBinding(final CirclePraiseListActivity target, View source) {
        this.target = target;

        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The back button has no field in the activity, so it is kept here only so unbind can
        // detach its listener.
        leftBottonView = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to
        // click.
        leftBottonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CirclePraiseListActivity target = this.target;
        // A second unbind throws rather than failing on nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so the already-cleared check trips on any later call.
        this.target = null;

        target.mCenterText = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

        leftBottonView.setOnClickListener(null);
        leftBottonView = null;
    }
}
