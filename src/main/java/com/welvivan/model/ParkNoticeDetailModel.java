/*
 * Holds a notice detail as one DataBean split into three parts: the notice body in DataInfo, the
 * praise block in DataPraise and the comment block in DataComment. Comments form a two-level tree:
 * each CommentList carries its own replies in childs, and each reply names both its author and the
 * user it answers. One top-level UserBean type is shared by the notice author, comment authors and
 * reply targets. DataPraise and DataComment are also the whole payload of NoticePraiseModel and
 * NoticeCommentModel, so changing their fields changes those models too. Flags and counts are
 * strings, so callers compare text rather than test booleans or numbers.
 */
package com.welvivan.model;

import java.util.List;

/**
 * notice/detail 的返回：通知内容、点赞与评论
 * if_confirm "1" 需要确认，confirm_flag "1" 已确认；flag "true" 已点赞
 * reply 可回复，del 可删除（自己的评论）
 */
public class ParkNoticeDetailModel {
    /**
     * Null until set, and each part below it can also be null on its own, so check info, praise
     * and comment separately.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so other models can name and create its inner types without a detail
     * instance.
     */
    public static class DataBean {
        private DataInfo info;
        /**
         * The same type NoticePraiseModel returns, so a praise result can be stored here as it
         * stands.
         */
        private DataPraise praise;
        /**
         * The same type NoticeCommentModel returns after a comment is added or deleted, so that
         * block can replace this one whole.
         */
        private DataComment comment;

        public DataInfo getInfo() {
            return info;
        }

        public void setInfo(DataInfo info) {
            this.info = info;
        }

        public DataPraise getPraise() {
            return praise;
        }

        public void setPraise(DataPraise praise) {
            this.praise = praise;
        }

        public DataComment getComment() {
            return comment;
        }

        public void setComment(DataComment comment) {
            this.comment = comment;
        }

        public static class DataInfo {
            private String title;
            private String content;
            private String gmt_create;
            private String title_bg;
            private String shareUrl;
            /**
             * A string, not a boolean. Testing with "1".equals(if_confirm) lets a null value read
             * as no confirmation needed instead of throwing.
             */
            private String if_confirm;
            /**
             * The same string rule applies: "1".equals(confirm_flag) reads null as not confirmed.
             */
            private String confirm_flag;
            /**
             * Uses the outer ParkNoticeDetailModel.UserBean, not the name-only UserBean in
             * ParkNoticeListModel.
             */
            private UserBean user;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGmt_create() {
                return gmt_create;
            }

            public void setGmt_create(String gmt_create) {
                this.gmt_create = gmt_create;
            }

            public String getTitle_bg() {
                return title_bg;
            }

            public void setTitle_bg(String title_bg) {
                this.title_bg = title_bg;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getIf_confirm() {
                return if_confirm;
            }

            public void setIf_confirm(String if_confirm) {
                this.if_confirm = if_confirm;
            }

            public String getConfirm_flag() {
                return confirm_flag;
            }

            public void setConfirm_flag(String confirm_flag) {
                this.confirm_flag = confirm_flag;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }
        }

        public static class DataPraise {
            /**
             * The count is text, so it needs a parse before any arithmetic. For example, "3"
             * parses to 3, becomes 4 after one more like, and is stored back as "4".
             */
            private String sum;
            /**
             * The string "true" rather than a boolean; Boolean.parseBoolean(flag) gives false for
             * null or any other text.
             */
            private String flag;
            /**
             * Holds only picture addresses, and nothing here keeps its length equal to sum.
             */
            private List<PraiseList> list;

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public List<PraiseList> getList() {
                return list;
            }

            public void setList(List<PraiseList> list) {
                this.list = list;
            }

            /**
             * Carries no name; NoticePriseListModel's entries add a name and a time.
             */
            public static class PraiseList {
                private String head_pic;

                public String getHead_pic() {
                    return head_pic;
                }

                public void setHead_pic(String head_pic) {
                    this.head_pic = head_pic;
                }
            }
        }

        public static class DataComment {
            /**
             * A count string that is not derived from list, so after a delete it must be updated
             * along with the list or replaced whole.
             */
            private String sum;
            /**
             * Holds top-level comments only; replies sit in each entry's childs, so list.size()
             * does not count them.
             */
            private List<CommentList> list;

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public List<CommentList> getList() {
                return list;
            }

            public void setList(List<CommentList> list) {
                this.list = list;
            }

            /**
             * One top-level comment. Its replies hang below it and go no deeper, since childsList
             * has no childs field of its own.
             */
            public static class CommentList {
                private String id;
                private String content;
                private String gmt_create;
                private UserBean user;
                /**
                 * A primitive boolean that is false when never set, so reply permission is off
                 * unless it is set true.
                 */
                private boolean reply;
                /**
                 * Also false by default, so an entry without a value grants no delete permission.
                 */
                private boolean del;
                /**
                 * Replies to this comment; null and empty both mean none, so check before
                 * iterating.
                 */
                private List<childsList> childs;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getGmt_create() {
                    return gmt_create;
                }

                public void setGmt_create(String gmt_create) {
                    this.gmt_create = gmt_create;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public boolean getReply() {
                    return reply;
                }

                public void setReply(boolean reply) {
                    this.reply = reply;
                }

                public boolean getDel() {
                    return del;
                }

                public void setDel(boolean del) {
                    this.del = del;
                }

                public List<childsList> getChilds() {
                    return childs;
                }

                public void setChilds(List<childsList> childs) {
                    this.childs = childs;
                }

                /**
                 * The lower-case class name stands as is. Each reply has the comment's fields
                 * except childs, plus replyUser.
                 */
                public static class childsList {
                    private String id;
                    private String content;
                    private String gmt_create;
                    private UserBean user;
                    /**
                     * The user being answered, distinct from user, who wrote the reply; both use
                     * the outer UserBean.
                     */
                    private UserBean replyUser;
                    /**
                     * Same defaults as on the parent comment: false unless set.
                     */
                    private boolean reply;
                    private boolean del;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getGmt_create() {
                        return gmt_create;
                    }

                    public void setGmt_create(String gmt_create) {
                        this.gmt_create = gmt_create;
                    }

                    public UserBean getUser() {
                        return user;
                    }

                    public void setUser(UserBean user) {
                        this.user = user;
                    }

                    public UserBean getReplyUser() {
                        return replyUser;
                    }

                    public void setReplyUser(UserBean replyUser) {
                        this.replyUser = replyUser;
                    }

                    public boolean getReply() {
                        return reply;
                    }

                    public void setReply(boolean reply) {
                        this.reply = reply;
                    }

                    public boolean getDel() {
                        return del;
                    }

                    public void setDel(boolean del) {
                        this.del = del;
                    }
                }
            }
        }
    }

    /**
     * The shared author record for notices, comments and replies. The identity fields are strings
     * with no fixed values checked here.
     */
    public static class UserBean {
        private String name;
        private String head_pic;
        private String identity_id;
        private String identity_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getIdentity_id() {
            return identity_id;
        }

        public void setIdentity_id(String identity_id) {
            this.identity_id = identity_id;
        }

        public String getIdentity_type() {
            return identity_type;
        }

        public void setIdentity_type(String identity_type) {
            this.identity_type = identity_type;
        }
    }
}
