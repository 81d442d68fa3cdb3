/*
 * Holds the camera check reply: code, msg and a data object with the state and the cover image.
 */
package com.welvivan.model;

/**
 * live/checkOnline 的返回：摄像头在线状态和封面图
 */
public class CheckOnlineModel {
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
     * is_state is a primitive int, so an unset value reads as 0, while picUrl stays null.
     */
    public static class DataBean {
        private int is_state;
        private String picUrl;

        public int getIs_state() {
            return is_state;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
