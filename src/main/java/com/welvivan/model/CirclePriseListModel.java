/*
 * Holds the reply that lists who praised a post; each entry has a name, a head picture and a
 * create time.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/praiseList 的返回：点赞的人
 */
public class CirclePriseListModel {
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
     * One praiser; all three fields are Strings that stay null when unset, gmt_create included.
     */
    public static class DataBean {
        private String name;
        private String head_pic;
        private String gmt_create;

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getGmt_create() {
            return gmt_create;
        }
    }
}
