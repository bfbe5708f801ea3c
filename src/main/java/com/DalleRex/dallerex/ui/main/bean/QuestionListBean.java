/*
 * Holds one page of the question list: an error code and message and a list of DataBean entries.
 * Each entry has the question's id, title and text, the asker's avatar in UserInfo, and a single
 * AnswerData whose author sits in Person. Only getters are declared, so entries are read-only once
 * built.
 */
package com.DalleRex.dallerex.ui.main.bean;

import java.util.List;

/**
 * 问答列表
 */
public class QuestionListBean {

    private int error;
    private String errorMsg;
    private List<DataBean> data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public List<DataBean> getData() { return data; }

    /**
     * Not the same type as QuestionAnswerDetailBean.DataBean despite the shared name; this one
     * holds one answer, not a list.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private UserInfo user_info;
        private AnswerData answer;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public UserInfo getUser_info() { return user_info; }
        public AnswerData getAnswer() { return answer; }

        public static class UserInfo {
            private String head_img_url;

            public String getHead_img_url() { return head_img_url; }
        }

        /**
         * 最新的一条回答
         */
        public static class AnswerData {

            private String type;
            private String content;
            private String collect;
            /**
             * collect and look are counters kept as strings and need parsing before any
             * arithmetic.
             */
            private String look;
            private Person person;

            public String getType() { return type; }
            public String getContent() { return content; }
            public String getCollect() { return collect; }
            public String getLook() { return look; }
            public Person getPerson() { return person; }

            public static class Person {
                private String name;
                private String jigou;
                private String head_img_url;

                public String getName() { return name; }
                public String getJigou() { return jigou; }
                public String getHead_img_url() { return head_img_url; }
            }
        }
    }
}
