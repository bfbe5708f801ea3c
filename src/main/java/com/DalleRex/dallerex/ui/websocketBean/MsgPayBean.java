/*
 * Carries four independent strings, type, msgtype, message and add_time, through matching getters
 * and setters, with a toString that shows them all. No field is validated or converted on the way
 * in or out, so each getter returns exactly what its setter last stored, or null if it was never
 * called.
 */
package com.DalleRex.dallerex.ui.websocketBean;

public class MsgPayBean {

    private String type;
    private String msgtype;
    private String message;
    /**
     * Kept as text; nothing here parses it as a time, so any format passes through unchanged.
     */
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order; an unset one appears as message='null'.
        return "MsgPayBean{" +
                "type='" + type + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", message='" + message + '\'' +
                ", add_time='" + add_time + '\'' +
                '}';
    }
}
