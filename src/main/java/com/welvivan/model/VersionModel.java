/*
 * Holds the newest version's details: code and msg at the top level, and a DataBean with version,
 * content, isUpdate and appUrl, all reached through plain getters and setters.
 */
package com.welvivan.model;

/**
 * common/checkVersion 的返回：最新版本
 */
public class VersionModel {
    private String code;
    private String msg;
    private DataBean data;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version is a String. Comparing it with another version as text orders multi-digit parts
         * wrongly ("1.10" sorts before "1.9"), so a caller needs to compare it part by part.
         */
        private String version;
        private String content;
        /**
         * A primitive int, so a value that is never set reads as 0.
         */
        private int isUpdate;
        private String appUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }
    }
}
