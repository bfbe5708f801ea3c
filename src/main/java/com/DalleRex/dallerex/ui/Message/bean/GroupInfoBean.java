/*
 * Holds a group-info response: an error code and message wrap a GroupInfoData payload. The payload
 * nests a UserGroupInfo record, a MessageBean.GroupChatInfo, a member count, a manager field and a
 * list of MessageBean.GroupUserList entries. Every class here only stores and returns values
 * through plain getters and setters, with no checks or conversion. Any field that is never set
 * stays null, or 0 for error.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class GroupInfoBean {

    /**
     * Payload of the response; null until setData is called, so callers must check it before
     * reading nested fields.
     */
    private GroupInfoData data;
    /**
     * Kept as a raw int; this class gives no meaning to its values and defaults to 0 when unset.
     */
    private int error;
    private String errorMsg;

    public GroupInfoData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(GroupInfoData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class GroupInfoData {

        private UserGroupInfo useringroupinfo;
        private MessageBean.GroupChatInfo info;
        /**
         * The member count is stored as a String, not a number, so callers must parse it
         * themselves and handle a null or non-numeric value.
         */
        private String total_users;
        private String groupmanager;
        /**
         * Member entries reuse MessageBean's GroupUserList type, so both beans describe members
         * with the same shape and a change to that type affects both.
         */
        private List<MessageBean.GroupUserList> group_users_list;

        public UserGroupInfo getUseringroupinfo() {
            return useringroupinfo;
        }

        public MessageBean.GroupChatInfo getInfo() {
            return info;
        }

        public String getTotal_users() {
            return total_users;
        }

        public String getGroupmanager() {
            return groupmanager;
        }

        public List<MessageBean.GroupUserList> getGroup_users_list() {
            return group_users_list;
        }

        public void setUseringroupinfo(UserGroupInfo useringroupinfo) {
            this.useringroupinfo = useringroupinfo;
        }

        public void setInfo(MessageBean.GroupChatInfo info) {
            this.info = info;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }

        public void setGroupmanager(String groupmanager) {
            this.groupmanager = groupmanager;
        }

        public void setGroup_users_list(List<MessageBean.GroupUserList> group_users_list) {
            this.group_users_list = group_users_list;
        }

    }

    /**
     * Holds the requesting user's settings inside the group; both is_ flags are Strings rather
     * than booleans, so callers compare string values.
     */
    public static class UserGroupInfo {

        private String is_disturb;
        private String is_save_txunlu;
        private String head_img_url;
        private String name;
        private String nickname;

        public String getIs_disturb() {
            return is_disturb;
        }

        public String getIs_save_txunlu() {
            return is_save_txunlu;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setIs_disturb(String is_disturb) {
            this.is_disturb = is_disturb;
        }

        public void setIs_save_txunlu(String is_save_txunlu) {
            this.is_save_txunlu = is_save_txunlu;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
