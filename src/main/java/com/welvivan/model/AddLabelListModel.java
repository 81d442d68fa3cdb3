/*
 * Holds the parsed reply that lists the user's own labels: code and msg at the top, with the
 * labels under data.myList.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/labelList 的返回：我的标签
 */
public class AddLabelListModel {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LabelList> myList;

        public List<LabelList> getMyList() {
            return myList;
        }

        /**
         * One entry of myList; nothing in the class assigns id or name, so each stays null when
         * the reply leaves it out.
         */
        public static class LabelList {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
