/*
 * Holds the monthly attendance reply; only code and msg are declared.
 */
package com.welvivan.model;

/**
 * attence-student/index 的返回：本月考勤
 */
public class HomeAttenceModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
