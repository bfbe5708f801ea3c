/*
 * Models a group listing response: data wraps a list of GroupList entries, each with an id, a
 * group_name and members typed as MessageBean.GroupUserList, next to an int error and a text
 * errorMsg. Because the member type is borrowed from MessageBean, any field change there changes
 * this response's shape too.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class GroupBean {

    private GroupData data;
    private int error;
    private String errorMsg;

    public GroupData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(GroupData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class GroupData {
        private List<GroupList> list;

        public List<GroupList> getList() {
            return list;
        }

        public void setList(List<GroupList> list) {
            this.list = list;
        }
    }

    public static class GroupList {
        private String id;
        private String group_name;
        /**
         * The element type is Serializable, but GroupList itself does not implement Serializable,
         * so a GroupList cannot go through Java serialization even though its members could.
         */
        private List<MessageBean.GroupUserList> group_users_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public List<MessageBean.GroupUserList> getGroup_users_list() {
            return group_users_list;
        }

        public void setGroup_users_list(List<MessageBean.GroupUserList> group_users_list) {
            this.group_users_list = group_users_list;
        }

    }



}
