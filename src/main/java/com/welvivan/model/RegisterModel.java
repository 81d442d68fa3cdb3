/*
 * A read-only registration result: code and msg as strings, plus a DataBean with the new account
 * id. The class has no setters, so its fields stay null unless something fills the private fields
 * directly.
 */
package com.welvivan.model;

/**
 * register/account 的返回：data 带新账号的 accountId
 */
public class RegisterModel {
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

    public static class DataBean {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
