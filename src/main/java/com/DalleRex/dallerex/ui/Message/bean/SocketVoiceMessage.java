package com.DalleRex.dallerex.ui.Message.bean;

/**
 * A voice frame (msgtype "1") of the chat socket; long_time is the length in seconds.
 */
public class SocketVoiceMessage extends SocketTextMessage {
    private String long_time;

    public String getLong_time() {
        return long_time;
    }
}
