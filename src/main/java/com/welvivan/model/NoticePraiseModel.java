/*
 * Reuses ParkNoticeDetailModel's praise block type, so this result can replace the detail's praise
 * data directly.
 */
package com.welvivan.model;

/**
 * notice/praise 的返回：点赞状态、点赞数与点赞列表
 */
public class NoticePraiseModel {
    private ParkNoticeDetailModel.DataBean.DataPraise data;

    public ParkNoticeDetailModel.DataBean.DataPraise getData() {
        return data;
    }

    public void setData(ParkNoticeDetailModel.DataBean.DataPraise data) {
        this.data = data;
    }
}
