/*
 * Holds the reply that lists the user's children, each with ids, name, picture, birthday, and
 * class and school names.
 */
package com.welvivan.model;

import java.util.List;

/**
 * student/list 的返回：我的宝宝
 */
public class KidsListModel {
    private String code;
    private String msg;
    /**
     * data stays null when never filled, so check it before iterating.
     */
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
     * One child; id and school_id are both Strings, so compare them with equals, and every field
     * stays null when absent.
     */
    public static class DataBean {
        private String id;
        private String school_id;
        private String name;
        private String head_pic;
        private String birthday;
        private String class_name;
        private String school_name;

        public String getId() {
            return id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSchool_name() {
            return school_name;
        }
    }
}
