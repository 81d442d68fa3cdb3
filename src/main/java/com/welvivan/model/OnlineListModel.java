/*
 * Holds a DataBean with a total count and a list of entries. Each entry has descriptive strings,
 * two int state codes, a weekly time list and a local playing flag. Unlike the other models in
 * this package, its nested classes are inner (non-static) classes, so each instance is bound to an
 * instance of the class that encloses it. The count and the list are independent fields, so allNum
 * need not equal the list size.
 */
package com.welvivan.model;

import java.util.List;

/**
 * live/list 的返回：摄像头列表
 * open_state -1 未开放；is_state 0 离线 1 在线；playing 只在本地标记正在播放的一路
 */
public class OnlineListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class: creating one from outside needs an OnlineListModel instance, as in
     * model.new DataBean().
     */
    public class DataBean {
        /**
         * Kept apart from list; nothing here keeps it equal to list.size().
         */
        private int allNum;
        private List<OnlineList> list;

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public List<OnlineList> getList() {
            return list;
        }

        public void setList(List<OnlineList> list) {
            this.list = list;
        }

        /**
         * Also an inner class, so it needs a DataBean instance, as in bean.new OnlineList().
         */
        public class OnlineList {
            private String id;
            private String name;
            private String scope_txt;
            private String pic_url;
            private String des;
            /**
             * Defaults to 0 when unset. That is not the -1 code, so an entry never given a value
             * reads as open.
             */
            private int open_state;
            /**
             * Also 0 by default, so an entry reads as offline until a value is set.
             */
            private int is_state;
            private List<TimeList> time_list;
            /**
             * A primitive that is false on a new entry. Nothing here keeps only one entry true, so
             * a caller marking a new stream must clear the flag on the previous one.
             */
            private boolean playing;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScope_txt() {
                return scope_txt;
            }

            public void setScope_txt(String scope_txt) {
                this.scope_txt = scope_txt;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public int getOpen_state() {
                return open_state;
            }

            public void setOpen_state(int open_state) {
                this.open_state = open_state;
            }

            public int getIs_state() {
                return is_state;
            }

            public void setIs_state(int is_state) {
                this.is_state = is_state;
            }

            public List<TimeList> getTime_list() {
                return time_list;
            }

            public void setTime_list(List<TimeList> time_list) {
                this.time_list = time_list;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            /**
             * Inner class of OnlineList; each item keeps week, type and times as raw strings with
             * no parsing.
             */
            public class TimeList {
                private String week;
                private String type;
                private String times;

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTimes() {
                    return times;
                }

                public void setTimes(String times) {
                    this.times = times;
                }
            }
        }
    }
}
