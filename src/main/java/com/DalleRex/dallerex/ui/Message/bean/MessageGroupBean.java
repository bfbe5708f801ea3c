package com.DalleRex.dallerex.ui.Message.bean;

/**
 * One friend of message/friends. The pair is stored both ways round, so the friend is whichever of
 * user_id and friend_id is not the current user. sortLetters is the index letter of the A-Z bar.
 */
public class MessageGroupBean {
    private String user_id;
    private String friend_id;
    private String name;
    private String avatar;
    private String sortLetters;

    public String getUser_id() {
        return user_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
