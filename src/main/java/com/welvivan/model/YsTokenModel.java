/*
 * Holds an accessToken and an isP2P value in a DataBean. isP2P is a String, not a boolean, so a
 * caller compares it as text, and an absent value reads as null.
 */
package com.welvivan.model;

/**
 * live/getYsToken 的返回：萤石 token
 */
public class YsTokenModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accessToken;
        private String isP2P;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getIsP2P() {
            return isP2P;
        }

        public void setIsP2P(String isP2P) {
            this.isP2P = isP2P;
        }
    }
}
