/*
 * Holds a list of top-level ListBean comments, each able to carry a child list of ChildBean
 * replies. A reply has the same seven fields as its parent but no child list, so nesting stops at
 * two levels.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class VideoCommentData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int com_id;
        private String headimg;
        private String nickname;
        private String content;
        private String create_time;
        private int praise_num;
        /**
         * is_parise is an int, not a boolean, while praise_num is the count; both read 0 when
         * absent.
         */
        private int is_parise;
        /**
         * Null rather than empty when a comment has no replies, so callers check before iterating.
         */
        private List<ChildBean> child;

        public int getCom_id() {
            return com_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public int getIs_parise() {
            return is_parise;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * Reply row with com_id, headimg, nickname, content, create_time, praise_num and
         * is_parise, all read-only.
         */
        public static class ChildBean {
            private int com_id;
            private String headimg;
            private String nickname;
            private String content;
            private String create_time;
            private int praise_num;
            private int is_parise;

            public int getCom_id() {
                return com_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getPraise_num() {
                return praise_num;
            }

            public int getIs_parise() {
                return is_parise;
            }
        }
    }
}
