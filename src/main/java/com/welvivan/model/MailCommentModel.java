/*
 * Holds the mail comment reply, keeping only msg, which can also be set.
 */
package com.welvivan.model;

/**
 * mailbox/comment 的返回
 */
public class MailCommentModel {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
