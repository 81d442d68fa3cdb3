/*
 * Wraps a list of people, each with a name, a picture address and a creation time string. The
 * class has plain getters and setters only.
 */
package com.welvivan.model;

import java.util.List;

/**
 * notice/praiseList 的返回：点赞的人
 */
public class NoticePriseListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate type from ParkNoticeDetailModel's PraiseList, which carries only a picture, so
     * the two are not interchangeable.
     */
    public static class DataBean {
        private String name;
        private String head_pic;
        private String gmt_create;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }
    }
}
