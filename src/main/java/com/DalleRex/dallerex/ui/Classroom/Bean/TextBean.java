/*
 * Carries one chat frame both ways: a sender fills it through the setters, and a received frame is
 * read through the getters. Alongside the text and sender identity it holds question fields: a
 * flag, the question id, its text, the asker's name and a QuestionInfo list. Every field apart
 * from that list is a string, and a field nothing sets stays null.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A chat frame of the live-room websocket (type "msg"), sent and received as JSON.
 */
public class TextBean {

    /**
     * Nothing here checks or defaults a field, so a frame built without setType keeps type null.
     */
    private String type;
    private String msg_type;
    private String room_id;
    private String message;
    private String id;
    private String user_id;
    private String name;
    private String head_img_url;
    private String identity;
    private String client_name;
    private String question;
    /**
     * is_question is a string, not a boolean, so a test on it compares text with equals.
     */
    private String is_question;
    private String question_id;
    private String question_message;
    private String question_uname;
    /**
     * Holds the subclass QuestionInfo, which adds no members to VideoChatBean.QuestionInfo; a List
     * of the parent type cannot be assigned here, because generics are invariant.
     */
    private List<QuestionInfo> question_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getIs_question() {
        return is_question;
    }

    public void setIs_question(String is_question) {
        this.is_question = is_question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_message() {
        return question_message;
    }

    public void setQuestion_message(String question_message) {
        this.question_message = question_message;
    }

    public String getQuestion_uname() {
        return question_uname;
    }

    public void setQuestion_uname(String question_uname) {
        this.question_uname = question_uname;
    }

    public List<QuestionInfo> getQuestion_info() {
        return question_info;
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show through
     * this frame.
     */
    public void setQuestion_info(List<QuestionInfo> question_info) {
        this.question_info = question_info;
    }

    /**
     * The same as VideoChatBean.QuestionInfo, under the name the sender uses.
     */

    public static class QuestionInfo extends VideoChatBean.QuestionInfo {
    }

    /**
     * Writes the same identity field as setIdentity, so whichever of the two runs last decides
     * what getIdentity returns.
     */
    public void setUserIdentity(String identity) {
        this.identity = identity;
    }
}
