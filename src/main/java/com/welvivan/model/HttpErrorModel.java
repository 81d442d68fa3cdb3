/*
 * Represents a failed call, either parsed from the reply or built locally by createError.
 */
package com.welvivan.model;

/**
 * code 为 400、4007、401 的返回（4007 时 data 带 accountId），以及网络失败时的错误
 */
public class HttpErrorModel {
    private String code;
    private String msg;
    private DataBean data;

    /**
     * 网络请求失败（或返回无法解析）时使用，code 为 404
     */
    public static HttpErrorModel createError() {
        // Builds a fresh instance on each call; only code and msg are set, so getData returns null
        // for these local errors.
        HttpErrorModel errorModel = new HttpErrorModel();
        errorModel.setCode("404");
        errorModel.setMsg("网络连接失败，请检查网络后重试");
        return errorModel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Read only when data is present; accountId is a primitive int that reads 0 if unset.
     */
    public static class DataBean {
        private int accountId;

        public int getAccountId() {
            return accountId;
        }
    }
}
