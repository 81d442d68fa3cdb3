/*
 * Holds the praise toggle reply and reuses CircleListModel's PraiseBean as data, so its flag, sum
 * and list match the praise block of a feed item.
 */
package com.welvivan.model;

/**
 * group/praise 的返回：点赞状态和点赞列表
 */
public class CirclePraiseModel {
    private String code;
    private String msg;
    private CircleListModel.DataBean.PraiseBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CircleListModel.DataBean.PraiseBean getData() {
        return data;
    }
}
