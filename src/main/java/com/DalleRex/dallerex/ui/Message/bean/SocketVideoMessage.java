package com.DalleRex.dallerex.ui.Message.bean;

/**
 * A video frame (msgtype "4"/"5") of the chat socket; message is the video path, video_path its cover.
 */
public class SocketVideoMessage extends SocketPicMessage {
    private String video_path;

    public String getVideo_path() {
        return video_path;
    }
}
