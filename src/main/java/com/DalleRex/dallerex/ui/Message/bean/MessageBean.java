/*
 * Models a conversation list response: data holds MessageList entries, each carrying ids such as
 * uid, touid and groupchat_id, noread_num, last_msg with its times, a member list of GroupUserList
 * and a GroupChatInfo record. GroupBean and GroupPeopleBean also use GroupUserList as their member
 * type, so its fields shape those responses too. Every class here implements Serializable, unlike
 * FriendBean, FriendChatBean, GroupBean, GroupChatBean, GroupIdsBean, GroupPeopleBean and
 * ImExtraBean. All values are Strings except the int error, and nothing here parses or validates
 * them.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class and all its nested beans implement Serializable. Every object reachable from data must
 * implement it too before an instance is written, or writeObject throws NotSerializableException.
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Most field
 * changes alter it, and streams written before the change then fail to read back.
 */
public class MessageBean implements Serializable {

    private MessageData data;
    private int error;
    private String errorMsg;

    public MessageData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class MessageData implements Serializable {
        /**
         * The field is declared as List, an interface that does not extend Serializable, so the
         * compiler cannot catch a list implementation that is not serializable being passed to
         * setList.
         */
        private List<MessageList> list;

        public List<MessageList> getList() {
            return list;
        }

        public void setList(List<MessageList> list) {
            this.list = list;
        }

    }

    public static class MessageList implements Serializable {
        private String id;
        private String uid;
        private String username;
        private String touid;
        private String head_img_url;
        /**
         * is_user_del and is_touid_del are independent text flags; setting one never changes the
         * other.
         */
        private String is_user_del;
        private String groupchat_id;
        private String is_touid_del;
        /**
         * A String count; using it as a number needs Integer.parseInt, which throws
         * NumberFormatException for null or non-digit text.
         */
        private String noread_num;
        private String type;
        /**
         * lasttimes and last_time are separate fields with near-identical names; each has its own
         * getter and setter, and neither is derived from the other.
         */
        private String lasttimes;
        private String last_msg;
        private String is_disturb;
        private String last_time;

        /**
         * Stays null until set; a for-each over getGroup_users_list() then throws
         * NullPointerException.
         */
        private List<GroupUserList> group_users_list;
        /**
         * GroupChatInfo carries its own id and user_id, separate from this entry's id, uid and
         * groupchat_id; nothing here checks that groupchat_id matches groupchat_info's id.
         */
        private GroupChatInfo groupchat_info;

        public List<GroupUserList> getGroup_users_list() {
            return group_users_list;
        }

        public void setGroup_users_list(List<GroupUserList> group_users_list) {
            this.group_users_list = group_users_list;
        }

        public GroupChatInfo getGroupchat_info() {
            return groupchat_info;
        }

        public void setGroupchat_info(GroupChatInfo groupchat_info) {
            this.groupchat_info = groupchat_info;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTouid() {
            return touid;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getIs_user_del() {
            return is_user_del;
        }

        public void setIs_user_del(String is_user_del) {
            this.is_user_del = is_user_del;
        }

        public String getGroupchat_id() {
            return groupchat_id;
        }

        public void setGroupchat_id(String groupchat_id) {
            this.groupchat_id = groupchat_id;
        }

        public String getIs_touid_del() {
            return is_touid_del;
        }

        public void setIs_touid_del(String is_touid_del) {
            this.is_touid_del = is_touid_del;
        }

        public String getNoread_num() {
            return noread_num;
        }

        public void setNoread_num(String noread_num) {
            this.noread_num = noread_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLasttimes() {
            return lasttimes;
        }

        public void setLasttimes(String lasttimes) {
            this.lasttimes = lasttimes;
        }

        public String getLast_msg() {
            return last_msg;
        }

        public void setLast_msg(String last_msg) {
            this.last_msg = last_msg;
        }

        public String getIs_disturb() {
            return is_disturb;
        }

        public void setIs_disturb(String is_disturb) {
            this.is_disturb = is_disturb;
        }
    }

    /**
     * GroupBean.GroupList and GroupPeopleBean.GroupPeopleData use this class as their member type
     * as well, so adding, removing or renaming a field here also changes what those responses
     * hold.
     */
    public static class GroupUserList implements Serializable {
        private String user_id;
        /**
         * nickname and name are both kept, and nothing here picks one over the other.
         */
        private String nickname;
        private String name;
        private String head_img_url;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
    }

    /**
     * Serializable, like GroupUserList. It is reached through MessageList, which is
     * Serializable too.
     */
    public static class GroupChatInfo implements Serializable {

        private String id;
        private String group_sn;
        /**
         * This user_id belongs to the group record and is distinct from the user_id values in
         * group_users_list; nothing links the two.
         */
        private String user_id;
        private String group_name;
        private String qrcode_img;
        private String notice;
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroup_sn() {
            return group_sn;
        }

        public void setGroup_sn(String group_sn) {
            this.group_sn = group_sn;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getQrcode_img() {
            return qrcode_img;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }

}
