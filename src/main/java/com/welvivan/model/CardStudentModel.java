/*
 * Holds the student card reply; the class declares only code and msg, so no data payload is kept.
 */
package com.welvivan.model;

/**
 * card/student 的返回：学生考勤卡
 */
public class CardStudentModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
