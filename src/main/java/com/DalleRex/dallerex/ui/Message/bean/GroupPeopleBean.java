/*
 * Models a response listing group members: data holds a list of MessageBean.GroupUserList entries,
 * with an int error and a text errorMsg beside it.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class GroupPeopleBean {

    private GroupPeopleData data;
    private int error;
    private String errorMsg;

    public GroupPeopleData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(GroupPeopleData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class GroupPeopleData {
        /**
         * Shares its element type with GroupBean.GroupList, so a member list from either response
         * fits anywhere a List<MessageBean.GroupUserList> is expected.
         */
        private List<MessageBean.GroupUserList> list;

        public List<MessageBean.GroupUserList> getList() {
            return list;
        }

        public void setList(List<MessageBean.GroupUserList> list) {
            this.list = list;
        }

    }
}
