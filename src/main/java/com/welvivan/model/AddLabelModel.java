/*
 * Holds the reply to adding a label, which carries only its code and msg strings.
 */
package com.welvivan.model;

/**
 * group/labelAdd 的返回：添加标签
 */
public class AddLabelModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
