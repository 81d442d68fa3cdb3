/*
 * Holds a pay reply with an int code, unlike the String code in SmsCodeModel, UploadImgModel and
 * VersionModel, and a DataBean of four Strings: wxOriginalId, payType, wxPath and aliPath.
 */
package com.welvivan.model;

/**
 * pay-ys/app 的返回：小程序支付参数
 */
public class YsPayModel {
    /**
     * Because code is a primitive int, a missing code reads as 0 and must be compared as a number,
     * not as text.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String wxOriginalId;
        private String payType;
        /**
         * wxPath and aliPath are independent fields; nothing in this class picks between them.
         */
        private String wxPath;
        private String aliPath;

        public String getWxOriginalId() {
            return wxOriginalId;
        }

        public void setWxOriginalId(String wxOriginalId) {
            this.wxOriginalId = wxOriginalId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getWxPath() {
            return wxPath;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public String getAliPath() {
            return aliPath;
        }

        public void setAliPath(String aliPath) {
            this.aliPath = aliPath;
        }
    }
}
