/*
 * Holds the home module reply as a list of entries under data, with no code or msg. Each entry
 * carries name, note, icon_url, module, is_app_h5 and app_h5_url, all with getters and setters.
 */
package com.welvivan.model;

import java.util.List;

/**
 * module-lan/index 的返回：首页模块
 */
public class LanouIndexModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One module entry; it matches IndexModel's ListBean field for field plus note, but the two
     * are separate classes and cannot be cast to each other.
     */
    public static class DataBean {
        private String name;
        private String note;
        private String icon_url;
        private String module;
        /**
         * Primitive int, so an unset value reads as 0.
         */
        private int is_app_h5;
        private String app_h5_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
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
    }
}
