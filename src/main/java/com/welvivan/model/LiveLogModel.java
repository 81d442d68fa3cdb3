/*
 * Holds the start log reply as data only, and its logId is kept as a String.
 */
package com.welvivan.model;

/**
 * live/startLog 的返回：观看记录
 */
public class LiveLogModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * logId stays null until it is parsed or set through setLogId.
     */
    public static class DataBean {
        private String logId;

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }
    }
}
