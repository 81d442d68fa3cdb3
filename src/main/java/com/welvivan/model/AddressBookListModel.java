/*
 * Holds the address book reply: data is a list of groups, and each group pairs a firStr key with
 * the ListBean contacts filed under it.
 */
package com.welvivan.model;

import java.util.List;

/**
 * addr-book/allList 的返回：按首字母分组的通讯录
 */
public class AddressBookListModel {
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
     * One group; firStr is its heading and list holds the contacts that share it.
     */
    public static class DataBean {
        private String firStr;
        private List<ListBean> list;

        public String getFirStr() {
            return firStr;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One contact; id is a primitive int, so it reads as 0 rather than null when absent, while
         * the other fields are Strings that stay null.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String post_name;
            private String head_pic;
            private String identity_type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPost_name() {
                return post_name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getIdentity_type() {
                return identity_type;
            }
        }
    }
}
