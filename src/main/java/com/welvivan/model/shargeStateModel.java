/*
 * Holds isOpen, days and msg in a DataBean. Both int fields read as 0 when never set, so an absent
 * isOpen looks the same as the 0 case noted above, and an absent days reads as zero.
 */
package com.welvivan.model;

/**
 * live/shargeState 的返回：在线视频是否开放（isOpen 0 否 1 是）、剩余天数
 */
public class shargeStateModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isOpen;
        private int days;
        private String msg;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
