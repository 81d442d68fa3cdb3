/*
 * Holds one page of notices with an unread total and a list of summaries. Each summary has an id,
 * a title, content, a time, scope text, the two confirm strings and a name-only author. The
 * confirm fields follow the same string form as ParkNoticeDetailModel's DataInfo, but the author
 * here is a separate nested UserBean type.
 */
package com.welvivan.model;

import java.util.List;

/**
 * notice/list 的返回：通知列表与未读数
 */
public class ParkNoticeListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The unread total as a string; parse it before any math, so "5" becomes 5, and handle
         * null or empty text.
         */
        private String unAllNum;
        /**
         * The unread total and this list are independent fields, so the total need not match any
         * count taken from these entries.
         */
        private List<NoticeList> list;

        public String getUnAllNum() {
            return unAllNum;
        }

        public void setUnAllNum(String unAllNum) {
            this.unAllNum = unAllNum;
        }

        public List<NoticeList> getList() {
            return list;
        }

        public void setList(List<NoticeList> list) {
            this.list = list;
        }

        public static class NoticeList {
            private String id;
            private String title;
            private String content;
            private String gmt_create;
            private String scope_txt;
            /**
             * The same string rule as in the detail model: compare with "1".equals(...) so that
             * null reads as false.
             */
            private String if_confirm;
            private String confirm_flag;
            private UserBean user;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getScope_txt() {
                return scope_txt;
            }

            public void setScope_txt(String scope_txt) {
                this.scope_txt = scope_txt;
            }

            public String getIf_confirm() {
                return if_confirm;
            }

            public void setIf_confirm(String if_confirm) {
                this.if_confirm = if_confirm;
            }

            public String getConfirm_flag() {
                return confirm_flag;
            }

            public void setConfirm_flag(String confirm_flag) {
                this.confirm_flag = confirm_flag;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * A name-only author, a different class from ParkNoticeDetailModel.UserBean, so an
             * object of one cannot be assigned to the other.
             */
            public static class UserBean {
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
}
