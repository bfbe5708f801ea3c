/*
 * Carries a chat answer: an int error code, an error message and a list of messages in data. Each
 * ChatDataList message can nest further messages in question_info and answer_info. Setters exist
 * only for type, message, is_listened and listener_here, so those four are the only fields code
 * can change after reading.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import android.graphics.Bitmap;
import java.util.List;

/**
 * The chat of a voice (wkt) course room.
 */
public class ChatBean {

    private int error;
    private String errorMsg;
    private List<ChatDataList> data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ChatDataList> getData() {
        return data;
    }

    /**
     * One chat message. Every field up to question_id is a String, so code that needs a number
     * from one must parse it, and Integer.parseInt throws NumberFormatException on null or
     * non-digit text.
     */
    public static class ChatDataList {

        private String id;
        private String type;
        private String msgType;
        private String message;
        private String name;
        private String head_img_url;
        private String add_time;
        private String identity;
        private String user_id;
        private String user_type;
        private String msectime;
        private String long_time;
        private String voice_path;
        private String is_listened;
        private String listener_here;
        private String pic_path;
        private String video_img;
        private String video_path;
        private String width;
        private String height;
        private String ppt_goto;
        private String question;
        private String question_id;
        /**
         * question_info and answer_info hold the same type, so a message can contain whole
         * messages, to any depth; neither list is initialized here, so each is null until filled.
         */
        private List<ChatDataList> question_info;
        private List<ChatDataList> answer_info;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIdentity() {
            return identity;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getMsectime() {
            return msectime;
        }

        public String getLong_time() {
            return long_time;
        }

        public String getVoice_path() {
            return voice_path;
        }

        public String getIs_listened() {
            return is_listened;
        }

        /**
         * is_listened and listener_here also have setters, so these values can change after the
         * message is read in.
         */
        public void setIs_listened(String is_listened) {
            this.is_listened = is_listened;
        }

        public String getListener_here() {
            return listener_here;
        }

        public void setListener_here(String listener_here) {
            this.listener_here = listener_here;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getPpt_goto() {
            return ppt_goto;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public List<ChatDataList> getQuestion_info() {
            return question_info;
        }

        public List<ChatDataList> getAnswer_info() {
            return answer_info;
        }

        /**
         * These are declared transient, so Java serialization and serializers that honor the
         * modifier skip them; they start as null and 0, and this class only reads them.
         */
        private transient Bitmap videoImgBmp;
        private transient int process;

        public Bitmap getVideoImgBmp() {
            return videoImgBmp;
        }

        public int getProcess() {
            return process;
        }
    }
}
