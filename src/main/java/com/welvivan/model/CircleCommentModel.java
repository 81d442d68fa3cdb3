/*
 * Holds the comment reply for a circle post: data carries the comment count and the comment list.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/comment、group/deleteComment 的返回：评论总数和全部评论
 */
public class CircleCommentModel {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Reuses CircleDetailModel's CommentList, so these comments parse to the same shape as those
     * on the detail page; sum is kept as a String.
     */
    public static class DataBean {
        private String sum;
        private List<CircleDetailModel.DataBean.CommentBean.CommentList> list;

        public String getSum() {
            return sum;
        }

        public List<CircleDetailModel.DataBean.CommentBean.CommentList> getList() {
            return list;
        }
    }
}
