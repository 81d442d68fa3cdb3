/*
 * Holds a teacher's name, mobile and head_pic, plus a classList of ClassListBean entries that each
 * carry only a class name. The setter stores the list reference it is given and the getter returns
 * that same reference, so changes a caller makes to the list show through getClassList.
 */
package com.welvivan.model;

import java.util.List;

/**
 * teacher/info 的返回：老师信息与所带班级
 */
public class TeacherDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        private String head_pic;
        /**
         * Null until set, so a caller iterating it must allow for null as well as for an empty
         * list.
         */
        private List<ClassListBean> classList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * Only the class name is kept per entry, so two classes with the same name cannot be told
         * apart here.
         */
        public static class ClassListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
