/*
 * Binds each billing package to a row that shows its total fee followed by the yuan suffix. Only
 * the item at index 0 gets the selected background, and every other item gets the unselected one.
 */
package com.welvivan.activity.camera;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.MealListModel;

import java.util.List;

/**
 * 计费套餐：横向列表，第一项默认选中；之后的选中由 OnlinePayActivity 直接改 select_view 的背景。
 */
public class OnlinePayAdapter extends BaseQuickAdapter<MealListModel.DataBean, BaseViewHolder> {
    public OnlinePayAdapter(int layoutResId, List<MealListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealListModel.DataBean item) {
        helper.setText(R.id.total_fee, item.getTotal_fee() + "元");
        // The position comes from the item's index in the data list. Any rebind therefore redraws
        // the first item as selected and the others as unselected, whatever was changed on the
        // views before.
        if (getData().indexOf(item) == 0) {
            helper.setBackgroundRes(R.id.select_view, R.drawable.lbwx_meal_select_btn);
        } else {
            helper.setBackgroundRes(R.id.select_view, R.drawable.lbwx_meal_unselect_btn);
        }
    }
}
