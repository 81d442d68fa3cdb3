/*
 * Binds HomeFragment's inflated view to its fields and its click method. The constructor looks up
 * each id under source, stores the views in the fragment and puts a debouncing listener on
 * change_kid_btn, input_info_btn and edit_btn, each calling target.click. The three view fields
 * exist only so unbind can remove those listeners; unbind also nulls every bound field and may be
 * called once.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;
import com.welvivan.widget.MyGridView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards signals the binding is spent.
     */
    private HomeFragment target;

    private View changeKidBtnView;
    private View inputInfoBtnView;
    private View editBtnView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mStudentImg = Utils.findRequiredViewAsType(source, R.id.student_img, "field 'mStudentImg'", ImageView.class);
        target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
        target.mStudentBirth = Utils.findRequiredViewAsType(source, R.id.student_birth, "field 'mStudentBirth'", TextView.class);
        target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
        // One lookup serves both the mChangeKidBtn field and the click listener, so the id must be
        // present and a TextView.
        view = Utils.findRequiredView(source, R.id.change_kid_btn, "field 'mChangeKidBtn' and method 'click'");
        target.mChangeKidBtn = Utils.castView(view, R.id.change_kid_btn, "field 'mChangeKidBtn'", TextView.class);
        changeKidBtnView = view;
        // The debouncing listener drops clicks that come too close together, so quick double taps
        // start one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
        target.mWelcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'mWelcomeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input_info_btn, "field 'mInputInfoBtn' and method 'click'");
        target.mInputInfoBtn = Utils.castView(view, R.id.input_info_btn, "field 'mInputInfoBtn'", TextView.class);
        inputInfoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // edit_btn has no field in the fragment; it is looked up only for its listener.
        view = Utils.findRequiredView(source, R.id.edit_btn, "method 'click'");
        editBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws here instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStudentImg = null;
        target.mStudentName = null;
        target.mStudentBirth = null;
        target.mSchoolName = null;
        target.mChangeKidBtn = null;
        target.mGridView = null;
        target.mWelcomeText = null;
        target.mInputInfoBtn = null;

        // Listeners are removed so the views no longer hold a path back to the fragment.
        changeKidBtnView.setOnClickListener(null);
        changeKidBtnView = null;
        inputInfoBtnView.setOnClickListener(null);
        inputInfoBtnView = null;
        editBtnView.setOnClickListener(null);
        editBtnView = null;
    }
}
