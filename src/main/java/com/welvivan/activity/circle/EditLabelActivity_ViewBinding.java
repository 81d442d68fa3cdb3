/*
 * Wires EditLabelActivity to its layout. It looks up the title and the flow layout, and attaches
 * debounced listeners on the back and confirm buttons, both forwarding to the shared click method,
 * which switches on view id. unbind detaches both listeners and nulls every reference, once only.
 */
package com.welvivan.activity.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.welvivan.widget.KingoitFlowLayout;

public class EditLabelActivity_ViewBinding implements Unbinder {
    private EditLabelActivity target;

    private View leftBottonView;
    private View confrimTvView;

    public EditLabelActivity_ViewBinding(EditLabelActivity target) {
        // The activity's window decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public EditLabelActivity_ViewBinding(final EditLabelActivity target, View source) {
        this.target = target;

        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
        target.myFlowLayout = Utils.findRequiredViewAsType(source, R.id.my_flow_layout, "field 'myFlowLayout'", KingoitFlowLayout.class);
        leftBottonView = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
        leftBottonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The confirm button is held only so unbind can clear its listener.
        confrimTvView = Utils.findRequiredView(source, R.id.confrim_tv, "method 'click'");
        confrimTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditLabelActivity target = this.target;
        // Unbinding twice throws instead of clearing nulls.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCenterText = null;
        target.myFlowLayout = null;

        leftBottonView.setOnClickListener(null);
        leftBottonView = null;
        confrimTvView.setOnClickListener(null);
        confrimTvView = null;
    }
}
