/*
 * Holds nineteen strings and one list of ChatBean.ChatDataList entries, all reached through plain
 * getters and setters with no checks. It shares most fields with MsgTextBean, including the
 * question and identity fields and the same list type, but has no touid and adds is_oss, ppt_goto
 * and long_time. No toString is declared, so printing an instance shows only Object's default
 * identity form.
 */
package com.DalleRex.dallerex.ui.websocketBean;

import com.DalleRex.dallerex.ui.Classroom.Bean.ChatBean;

import java.util.List;

public class MsgVoiceBean {

    private String type;
    private String msgtype;
    private String id;
    private String user_id;
    private String message;
    private String name;
    private String head_img_url;
    private String question_id;
    private String question_message;
    private String question;

    private String question_uname;
    private String client_id;
    /**
     * user_identity and identity are kept separately; nothing copies one into the other.
     */
    private String user_identity;
    private String identity;
    /**
     * A text flag, like is_question below; callers must compare the string rather than read a
     * boolean.
     */
    private String is_oss;

    private String is_question;
    private String room_id;
    /**
     * Stored as given; nothing here checks it against any range or parses it as a number.
     */
    private String ppt_goto;
    /**
     * Text, not a number: a value such as "15" must be parsed before any arithmetic, and an
     * unparseable string passes through untouched.
     */
    private String long_time;

    /**
     * Holds whatever list reference was last passed to the setter, so changes made through that
     * list by the caller are visible here too, and null stays null.
     */
    private List<ChatBean.ChatDataList> question_info;

    /**
     * Getters return stored values directly, so any field never set reads as null.
     */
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

    public String getIs_oss() {
        return is_oss;
    }

    public String getIs_question() {
        return is_question;
    }

    public String getLong_time() {
        return long_time;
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

    public String getPpt_goto() {
        return ppt_goto;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    /**
     * Returns the stored list itself rather than a copy; editing it edits this bean's contents.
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

    public void setIs_oss(String is_oss) {
        this.is_oss = is_oss;
    }

    public void setIs_question(String is_question) {
        this.is_question = is_question;
    }

    public void setLong_time(String long_time) {
        this.long_time = long_time;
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

    public void setPpt_goto(String ppt_goto) {
        this.ppt_goto = ppt_goto;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    /**
     * Replaces the list reference wholesale; earlier entries are not merged or kept.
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }
}
