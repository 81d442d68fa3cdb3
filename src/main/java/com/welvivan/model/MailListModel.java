/*
 * Holds one page of mails as a list of DataBean entries. Each entry carries its text, a creation
 * time string, an int read state and two nested user records: the sender, with a name and a
 * picture, and a confirming user, with a name only. The outer class only wraps the list, and all
 * data sits in the nested static beans. These beans are plain mutable holders with no logic.
 */
package com.welvivan.model;

import java.util.List;

/**
 * mailbox/list 的返回：信件列表（state 0 未读）
 */
public class MailListModel {
    /**
     * Stays null until setData is called, so callers must tell a missing list from an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String content;
        /**
         * Kept as the raw string; nothing here parses it into a date.
         */
        private String gmt_create;
        /**
         * A primitive int, so an entry whose state was never set reads as 0, which under the class
         * comment's rule counts as unread.
         */
        private int state;
        private UserBean user;
        /**
         * A separate type from UserBean that carries only a name, so there is no picture to show
         * for this user.
         */
        private ConfirmUserBean confirm_user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ConfirmUserBean getConfirm_user() {
            return confirm_user;
        }

        public void setConfirm_user(ConfirmUserBean confirm_user) {
            this.confirm_user = confirm_user;
        }

        public static class UserBean {
            private String name;
            private String head_pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }
        }

        public static class ConfirmUserBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
