package com.DalleRex.dallerex.ui.Message.bean;

/**
 * An image frame (msgtype "3") of the chat socket; message is the image path on the upload host.
 */
public class SocketPicMessage extends SocketTextMessage {
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
