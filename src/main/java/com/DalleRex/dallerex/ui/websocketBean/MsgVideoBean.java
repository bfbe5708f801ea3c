/*
 * Holds twenty-four string fields, each with a direct getter and setter and no other behaviour.
 * Sizes, dimensions and flags all arrive and leave as text, so numeric work such as computing an
 * aspect ratio needs parsing by the caller. With no toString, equals or hashCode declared,
 * instances print and compare by Object identity.
 */
package com.DalleRex.dallerex.ui.websocketBean;

public class MsgVideoBean {

    private String type;
    private String msgtype;
    private String id;
    private String user_id;
    private String message;
    private String add_time;
    private String name;
    private String head_img_url;
    /**
     * Like is_title and is_oss below, a text flag rather than a boolean; callers must compare the
     * string themselves.
     */
    private String is_can_recall;
    private String question_id;
    private String question_message;
    private String question;
    private String question_uname;
    /**
     * Stored as text; nothing here restricts it to particular values.
     */
    private String is_title;
    private String identity;
    private String source;
    private String is_oss;
    /**
     * Text, not a number: a value such as "1048576" must be parsed by the caller before any
     * arithmetic, and non-numeric content is stored just the same.
     */
    private String file_size;
    /**
     * Kept verbatim; no trimming, separator handling or prefixing happens here.
     */
    private String video_path;

    /**
     * Text only; no unit or range is enforced.
     */
    private String times;
    /**
     * imgwidth and imgheight are distinct from width and height declared below; they may hold,
     * say, 1920 by 1080 here and 640 by 360 there, and nothing reconciles the two pairs.
     */
    private String imgwidth;
    private String imgheight;

    /**
     * To get a ratio the caller must parse both values, e.g. "1920" and "1080" become 1920/1080,
     * which reduces to 16:9.
     */
    private String width;
    private String height;

    /**
     * Every getter returns the stored reference or null if its setter was never called; no
     * defaults are supplied.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getFile_size() {
        return file_size;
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

    public String getIs_title() {
        return is_title;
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

    public String getVideo_path() {
        return video_path;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Setters accept any string, including null or empty, and simply overwrite the previous value.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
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

    public void setIs_title(String is_title) {
        this.is_title = is_title;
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

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
