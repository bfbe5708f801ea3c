package com.DalleRex.dallerex.ui.chat;

/**
 * The message of the older ChatAdapter: a ChatMessage whose type is its view type.
 */
public class MessageInfo extends ChatMessage {

    public int getType() {
        return getMessageType();
    }
}
