/*
 * Holds only code and msg for the course list reply, and also declares FoodData and LabelListBean,
 * which are filled through their setters.
 */
package com.welvivan.model;

import java.util.List;

/**
 * course/list 的返回；FoodActivity 用 FoodData / LabelListBean 装 food/list 的每日食谱
 */
public class FoodCourseListModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing FoodCourseListModel instance, as
     * in model.new FoodData().
     */
    public class FoodData {
        private int id;
        private List<LabelListBean> labelList;

        public void setId(int id) {
            this.id = id;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        /**
         * Also non-static, so each instance needs a FoodData to create it, as in foodData.new
         * LabelListBean(); name, content and pic stay null until their setters run.
         */
        public class LabelListBean {
            private int id;
            private String name;
            private String content;
            private String pic;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
