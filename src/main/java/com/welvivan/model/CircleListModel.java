/*
 * Mirrors the circle feed reply, where data is a list of post summaries. Each item carries its
 * author, text, label, share link, media reused from CircleDetailModel's ResBean, an optional
 * synced card in sync_info, a praise block and a preview comment block. The PraiseBean defined
 * here is shared with CircleDetailModel and CirclePraiseModel, and setPraise is the only setter on
 * an item.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/list 的返回：圈子列表
 */
public class CircleListModel {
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
     * One post in the feed; id and label_id are Strings, while is_sync is an int that reads 0 when
     * unset.
     */
    public static class DataBean {
        private String id;
        private UserBean user;
        private String gmt_create;
        private String scope_txt;
        private String content;
        private String label_id;
        private String label_name;
        private String shareUrl;
        private boolean is_self;
        private int is_sync;
        /**
         * A separate object from is_sync; the class does not check one against the other.
         */
        private Sync_infoBean sync_info;
        private List<CircleDetailModel.DataBean.ResBean> res;
        private PraiseBean praise;
        private CommentBean comment;

        public String getId() {
            return id;
        }

        public UserBean getUser() {
            return user;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getScope_txt() {
            return scope_txt;
        }

        public String getContent() {
            return content;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean getIs_self() {
            return is_self;
        }

        public int getIs_sync() {
            return is_sync;
        }

        public Sync_infoBean getSync_info() {
            return sync_info;
        }

        public List<CircleDetailModel.DataBean.ResBean> getRes() {
            return res;
        }

        public PraiseBean getPraise() {
            return praise;
        }

        /**
         * Replaces the whole PraiseBean; because CirclePraiseModel.getData returns the same type,
         * a praise reply can be stored straight into the item.
         */
        public void setPraise(PraiseBean praise) {
            this.praise = praise;
        }

        public CommentBean getComment() {
            return comment;
        }

        /**
         * Feed author with only name and head_pic; it is narrower than CircleDetailModel's
         * UserBean, and CommentList.user in this class uses this type.
         */
        public static class UserBean {
            private String name;
            private String head_pic;

            public String getName() {
                return name;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }

        /**
         * Card for a synced post; is_app_h5 is an int that reads 0 if unset, and it sits beside
         * the app_h5_url and module strings, the same trio that IndexModel and LanouIndexModel
         * items carry.
         */
        public static class Sync_infoBean {
            private String title;
            private String pic;
            private int is_app_h5;
            private String app_h5_url;
            private String module;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public int getIs_app_h5() {
                return is_app_h5;
            }

            public String getApp_h5_url() {
                return app_h5_url;
            }

            public String getModule() {
                return module;
            }
        }

        /**
         * Praise state; flag and sum are primitives, so they read false and 0 when unset, and list
         * holds PraiseList entries made of a name and a picture.
         */
        public static class PraiseBean {
            private boolean flag;
            private int sum;
            private List<PraiseList> list;

            public boolean getFlag() {
                return flag;
            }

            public int getSum() {
                return sum;
            }

            public List<PraiseList> getList() {
                return list;
            }

            public static class PraiseList {
                private String name;
                private String head_pic;

                public String getName() {
                    return name;
                }

                public String getHead_pic() {
                    return head_pic;
                }
            }
        }

        /**
         * Comment preview; sum is an int here, whereas CircleDetailModel's CommentBean stores it
         * as a String.
         */
        public static class CommentBean {
            private int sum;
            private List<CommentList> list;

            public int getSum() {
                return sum;
            }

            public List<CommentList> getList() {
                return list;
            }

            /**
             * Flat comment entry with no id and no reply children; replyUser holds the name being
             * answered and stays null when not filled.
             */
            public static class CommentList {
                private UserBean user;
                private ReplyUserBean replyUser;
                private String content;

                public UserBean getUser() {
                    return user;
                }

                public ReplyUserBean getReplyUser() {
                    return replyUser;
                }

                public String getContent() {
                    return content;
                }

                public static class ReplyUserBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
