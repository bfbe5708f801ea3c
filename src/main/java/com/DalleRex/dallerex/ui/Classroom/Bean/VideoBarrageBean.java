/*
 * Holds a page of room messages under data: a list of ListBean rows plus a msg_count and a time
 * string, each returned unchanged. Each row carries the sender, the text, a type, an optional
 * question reference and a list of QuestionBean answers made of name and message. Most row fields
 * have setters, so a row can be edited in place. user_id, question_id, add_time and answer_info
 * can only be read.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of video/userMessage: a page of messages (questions) of a live room.
 */
public class VideoBarrageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * msg_count and time are strings; comparing or counting with them needs parsing first, and
         * null comes back when they are absent.
         */
        private String msg_count;
        private String time;

        public List<ListBean> getList() {
            return list;
        }

        public String getMsg_count() {
            return msg_count;
        }

        public String getTime() {
            return time;
        }

        public static class ListBean {

            private String id;
            private String user_id;
            private String name;
            private String message;
            private String type;
            private String question;
            private String question_id;
            private String head_img_url;
            private String add_time;
            /**
             * Null when absent, so a row without answers must be checked before its size is read.
             */
            private List<QuestionBean> answer_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getAdd_time() {
                return add_time;
            }

            public List<QuestionBean> getAnswer_info() {
                return answer_info;
            }
        }
    }

    public static class QuestionBean {

        private String name;
        private String message;

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }
    }
}
