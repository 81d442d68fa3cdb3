/*
 * Holds the school advert reply, reading only its code and msg and no data payload.
 */
package com.welvivan.model;

/**
 * school/advert 的返回：学校广告
 */
public class AdvertListModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
