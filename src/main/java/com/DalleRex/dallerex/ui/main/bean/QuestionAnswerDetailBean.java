/*
 * Holds the reply for one question with its answers: an error code and message beside a DataBean
 * with the question's id, title and text and a list of AnswerData. Each AnswerData carries its
 * author, counters and flags as strings, its images, its comments as QuestionComment trees and a
 * ShareInfo for sharing. Only five AnswerData fields can change after the object is built, through
 * their setters. No other field has a setter or constructor argument, so those values can only be
 * set from outside by reflection.
 */
package com.DalleRex.dallerex.ui.main.bean;

import java.util.List;

/**
 * 问题详情及其回答
 */
public class QuestionAnswerDetailBean {

    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    /**
     * Shares its simple name with QuestionListBean.DataBean, a different type that holds one
     * answer instead of a list; write QuestionAnswerDetailBean.DataBean wherever both are in
     * scope.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        /**
         * Stays null unless set from outside, and the getter hands back the stored list itself,
         * not a copy.
         */
        private List<AnswerData> answer;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public List<AnswerData> getAnswer() { return answer; }

        public static class AnswerData {

            private String id;
            private String user_id;
            private String name;
            private String head_img_url;
            private String jigou;
            private String job;
            /**
             * Flags and counters such as like, collect and comment_num are strings, so they must
             * be parsed before any arithmetic.
             */
            private String is_focus;
            private String like;
            private String is_like;
            private String collect;
            private String is_collect;
            private String comment_num;
            private String create_time;
            private String type;
            private String content;
            private List<String> img;
            private List<QuestionComment> comment;
            private ShareInfo share_info;

            public String getId() { return id; }
            public String getUser_id() { return user_id; }
            public String getName() { return name; }
            public String getHead_img_url() { return head_img_url; }
            public String getJigou() { return jigou; }
            public String getJob() { return job; }
            public String getIs_focus() { return is_focus; }
            public String getLike() { return like; }
            public String getIs_like() { return is_like; }
            public String getCollect() { return collect; }
            public String getIs_collect() { return is_collect; }
            public String getComment_num() { return comment_num; }
            public String getCreate_time() { return create_time; }
            public String getType() { return type; }
            public String getContent() { return content; }
            public List<String> getImg() { return img; }
            public List<QuestionComment> getComment() { return comment; }
            public ShareInfo getShare_info() { return share_info; }

            /**
             * These five setters let the like, collect and focus state change on the object in
             * memory. They touch nothing else, so comment_num and the other fields keep their
             * loaded values.
             */
            public void setIs_focus(String is_focus) { this.is_focus = is_focus; }
            public void setLike(String like) { this.like = like; }
            public void setIs_like(String is_like) { this.is_like = is_like; }
            public void setCollect(String collect) { this.collect = collect; }
            public void setIs_collect(String is_collect) { this.is_collect = is_collect; }

            public static class ShareInfo {
                private String img;
                private String title;
                private String description;
                private String url;

                public String getImg() { return img; }
                public String getTitle() { return title; }
                public String getDescription() { return description; }
                public String getUrl() { return url; }
            }
        }
    }
}
