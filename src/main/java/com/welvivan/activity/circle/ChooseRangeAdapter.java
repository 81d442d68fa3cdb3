/*
 * Shows each class from the list as one row, writing only its name into the class_name text view;
 * what happens on selection is left to the activity.
 */
package com.welvivan.activity.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.ClassListModel;

import java.util.List;

public class ChooseRangeAdapter extends BaseQuickAdapter<ClassListModel.DataBean, BaseViewHolder> {



    public ChooseRangeAdapter(int layoutResId, List<ClassListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListModel.DataBean item) {
        helper.setText(R.id.class_name, item.getName());
    }


}
