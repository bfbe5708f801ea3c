package com.DalleRex.dallerex.ui.Message.bean;

/**
 * A text frame ("msg"/"chatmsg", msgtype "2") of the chat socket; the voice, image and video frames add to it.
 */
public class SocketTextMessage {
    private String user_id;
    private String groupid;
    private String message;
    private String msgtype;
    private String add_time;
    private String head_img_url;

    public String getUser_id() {
        return user_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getHead_img_url() {
        return head_img_url;
    }
}
