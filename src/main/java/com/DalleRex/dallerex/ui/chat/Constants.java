/*
 * Integer codes for chat rows: 1 and 2 pick the view type, 3 to 5 the send state, plus a log tag.
 */
package com.DalleRex.dallerex.ui.chat;

public class Constants {

    public static final int CHAT_ITEM_TYPE_LEFT = 1; // 接收到的消息
    public static final int CHAT_ITEM_TYPE_RIGHT = 2; // 自己发送的消息



    public static final int CHAT_ITEM_SENDING = 3; //发送中
    public static final int CHAT_ITEM_SEND_ERROR = 4; //发送失败
    public static final int CHAT_ITEM_SEND_SUCCESS = 5; //发送成功


    public static final String TAG = "jdoe";

}
