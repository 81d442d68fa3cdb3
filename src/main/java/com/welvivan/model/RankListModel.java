/*
 * Holds a ranking as a rule page address plus a list of people. Each person has a name, a picture,
 * an int score and a list of named scoring rules with their own int scores. Nothing here sorts the
 * entries or adds the rule scores into score, and the list keeps the order it was given.
 */
package com.welvivan.model;

import java.util.List;

/**
 * integral/rank 的返回：积分排行
 */
public class RankListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An address string for the rules page, not fetched or checked here.
         */
        private String ruleUrl;
        private List<ListBean> list;

        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String name;
            private String head_pic;
            /**
             * The total is held apart from ruleList. For example, rules worth 10 and 5 would add
             * to 15, but this class never checks that score matches.
             */
            private int score;
            private List<RuleListBean> ruleList;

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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            public static class RuleListBean {
                private String name;
                /**
                 * A primitive int, 0 when unset.
                 */
                private int score;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }
        }
    }
}
