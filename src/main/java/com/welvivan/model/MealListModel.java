/*
 * Wraps a list of entries, each holding an id and a total fee, both as strings.
 */
package com.welvivan.model;

import java.util.List;

/**
 * charge/liveMealList 的返回：视频计费套餐
 */
public class MealListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * A string, not a number, so any sum or comparison needs a parse that handles null or
         * non-numeric text.
         */
        private String total_fee;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
