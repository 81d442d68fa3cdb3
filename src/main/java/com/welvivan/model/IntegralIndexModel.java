/*
 * Holds the class points reply, reading only the code and msg strings.
 */
package com.welvivan.model;

/**
 * integral/index 的返回：班级积分
 */
public class IntegralIndexModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
