/*
 * Holds any reply whose body matters only for its code and msg strings.
 */
package com.welvivan.model;

/**
 * 只需要 code / msg 的返回
 */
public class HttpSuccessModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
