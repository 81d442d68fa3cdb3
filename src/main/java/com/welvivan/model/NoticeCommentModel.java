/*
 * Pairs a message string with the comment block type from ParkNoticeDetailModel. Adding or
 * deleting a comment therefore yields the same count-and-list shape that the detail view holds.
 */
package com.welvivan.model;

/**
 * notice/comment、notice/deleteComment 的返回：评论数与评论列表
 */
public class NoticeCommentModel {
    private String msg;
    private ParkNoticeDetailModel.DataBean.DataComment data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ParkNoticeDetailModel.DataBean.DataComment getData() {
        return data;
    }

    public void setData(ParkNoticeDetailModel.DataBean.DataComment data) {
        this.data = data;
    }
}
