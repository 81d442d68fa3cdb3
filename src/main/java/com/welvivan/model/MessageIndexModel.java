/*
 * Wraps a list of per-module summaries, each with a module key, a title, a content line, a date
 * string and an int count.
 */
package com.welvivan.model;

import java.util.List;

/**
 * message/index 的返回：各模块消息（num 未读数）
 */
public class MessageIndexModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A plain string key with no fixed set of values checked here; ModuleListModel's entries
         * use the same field name.
         */
        private String module;
        private String title;
        private String content;
        /**
         * The date stays as text; nothing here parses or orders entries by it.
         */
        private String date;
        /**
         * A primitive int, so an entry whose count was never set reads as 0, the same as having
         * nothing unread.
         */
        private int num;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
