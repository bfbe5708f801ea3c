/*
 * Holds a response envelope: an int error, a text errorMsg and a data part whose one field is a
 * list of MessageGroupBean entries, each reached through plain getters and setters.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class FriendBean {

    private FriendData data;
    /**
     * A primitive int, so a code that is never set reads as 0.
     */
    private int error;
    private String errorMsg;

    public FriendData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(FriendData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class FriendData {
        /**
         * Stays null until set, and getList returns this same reference, so changes made through
         * it show in the bean.
         */
        private List<MessageGroupBean> list;

        public List<MessageGroupBean> getList() {
            return list;
        }

        public void setList(List<MessageGroupBean> list) {
            this.list = list;
        }


    }
}
