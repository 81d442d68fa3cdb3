/*
 * Holds the relation choices reply, with data as a list of entries that carry only a name.
 */
package com.welvivan.model;

import java.util.List;

/**
 * common/kindredList 的返回：亲属关系
 */
public class KindredModel {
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
     * One relation; its name is the only field kept.
     */
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
