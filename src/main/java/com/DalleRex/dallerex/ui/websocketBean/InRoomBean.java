/*
 * Holds three strings, type, user_id and room_id, each read and written only through a plain
 * accessor, plus a toString that quotes every value. Nothing is checked or parsed, and an unset
 * field stays null.
 */
package com.DalleRex.dallerex.ui.websocketBean;

public class InRoomBean {

    private String type;
    private String user_id;
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the word null inside quotes, for example
        // type='null', so an empty string and a missing value look different here.
        return "InRoomBean{" +
                "type='" + type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", room_id='" + room_id + '\'' +
                '}';
    }
}
