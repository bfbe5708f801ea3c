/*
 * Wraps the stored message's id and question fields under data. Both levels have setters, so a
 * caller can also build one locally, and the getters return exactly what was set, or null.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

/**
 * Answer of video/SaveText: the stored message, with its question fields.
 */
public class VideoChatSendResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * is_question is a string flag, so callers compare its text rather than test a boolean;
         * question_message, question_uname and question_id are null when absent.
         */
        private String is_question;
        private String question_message;
        private String question_uname;
        private String question_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_question() {
            return is_question;
        }

        public void setIs_question(String is_question) {
            this.is_question = is_question;
        }

        public String getQuestion_message() {
            return question_message;
        }

        public void setQuestion_message(String question_message) {
            this.question_message = question_message;
        }

        public String getQuestion_uname() {
            return question_uname;
        }

        public void setQuestion_uname(String question_uname) {
            this.question_uname = question_uname;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }
}
