/*
 * Wraps a single DataBean, not a list, holding a name, a mobile number and a picture address, all
 * kept as strings with no checks.
 */
package com.welvivan.model;

/**
 * addr-book/infoDirector 的返回：园长信息
 */
public class ManagerDetailModel {
    /**
     * Null until setData; the getter returns this same object, so edits made through it change
     * this model.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        private String head_pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
