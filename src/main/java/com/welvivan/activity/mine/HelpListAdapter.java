/*
 * Fills each help_list_item row by writing the item's name into R.id.name; the url is not shown in
 * the row and is read only when the row is tapped.
 */
package com.welvivan.activity.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.HelpListModel;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<HelpListModel.DataBean, BaseViewHolder> {

    public HelpListAdapter(int layoutResId, @Nullable List<HelpListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListModel.DataBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
