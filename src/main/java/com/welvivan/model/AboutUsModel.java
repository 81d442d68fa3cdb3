/*
 * Data holder for the about/index response. Its fields have no setters or constructor, so they can
 * only be filled by reflection, as a JSON library such as Gson does. code and msg sit at the top
 * level, and data nests the name, logo and content.
 */
package com.welvivan.model;

/**
 * about/index 的返回：关于我们
 */
public class AboutUsModel {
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
        private String name;
        private String logo;
        private String content;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }
    }
}
