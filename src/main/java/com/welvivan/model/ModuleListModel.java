/*
 * Wraps the list of modules, each with a display name, an icon address and a module key. Nothing
 * here sorts the list, so entries keep whatever order setData receives.
 */
package com.welvivan.model;

import java.util.List;

/**
 * module/list 的返回：全部模块（按当前排序）
 */
public class ModuleListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String icon_url;
        /**
         * A key string with no check on its value; callers compare it as plain text.
         */
        private String module;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
