/*
 * Mirrors the nested reply for one circle post. data holds the author, text, time, scope, label,
 * share link, attached media as ResBean items, the comment block and the praise block. Comments
 * form two levels: each CommentList may hold ChildBean replies, and each child names the user it
 * answers through ReplyUserBean. Other models reuse several of these nested types: CircleListModel
 * uses ResBean and CircleCommentModel uses CommentList, while praise here borrows
 * CircleListModel's PraiseBean.
 */
package com.welvivan.model;

import java.util.List;

/**
 * group/detail 的返回：圈子详情
 */
public class CircleDetailModel {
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

    /**
     * Post body; every field is read-only here, with Strings and lists left null and is_self left
     * false when not filled.
     */
    public static class DataBean {
        private UserBean user;
        private String gmt_create;
        private String scope_txt;
        private String label_name;
        private String content;
        private String shareUrl;
        /**
         * Primitive, so an unset value reads as false rather than null.
         */
        private boolean is_self;
        /**
         * classList holds plain Strings rather than objects.
         */
        private List<String> classList;
        private List<ResBean> res;
        private CommentBean comment;
        /**
         * Same type as CirclePraiseModel's data and as the praise of each CircleListModel item, so
         * praise data can move between these models unchanged.
         */
        private CircleListModel.DataBean.PraiseBean praise;

        public UserBean getUser() {
            return user;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getScope_txt() {
            return scope_txt;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean getIs_self() {
            return is_self;
        }

        public List<String> getClassList() {
            return classList;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public CommentBean getComment() {
            return comment;
        }

        public CircleListModel.DataBean.PraiseBean getPraise() {
            return praise;
        }

        /**
         * Author details; CommentList and ChildBean also declare their user with this type,
         * because the simple name UserBean resolves to this class inside DataBean.
         */
        public static class UserBean {
            private String name;
            private String head_pic;
            private String identity_id;
            private String identity_type;

            public String getName() {
                return name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getIdentity_id() {
                return identity_id;
            }

            public String getIdentity_type() {
                return identity_type;
            }
        }

        /**
         * One attached media item; type is an int that is 0 when unset and res is a String;
         * CircleListModel items reuse this class for their res list.
         */
        public static class ResBean {
            private int type;
            private String res;

            public int getType() {
                return type;
            }

            public String getRes() {
                return res;
            }
        }

        /**
         * Comment block; sum is a String here, while CircleListModel's CommentBean keeps sum as an
         * int, so the two are not interchangeable.
         */
        public static class CommentBean {
            private String sum;
            private List<CommentList> list;

            public String getSum() {
                return sum;
            }

            public List<CommentList> getList() {
                return list;
            }

            /**
             * Top-level comment; its replies sit in childs, one level deep, each of ChildBean
             * type.
             */
            public static class CommentList {
                private String id;
                private UserBean user;
                private String content;
                private String gmt_create;
                /**
                 * reply and del are primitive booleans, so they read as false when not set.
                 */
                private boolean reply;
                private boolean del;
                private List<ChildBean> childs;

                public String getId() {
                    return id;
                }

                public UserBean getUser() {
                    return user;
                }

                public String getContent() {
                    return content;
                }

                public String getGmt_create() {
                    return gmt_create;
                }

                public boolean getReply() {
                    return reply;
                }

                public boolean getDel() {
                    return del;
                }

                public List<ChildBean> getChilds() {
                    return childs;
                }

                /**
                 * Reply under a comment; unlike CommentList it adds replyUser and has no childs
                 * list, so nesting stops at this level.
                 */
                public static class ChildBean {
                    private String id;
                    private UserBean user;
                    private ReplyUserBean replyUser;
                    private String content;
                    private String gmt_create;
                    private boolean reply;
                    private boolean del;

                    public String getId() {
                        return id;
                    }

                    public UserBean getUser() {
                        return user;
                    }

                    public ReplyUserBean getReplyUser() {
                        return replyUser;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getGmt_create() {
                        return gmt_create;
                    }

                    public boolean getReply() {
                        return reply;
                    }

                    public boolean getDel() {
                        return del;
                    }

                    /**
                     * Carries only the name of the user being answered.
                     */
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
}
