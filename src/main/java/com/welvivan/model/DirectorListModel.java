/*
 * Holds the recipient list reply, with data as a list of id and name pairs.
 */
package com.welvivan.model;

import java.util.List;

/**
 * common/directorList 的返回：园长信箱收件人
 */
public class DirectorListModel {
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
     * One recipient; id is a primitive int, so an unset id reads as 0, not null.
     */
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
