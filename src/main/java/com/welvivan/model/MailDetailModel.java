/*
 * Holds the mail detail reply as data only: info is the letter itself and commonList holds its
 * replies. UserBean and ConfirmUserBean sit at the top level of the model rather than inside
 * DataBean, so InfoBean and CommonListBean share one UserBean type. Every field has a getter and a
 * setter, and nothing here checks or links them.
 */
package com.welvivan.model;

import java.util.List;

/**
 * mailbox/detail 的返回：信件及回复
 */
public class MailDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private InfoBean info;
        /**
         * commonList stays null when never filled, so a missing reply list is not the same as an
         * empty one.
         */
        private List<CommonListBean> commonList;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CommonListBean> getCommonList() {
            return commonList;
        }

        public void setCommonList(List<CommonListBean> commonList) {
            this.commonList = commonList;
        }

        /**
         * The letter; confirm_user is a separate type that carries only a name, while user has a
         * name, a picture and identity_type.
         */
        public static class InfoBean {
            private String content;
            private String gmt_create;
            private UserBean user;
            private ConfirmUserBean confirm_user;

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
        }

        /**
         * One reply; it has content and user but no time field, unlike InfoBean.
         */
        public static class CommonListBean {
            private String content;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }
        }
    }

    /**
     * Shared by InfoBean.user and CommonListBean.user; identity_type is kept as a String.
     */
    public static class UserBean {
        private String name;
        private String head_pic;
        private String identity_type;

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

        public String getIdentity_type() {
            return identity_type;
        }

        public void setIdentity_type(String identity_type) {
            this.identity_type = identity_type;
        }
    }

    /**
     * Only a name is kept for this user, with no picture or identity_type.
     */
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
