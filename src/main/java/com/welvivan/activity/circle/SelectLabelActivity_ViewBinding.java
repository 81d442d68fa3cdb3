/*
 * Binds SelectLabelActivity's title, current-label text, flow layout and name input by id. It
 * routes taps on the back button, the edit text and the add button to the activity's click method
 * through debouncing listeners. The three clickable views are held so unbind can drop their
 * listeners. unbind nulls the four fields first, and it throws if the bindings were already
 * cleared.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.welvivan.widget.KingoitFlowLayout;

public class SelectLabelActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value afterwards marks the binding as cleared.
     */
    private SelectLabelActivity target;

    /**
     * These three views are click-only, kept just so their listeners can be removed.
     */
    private View leftBottonView;
    private View editLabelTvView;
    private View addLabelBtnView;

    public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
        // Binds against the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SelectLabelActivity_ViewBinding(final SelectLabelActivity target, View source) {
        this.target = target;

        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
        target.mCurrentLabel = Utils.findRequiredViewAsType(source, R.id.current_label, "field 'mCurrentLabel'", TextView.class);
        // Checked against the custom flow layout class. A view of another type at this id throws.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'mFlowLayout'", KingoitFlowLayout.class);
        target.mAddLabelEt = Utils.findRequiredViewAsType(source, R.id.add_label_et, "field 'mAddLabelEt'", EditText.class);
        // Each of the three buttons forwards to the same click method, which tells them apart by
        // view id.
        leftBottonView = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
        leftBottonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        editLabelTvView = Utils.findRequiredView(source, R.id.edit_label_tv, "method 'click'");
        editLabelTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        addLabelBtnView = Utils.findRequiredView(source, R.id.add_label_btn, "method 'click'");
        // The debounce keeps a double tap on add from sending two add requests.
        addLabelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLabelActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCenterText = null;
        target.mCurrentLabel = null;
        target.mFlowLayout = null;
        target.mAddLabelEt = null;

        // Clearing each listener drops the reference to the activity that the anonymous listener
        // holds.
        leftBottonView.setOnClickListener(null);
        leftBottonView = null;
        editLabelTvView.setOnClickListener(null);
        editLabelTvView = null;
        addLabelBtnView.setOnClickListener(null);
        addLabelBtnView = null;
    }
}
