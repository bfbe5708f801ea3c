/*
 * Models a response whose data holds a single groupchat_ids String, next to an int error and a
 * text errorMsg.
 */
package com.DalleRex.dallerex.ui.Message.bean;

public class GroupIdsBean {

    private GroupIdsData data;
    private int error;
    private String errorMsg;

    public GroupIdsData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(GroupIdsData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class GroupIdsData {
        /**
         * A single String rather than a list; nothing here splits or checks it, and it stays null
         * until set.
         */
        private String groupchat_ids;

        public String getGroupchat_ids() {
            return groupchat_ids;
        }

        public void setGroupchat_ids(String groupchat_ids) {
            this.groupchat_ids = groupchat_ids;
        }
    }
}
