/*
 * Fills one row per day with the week label and that day's open times. The row shows "未开放" instead
 * when the day's type is "0" or the day has no times.
 */
package com.welvivan.activity.camera;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.OnlineListModel;

import java.util.List;

/**
 * 摄像头开放时间：每行一天，type 为 "0" 时当天不开放，否则显示 times。
 */
public class OpenTimeAdapter extends BaseQuickAdapter<OnlineListModel.DataBean.OnlineList.TimeList, BaseViewHolder> {
    public OpenTimeAdapter(int layoutResId, List<OnlineListModel.DataBean.OnlineList.TimeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineListModel.DataBean.OnlineList.TimeList item) {
        helper.setText(R.id.week_tv, item.getWeek());
        // "0".equals tolerates a null type. A null times value also falls to the closed text, so
        // setText is never given null here.
        if ("0".equals(item.getType()) || item.getTimes() == null) {
            helper.setText(R.id.time_tv, "未开放");
        } else {
            helper.setText(R.id.time_tv, item.getTimes());
        }
    }
}
