/*
 * Holds the system label list reply as data only, with no code or msg and with setters on every
 * field.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/sysLabelList 的返回：系统标签列表
 */
public class LabelListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One system label; id is a String like the id of AddLabelListModel's LabelList, and min_pic
     * is its one picture field.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String min_pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMin_pic() {
            return min_pic;
        }

        public void setMin_pic(String min_pic) {
            this.min_pic = min_pic;
        }
    }
}
