/*
 * Wraps a list of messages. Each message has an id, a creation time, a read state, an in-app page
 * flag with its address, and a nested content object with its own id and text. Reading the flags
 * and choosing what to open is left to callers.
 */
package com.welvivan.model;

import java.util.List;

/**
 * message/list 的返回：某模块的消息（state 1 已读）
 */
public class MessageListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String gmt_create;
        /**
         * A primitive int that defaults to 0, which under the class comment's rule means the
         * message is not read.
         */
        private int state;
        /**
         * An int flag, not a boolean; callers decide which values mean app_h5_url should be
         * opened.
         */
        private int is_app_h5;
        private String app_h5_url;
        /**
         * An object, not a string: its id is separate from the message id above, and the text sits
         * in msg.
         */
        private ContentBean content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getIs_app_h5() {
            return is_app_h5;
        }

        public void setIs_app_h5(int is_app_h5) {
            this.is_app_h5 = is_app_h5;
        }

        public String getApp_h5_url() {
            return app_h5_url;
        }

        public void setApp_h5_url(String app_h5_url) {
            this.app_h5_url = app_h5_url;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Static nested, so it can be created without an enclosing message instance.
         */
        public static class ContentBean {
            private String id;
            private String msg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
