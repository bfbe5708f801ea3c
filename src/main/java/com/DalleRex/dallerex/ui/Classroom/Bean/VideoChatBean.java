/*
 * Carries one page of chat entries and an uptime string under data. Each VideoChat holds the
 * sender, text, type, identity, an optional picture with width and height, and an optional
 * question with its QuestionInfo list. Most entry fields and all QuestionInfo fields have setters,
 * so entries can be built or edited locally. user_id, width and height have only getters.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of video/UpGetMessage: a page of the live room's chat, older than uptime.
 */
public class VideoChatBean {

    private VideoChatData data;

    public VideoChatData getData() {
        return data;
    }

    public static class VideoChatData {

        private List<VideoChat> list;
        /**
         * uptime is returned exactly as held; this class does no parsing or conversion of it.
         */
        private String uptime;

        public List<VideoChat> getList() {
            return list;
        }

        public String getUptime() {
            return uptime;
        }
    }

    public static class VideoChat {

        private String user_id;
        private String name;
        private String head_img_url;
        private String message;
        private String add_time;
        private String type;
        private String identity;
        private String pic;
        private String question;
        private String question_id;
        /**
         * width and height are strings, so sizing a picture needs parsing; e.g. "640" and "480"
         * give an aspect ratio of 640 / 480 = 1.33, and a null or empty value makes
         * Integer.parseInt throw.
         */
        private String width;
        private String height;
        /**
         * Null when absent; setQuestion_info replaces the whole list reference rather than copying
         * elements.
         */
        private List<QuestionInfo> question_info;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public List<QuestionInfo> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionInfo> question_info) {
            this.question_info = question_info;
        }
    }

    /**
     * Holds the name, message and question text of one quoted question; every field is settable.
     */
    public static class QuestionInfo {

        private String name;
        private String message;
        private String question;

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

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
