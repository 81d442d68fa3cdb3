package com.welvivan.model;

/**
 * school/count 的返回：more 为 true 时可以切换宝宝
 */
public class KidsCountModel {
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
        private boolean more;

        public boolean getMore() {
            return more;
        }
    }
}
