/*
 * Models a response carrying one batch of group chat records. The outer bean holds data with error
 * and errorMsg as text, data holds the list and an uptime string, and each GroupChatList entry
 * describes one record. Entries carry user details, message text, media paths and sizes, read and
 * recall flags, and camelCase class fields (classTitle, classPrice, classId, classImgPath) beside
 * the snake_case ones. All entry values are Strings and nothing here converts or validates them.
 * Its data class has the same shape as FriendChatBean's GroupChatData, but the element classes
 * differ, so the two cannot be swapped.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class GroupChatBean {

    private GroupChatData data;
    /**
     * A String code, so a missing value reads as null rather than 0, and an equality test needs
     * equals, not ==.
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

    /**
     * Same simple name as FriendChatBean.GroupChatData; importing one hides the other, so files
     * that use both have to name them with their outer class.
     */
    public static class GroupChatData {
        private List<GroupChatList> list;
        private String uptime;

        public List<GroupChatList> getList() {
            return list;
        }

        public String getUptime() {
            return uptime;
        }

        public void setList(List<GroupChatList> list) {
            this.list = list;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }
    }

    /**
     * One group chat record keyed by id and groupchat_id, with user_id, name and head_img_url;
     * compared with FriendChatBean.FriendChatList it adds msgtype, source_path, is_service,
     * read_status, identity, is_read and the class fields, and lacks touid, groupid, pic_path,
     * voice_path, video_img, is_title and status.
     */
    public static class GroupChatList {
        private String id;
        private String head_img_url;
        private String user_id;
        private String groupchat_id;
        private String name;
        private String message;
        private String type;
        private String times;
        private String issys;
        /**
         * is_listened, read_status and is_read are three separate text flags; each setter changes
         * only its own field, and nothing here keeps them consistent with one another.
         */
        private String is_listened;
        private String img_type;
        private String add_time;
        /**
         * msgtype sits beside type as a second String, and neither is checked against the other.
         */
        private String msgtype;
        private String source_path;
        private String video_path;
        private String msectime;
        private String is_service;
        private String read_status;
        private String file_size;
        private String height;
        private String width;
        private String long_time;

        /**
         * is_oss, is_recall and is_can_recall are flags held as text, so comparing them with a
         * constant placed on the left of equals avoids a NullPointerException when a field was
         * never set.
         */
        private String is_oss;
        private String is_recall;
        private String is_can_recall;

        private String identity;
        private String classTitle;
        /**
         * Kept as text, so a value such as "19.90" keeps its digits exactly as given; arithmetic
         * needs a parse, and Double.parseDouble throws NullPointerException when the field is
         * null.
         */
        private String classPrice;
        private String classId;
        private String classImgPath;
        private String is_read;

        public String getIs_oss() {
            return is_oss;
        }

        public void setIs_oss(String is_oss) {
            this.is_oss = is_oss;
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

        public String getLong_time() {
            return long_time;
        }

        public void setLong_time(String long_time) {
            this.long_time = long_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGroupchat_id() {
            return groupchat_id;
        }

        public void setGroupchat_id(String groupchat_id) {
            this.groupchat_id = groupchat_id;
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

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getIssys() {
            return issys;
        }

        public void setIssys(String issys) {
            this.issys = issys;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public String getSource_path() {
            return source_path;
        }

        public void setSource_path(String source_path) {
            this.source_path = source_path;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getMsectime() {
            return msectime;
        }

        public void setMsectime(String msectime) {
            this.msectime = msectime;
        }

        public String getIs_service() {
            return is_service;
        }

        public void setIs_service(String is_service) {
            this.is_service = is_service;
        }

        public String getIs_listened() {
            return is_listened;
        }

        public void setIs_listened(String is_listened) {
            this.is_listened = is_listened;
        }

        public String getRead_status() {
            return read_status;
        }

        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getClassPrice() {
            return classPrice;
        }

        public void setClassPrice(String classPrice) {
            this.classPrice = classPrice;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassImgPath() {
            return classImgPath;
        }

        public void setClassImgPath(String classImgPath) {
            this.classImgPath = classImgPath;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
