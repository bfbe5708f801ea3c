/*
 * Holds one chat message as plain mutable fields that the chat screens fill and read, with many
 * accessors mapping onto a single field. The body has two backing fields, text and message, and
 * getMessage and getContent each fall back to the other but prefer opposite ones, so a body set
 * through either setter reads back through both. Width and height serve both the image and video
 * getters, direction doubles as the view type, and progress starts at -1. Nothing validates or
 * converts values, so sizes and flags stay strings exactly as set.
 */
package com.DalleRex.dallerex.ui.chat;

import android.graphics.Bitmap;

/**
 * One chat bubble. msgType: "1" voice, "2" text, "3" image, "4"/"5" video, "6" class card,
 * "10101" notice line. direction 1 = received, 2 = sent (also the adapter's view type). status:
 * 3 sending, 4 failed, 5 sent. The input panels, the history loader and the two holders use
 * different names for the same fields; each alias below reads or writes the one field.
 */
public class ChatMessage {
    private String userId;
    private String msgType;
    /**
     * Two backing fields for the body: when both are set, getMessage returns message and
     * getContent returns text, so the two getters can disagree.
     */
    private String text;
    private String message;
    /**
     * addTime is the only field behind both getDate and getTime.
     */
    private String addTime;
    private String times;
    /**
     * Defaults to 0 until setLongTime is called; getVoiceTime reads the same value.
     */
    private long longTime;
    private String headImgUrl;
    private String coverUrl;
    private String videoUrl;
    private String imageUrl;
    /**
     * Read back through both getIsSystem and getNoticeFlag.
     */
    private String isSys;
    private String sourcePath;
    /**
     * readStatus and isRead are separate fields, so setReadStatus does not change what getIsRead
     * returns.
     */
    private String readStatus;
    private String isRead;
    private String isService;
    /**
     * Defaults to 0, which is neither received nor sent, until setDirection is called.
     */
    private int direction;
    /**
     * One width/height pair per message; every image and video size getter returns these same
     * strings.
     */
    private String width;
    private String height;
    /**
     * Defaults to 0, none of the listed sending states, until setStatus is called.
     */
    private int status;
    private int progress = -1;
    private String classId;
    private String className;
    private String classPrice;
    private String classImgPath;
    /**
     * A bitmap kept in memory with the message; both video bitmap getters return this same object.
     */
    private Bitmap thumbnail;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setType(String type) {
        this.msgType = type;
    }

    public String getContentType() {
        return msgType;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The text of a text message, or the file path or URL of a voice message.
     */
    public String getMessage() {
        // Example: after setText("hi") alone this returns "hi"; after also calling
        // setMessage("/v.amr") it returns "/v.amr" while getContent still returns "hi".
        return message != null ? message : text;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        // Mirror of getMessage with text preferred; null only when both fields are null.
        return text != null ? text : message;
    }

    public String getVoicePath() {
        // Reads message alone, with no fallback to text, so a voice path must be set through
        // setMessage.
        return message;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDate() {
        return addTime;
    }

    public String getTime() {
        return addTime;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Voice length in seconds.
     */
    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public long getVoiceTime() {
        return longTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeaderUrl() {
        return headImgUrl;
    }

    public String getHeaderImg() {
        return headImgUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoCoverUrl() {
        return coverUrl;
    }

    public String getVideoCover() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoUrl = videoPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imageUrl = imagePath;
    }

    public String getImgUrl() {
        return imageUrl;
    }

    public void setIsSys(String isSys) {
        this.isSys = isSys;
    }

    public String getIsSystem() {
        return isSys;
    }

    public String getNoticeFlag() {
        return isSys;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSource() {
        return sourcePath;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsService(String isService) {
        this.isService = isService;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The adapter's view type: 1 received (ChatAcceptViewHolder), 2 sent (ChatSendViewHolder).
     */
    public int getMessageType() {
        return direction;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVideoWidth() {
        return width;
    }

    public String getVideoHeight() {
        return height;
    }

    public String getImgWidth() {
        return width;
    }

    public String getImgHeight() {
        return height;
    }

    public String getImageWidth() {
        return width;
    }

    public String getImageHeight() {
        return height;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSendState() {
        return status;
    }

    /**
     * Upload progress 1..100; -1 when nothing is uploading.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public void setClassImgPath(String classImgPath) {
        this.classImgPath = classImgPath;
    }

    public String getClassImg() {
        return classImgPath;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Bitmap getVideoBitmap() {
        return thumbnail;
    }

    public Bitmap getVideoCoverBitmap() {
        return thumbnail;
    }

    @Override
    public String toString() {
        // Uses getMessage, so the printed body falls back to text when message is null.
        return "ChatMessage{userId=" + userId + ", msgType=" + msgType + ", message=" + getMessage()
                + ", imageUrl=" + imageUrl + ", videoUrl=" + videoUrl + ", direction=" + direction
                + ", status=" + status + "}";
    }
}
