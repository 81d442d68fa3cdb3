/*
 * Holds the billing state reply as data only, with the state and all dates kept as Strings.
 */
package com.welvivan.model;

/**
 * charge/liveState 的返回：视频计费状态（state 0 未计费或到期，1 计费中，2 预计费中）
 */
public class LiveStateModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * state is a String, so the codes are compared as text, such as "1".equals(state), not as
         * numbers.
         */
        private String state;
        /**
         * start_date and end_date are unparsed Strings; no date handling happens here.
         */
        private String start_date;
        private String end_date;
        /**
         * expireDay is a String too, so any arithmetic on it needs parsing first.
         */
        private String expireDay;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(String expireDay) {
            this.expireDay = expireDay;
        }
    }
}
