/*
 * Holds the home module reply: data wraps a list of module entries, and each entry has a name, an
 * icon, a module key and the is_app_h5 and app_h5_url pair.
 */
package com.welvivan.model;

import java.util.List;

/**
 * module/app 的返回：旧版首页模块
 */
public class IndexModel {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One module entry; is_app_h5 is a primitive int that reads 0 when unset, and
         * LanouIndexModel items carry the same fields plus a note.
         */
        public static class ListBean {
            private String name;
            private String icon_url;
            private String module;
            private int is_app_h5;
            private String app_h5_url;

            public String getName() {
                return name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getModule() {
                return module;
            }

            public int getIs_app_h5() {
                return is_app_h5;
            }

            public String getApp_h5_url() {
                return app_h5_url;
            }
        }
    }
}
