/*
 * Holds the child profile reply: data carries the name, picture, sex, birthday, kindred, class,
 * school and card_num.
 */
package com.welvivan.model;

/**
 * student/info 的返回：宝宝资料
 */
public class KidInfoModel {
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

    /**
     * Profile body; sex and card_num are primitive ints that read 0 when unset, while the Strings,
     * birthday included, stay null.
     */
    public static class DataBean {
        private String name;
        private String head_pic;
        private int sex;
        private String birthday;
        /**
         * kindred is a single String here, while KindredModel lists the choices as name entries.
         */
        private String kindred;
        private String class_name;
        private String school_name;
        private int card_num;

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getKindred() {
            return kindred;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public int getCard_num() {
            return card_num;
        }
    }
}
