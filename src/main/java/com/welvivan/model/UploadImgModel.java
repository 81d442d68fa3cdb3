/*
 * Keeps code and msg beside the data field, so a caller can read the outcome and the file_url from
 * the same object.
 */
package com.welvivan.model;

/**
 * common/upload 的返回：上传后的文件地址
 */
public class UploadImgModel {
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

    /**
     * file_url is the only field and reads as null until set.
     */
    public static class DataBean {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
