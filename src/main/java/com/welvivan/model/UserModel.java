/*
 * Holds a signed-in session as one DataBean that bundles an accessToken, a jpushAlias, two int
 * values and four nested beans: school, classX, student and user. RegisterSchoolModel reuses this
 * same DataBean, so any change here changes that model too. Every nested class is a plain holder
 * with getters and setters; nothing is checked or derived, and each field reads as null, or as 0
 * for ints, until it is set.
 */
package com.welvivan.model;

/**
 * auth-app/login、smsLogin、tokenLogin 的返回：登录用户、学校、班级、学生
 * is_bind 0 本设备未绑定
 */
public class UserModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The token is stored exactly as given; nothing here trims it or checks that it is
         * present, so a caller must handle null before using it.
         */
        private String accessToken;
        private String jpushAlias;
        /**
         * Both are primitive ints, so a value that is never set reads as 0, the same as an
         * explicit 0. For is_bind, this means an absent value cannot be told apart from the 0 case
         * noted above.
         */
        private int checkLoginTimes;
        private int is_bind;
        /**
         * The four nested beans are separate objects, and each stays null until set, independently
         * of the others.
         */
        private SchoolBean school;
        private ClassXBean classX;
        private StudentBean student;
        private UserBean user;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getJpushAlias() {
            return jpushAlias;
        }

        public void setJpushAlias(String jpushAlias) {
            this.jpushAlias = jpushAlias;
        }

        public int getCheckLoginTimes() {
            return checkLoginTimes;
        }

        public void setCheckLoginTimes(int checkLoginTimes) {
            this.checkLoginTimes = checkLoginTimes;
        }

        public int getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(int is_bind) {
            this.is_bind = is_bind;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public void setSchool(SchoolBean school) {
            this.school = school;
        }

        public ClassXBean getClassX() {
            return classX;
        }

        public void setClassX(ClassXBean classX) {
            this.classX = classX;
        }

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * School identity. id and oem_id are Strings, so compare them with equals rather than ==.
         */
        public static class SchoolBean {
            private String id;
            private String name;
            private String logo;
            private String oem_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getOem_id() {
                return oem_id;
            }

            public void setOem_id(String oem_id) {
                this.oem_id = oem_id;
            }
        }

        /**
         * Class identity, with an id and a name only.
         */
        public static class ClassXBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * birthday is a plain String, not a date type, so any parsing or formatting falls to the
         * caller.
         */
        public static class StudentBean {
            private String id;
            private String name;
            private String birthday;
            private String head_pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }
        }

        /**
         * UserBean shares name and head_pic with StudentBean but adds account and mobile as
         * separate fields; account is not derived from mobile here.
         */
        public static class UserBean {
            private String account;
            private String name;
            private String mobile;
            private String head_pic;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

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
        }
    }
}
