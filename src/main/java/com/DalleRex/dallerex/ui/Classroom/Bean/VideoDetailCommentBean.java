/*
 * Holds a comment count and a list of ListBean comments under data; all of it is read-only here.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of live/commentList: the comment count and one page of comments.
 */
public class VideoDetailCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is a string that nothing here ties to list.size(), so parse it before using it as
         * a number and don't assume it matches the list.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String head_img_url;
            /**
             * level, like every comment field, is a string returned unchanged, and is null when
             * absent.
             */
            private String level;
            private String content;
            private String add_time;

            public String getName() {
                return name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getLevel() {
                return level;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
