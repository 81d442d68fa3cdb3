/*
 * Holds a school's configuration in a nested DataBean with three entries, is_online_pay,
 * is_parent_group_add and pay_type, each behind a plain getter and setter; nothing here checks or
 * converts them.
 */
package com.welvivan.model;

/**
 * school/config 的返回：学校配置
 */
public class SchoolConfigModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three values are Strings, so a caller compares them as text rather than as numbers, and
     * any value never set reads as null.
     */
    public static class DataBean {
        private String is_online_pay;
        private String is_parent_group_add;
        private String pay_type;

        public String getIs_online_pay() {
            return is_online_pay;
        }

        public void setIs_online_pay(String is_online_pay) {
            this.is_online_pay = is_online_pay;
        }

        public String getIs_parent_group_add() {
            return is_parent_group_add;
        }

        public void setIs_parent_group_add(String is_parent_group_add) {
            this.is_parent_group_add = is_parent_group_add;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
