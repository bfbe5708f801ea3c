/*
 * Holds eighteen fields, seventeen strings and a list of ChatBean.ChatDataList entries, each
 * reached only through a plain getter and setter. No accessor validates or converts its value, and
 * any field never set reads as null. Its toString reports only part of the state, so its output
 * cannot be relied on to show the question-related fields or the list.
 */
package com.DalleRex.dallerex.ui.websocketBean;

import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;

import java.util.List;

public class MsgTextBean {

    private String type;
    private String msgtype;
    private String room_id;
    private String id;
    private String user_id;
    private String message;
    /**
     * A string, not a boolean; any test of whether this record is a question has to compare text
     * in the caller.
     */
    private String is_question;
    private String question_id;
    private String question_message;
    private String question;

    private String question_uname;
    private String client_id;
    private String name;
    private String head_img_url;
    /**
     * user_identity and identity below are two independent fields; setting one leaves the other
     * untouched.
     */
    private String user_identity;
    private String identity;

    /**
     * Carried as given and left out of toString, so it never shows in printed output.
     */
    private String touid;

    /**
     * The setter stores the caller's list reference itself, so later additions or removals made
     * through that list also show up through getQuestion_info, and a null argument is kept as
     * null.
     */
    private List<ChatBean.ChatDataList> question_info;

    public String getClient_id() {
        return client_id;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIs_question() {
        return is_question;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    /**
     * Returns the stored list object, not a copy; modifying the returned list changes what this
     * bean holds.
     */
    public List<ChatBean.ChatDataList> getQuestion_info() {
        return question_info;
    }

    public String getQuestion_message() {
        return question_message;
    }

    public String getQuestion_uname() {
        return question_uname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTouid() {
        return touid;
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

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIs_question(String is_question) {
        this.is_question = is_question;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    /**
     * Replaces the whole list reference; nothing merges the new entries with earlier ones.
     */
    public void setQuestion_info(List<ChatBean.ChatDataList> question_info) {
        this.question_info = question_info;
    }

    public void setQuestion_message(String question_message) {
        this.question_message = question_message;
    }

    public void setQuestion_uname(String question_uname) {
        this.question_uname = question_uname;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTouid(String touid) {
        this.touid = touid;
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

    @Override
    public String toString() {
        // Covers ten of the eighteen fields; is_question, question_id, question_message, question,
        // question_uname, identity, touid and question_info are left out, so two beans that differ
        // only in those print identically.
        return "MsgTextBean{" +
                "type='" + type + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", room_id='" + room_id + '\'' +
                ", id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", message='" + message + '\'' +
                ", client_id='" + client_id + '\'' +
                ", name='" + name + '\'' +
                ", head_img_url='" + head_img_url + '\'' +
                ", user_identity='" + user_identity + '\'' +
                '}';
    }
}
