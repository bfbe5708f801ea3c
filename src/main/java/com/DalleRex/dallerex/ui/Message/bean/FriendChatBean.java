/*
 * Models a response carrying one batch of chat records. The outer bean holds data plus error and
 * errorMsg, data holds the record list and an uptime string, and each FriendChatList entry carries
 * one record's text, user ids, media paths, sizes and flags. Every value, the error code included,
 * is kept as a String, and nothing here parses, checks or defaults it. The nested GroupChatData
 * shares its simple name with GroupChatBean.GroupChatData but is a separate class whose list holds
 * FriendChatList, so code that uses both has to qualify them with the outer class name. Getters
 * hand back the stored references unchanged.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class FriendChatBean {

    private GroupChatData data;
    /**
     * The error code is a String here, unlike the int in FriendBean, GroupBean and MessageBean, so
     * it reads as null when unset and has to be compared with equals, since == only compares
     * references.
     */
    private String error;
    private String errorMsg;

    public GroupChatData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(GroupChatData data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class GroupChatData {
        /**
         * Stays null until set; getList returns it unchanged, so a for-each over it throws
         * NullPointerException when nothing was set.
         */
        private List<FriendChatList> list;
        private String uptime;

        public List<FriendChatList> getList() {
            return list;
        }

        public String getUptime() {
            return uptime;
        }

        public void setList(List<FriendChatList> list) {
            this.list = list;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }


    }

    /**
     * One chat record with every field held as a String, including ones that read as numbers or
     * flags such as width, height, file_size, long_time, is_recall and is_can_recall, so any
     * arithmetic or boolean test on them first needs a parse that copes with null.
     */
    public static class FriendChatList {
        private String id;
        private String msectime;
        private String type;
        private String touid;
        private String message;
        private String issys;
        private String is_oss;
        private String pic_path;
        private String voice_path;
        private String long_time;
        private String file_size;
        private String video_path;
        private String video_img;
        /**
         * Both stay null unless set; turning them into numbers with Integer.parseInt throws
         * NumberFormatException for null or for non-digit text, for example "640px".
         */
        private String width;
        private String height;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        /**
         * These accessors use is_listened, which is declared further down; Java lets methods refer
         * to a field declared later in the class, so moving the declaration changes nothing.
         */
        public String getIs_listened() {
            return is_listened;
        }

        public void setIs_listened(String is_listened) {
            this.is_listened = is_listened;
        }

        private String is_listened;
        private String add_time;
        private String user_id;
        /**
         * groupid and touid are both kept here, while GroupChatBean.GroupChatList names its group
         * field groupchat_id, so code that reads both record types has to call the matching getter
         * for each.
         */
        private String groupid;
        private String times;
        private String name;
        private String head_img_url;

        private String is_recall;
        private String is_can_recall;
        private String is_title;

        private String status;
        private String img_type;


        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getIs_recall() {
            return is_recall;
        }

        public void setIs_recall(String is_recall) {
            this.is_recall = is_recall;
        }

        public String getIs_can_recall() {
            return is_can_recall;
        }

        public void setIs_can_recall(String is_can_recall) {
            this.is_can_recall = is_can_recall;
        }

        public String getIs_title() {
            return is_title;
        }

        public void setIs_title(String is_title) {
            this.is_title = is_title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVoice_path() {
            return voice_path;
        }

        public void setVoice_path(String voice_path) {
            this.voice_path = voice_path;
        }

        public String getLong_time() {
            return long_time;
        }

        public void setLong_time(String long_time) {
            this.long_time = long_time;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsectime() {
            return msectime;
        }

        public void setMsectime(String msectime) {
            this.msectime = msectime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTouid() {
            return touid;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getIssys() {
            return issys;
        }

        public void setIssys(String issys) {
            this.issys = issys;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }



        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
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

        public String getIs_oss() {
            return is_oss;
        }

        public void setIs_oss(String is_oss) {
            this.is_oss = is_oss;
        }
    }
}
