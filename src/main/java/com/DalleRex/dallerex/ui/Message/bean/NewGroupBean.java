/*
 * Has a getter only for data, so callers reach the rows through getData().getList(). Every row
 * value stays a String as sent, with no parsing here.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the group search: groups with their member count, some members, and whether the user
 * is already a member ("1").
 */
public class NewGroupBean {
    private int error;
    private String errorMsg;
    private NewGroupData data;

    public NewGroupData getData() {
        return data;
    }

    public static class NewGroupData {
        private List<NewGroupList> list;

        public List<NewGroupList> getList() {
            return list;
        }
    }

    /**
     * Serializable, so a row can be put in a Bundle or Intent extra as one object.
     */
    public static class NewGroupList implements Serializable {
        private String id;
        private String group_name;
        private String total_users;
        private String is_groupchat_member;
        /**
         * Members use MessageBean's GroupUserList type rather than a type of their own.
         */
        private List<MessageBean.GroupUserList> group_users_list;

        public String getId() {
            return id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getTotal_users() {
            return total_users;
        }

        /**
         * Compare with '1' as a string, since the value is never turned into a boolean here.
         */
        public String getIs_groupchat_member() {
            return is_groupchat_member;
        }

        public List<MessageBean.GroupUserList> getGroup_users_list() {
            return group_users_list;
        }
    }
}
