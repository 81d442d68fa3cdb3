/*
 * Holds the label info reply; unlike most models here it declares no code or msg, only data, and
 * every field has a setter.
 */
package com.welvivan.model;

/**
 * group/labelInfo 的返回：标签信息
 */
public class LabelInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Label detail; max_pic and bg_pic are two separate picture Strings, while LabelListModel
     * entries carry min_pic instead.
     */
    public static class DataBean {
        private String name;
        private String max_pic;
        private String bg_pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMax_pic() {
            return max_pic;
        }

        public void setMax_pic(String max_pic) {
            this.max_pic = max_pic;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }
    }
}
