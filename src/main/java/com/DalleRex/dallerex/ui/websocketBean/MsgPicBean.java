/*
 * Holds twenty-two string fields, each exposed only through a matching getter and setter with no
 * logic between them. Every value, including sizes, dimensions and yes/no style flags, is stored
 * as text, so callers must parse or compare strings themselves. The class declares no toString,
 * equals or hashCode, so printing an instance or comparing two of them falls back to the
 * identity-based versions from Object.
 */
package com.DalleRex.dallerex.ui.websocketBean;

/**
 * Field and accessor names keep their underscored spellings, so getUser_id and setUser_id together
 * form the user_id property; renaming either side changes the property name that any name-based
 * tool would see.
 */
public class MsgPicBean {

    private String type;
    private String msgtype;
    private String id;
    private String user_id;
    private String message;
    private String add_time;
    private String name;
    private String head_img_url;
    /**
     * A String rather than a boolean, so comparing it against whatever flag value is expected has
     * to happen in the caller.
     */
    private String is_can_recall;
    private String question_id;
    private String question_message;
    private String question;
    private String question_uname;
    private String identity;
    private String source;
    /**
     * Also a text flag; nothing here turns it into a boolean or rejects other values.
     */
    private String is_oss;
    private String img_type;
    /**
     * height and width are separate from imgheight and imgwidth below; setting one pair never
     * updates the other, so they can disagree.
     */
    private String height;
    private String width;

    /**
     * Plain text; no unit, range or numeric check is applied here.
     */
    private String times;
    /**
     * For arithmetic such as an aspect ratio, values like "800" and "600" must first be parsed to
     * numbers by the caller before 800/600 can be computed.
     */
    private String imgwidth;
    private String imgheight;

    /**
     * All accessors below are direct field reads and writes: a getter on a field never set returns
     * null, and a setter accepts null or an empty string without complaint.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getImg_type() {
        return img_type;
    }

    public String getImgheight() {
        return imgheight;
    }

    public String getImgwidth() {
        return imgwidth;
    }

    public String getIs_can_recall() {
        return is_can_recall;
    }

    public String getIs_oss() {
        return is_oss;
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

    public String getQuestion_message() {
        return question_message;
    }

    public String getQuestion_uname() {
        return question_uname;
    }

    public String getSource() {
        return source;
    }

    public String getTimes() {
        return times;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Setters overwrite unconditionally; calling one twice keeps only the last value, and there is
     * no way to tell a field set to null from one never set.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setImgheight(String imgheight) {
        this.imgheight = imgheight;
    }

    public void setImgwidth(String imgwidth) {
        this.imgwidth = imgwidth;
    }

    public void setIs_can_recall(String is_can_recall) {
        this.is_can_recall = is_can_recall;
    }

    public void setIs_oss(String is_oss) {
        this.is_oss = is_oss;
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

    public void setQuestion_message(String question_message) {
        this.question_message = question_message;
    }

    public void setQuestion_uname(String question_uname) {
        this.question_uname = question_uname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
