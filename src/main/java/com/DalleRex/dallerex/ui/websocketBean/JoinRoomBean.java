/*
 * Holds one room-join message for the websocket layer as seven string fields. Each field has a
 * plain getter and setter with no validation, and toString lists all of them.
 */
package com.DalleRex.dallerex.ui.websocketBean;

public class JoinRoomBean {
    private String type;
    private String client_name;
    private String room_id;
    private String user_id;
    private String entertype;
    private String user_identity;
    /**
     * total_users is kept as text, so callers that need a count must parse it themselves.
     */
    private String total_users;

    public String getClient_name() {
        return client_name;
    }

    public String getEntertype() {
        return entertype;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTotal_users() {
        return total_users;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setEntertype(String entertype) {
        this.entertype = entertype;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTotal_users(String total_users) {
        this.total_users = total_users;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'. For example, an
     * unset room_id gives room_id='null'.
     */
    @Override
    public String toString() {
        return "JoinRoomBean{" +
                "type='" + type + '\'' +
                ", client_name='" + client_name + '\'' +
                ", room_id='" + room_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", entertype='" + entertype + '\'' +
                ", user_identity='" + user_identity + '\'' +
                ", total_users='" + total_users + '\'' +
                '}';
    }
}
