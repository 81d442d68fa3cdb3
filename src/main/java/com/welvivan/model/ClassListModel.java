/*
 * Holds the class list reply, with data as a list of id and name pairs.
 */
package com.welvivan.model;

import java.util.List;

/**
 * common/classList 的返回：可发布范围（班级）
 */
public class ClassListModel {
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
     * One class; id is a String, whereas DirectorListModel keeps its id as an int.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
