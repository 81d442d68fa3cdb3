/*
 * Holds the playback check reply, with data.isPay carrying the pay flag.
 */
package com.welvivan.model;

/**
 * live/checkLog 的返回：isPay 为 "0" 时停止播放
 */
public class CheckLogModel {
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
     * isPay is a String, so test it with equals against "0"; it is null if never set.
     */
    public static class DataBean {
        private String isPay;

        public String getIsPay() {
            return isPay;
        }
    }
}
