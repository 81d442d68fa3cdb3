/*
 * Holds the help list reply, with data as a list of name and url pairs.
 */
package com.welvivan.model;

import java.util.List;

/**
 * help/list 的返回：帮助列表
 */
public class HelpListModel {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One help entry; url is kept as a plain String, with no parsing or checks here.
     */
    public static class DataBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
