/*
 * A plain mutable holder: each field has a getter and a setter, all values are Strings, and
 * nothing is checked or converted, so a field that is never set reads as null. It lets the
 * watch-history and collection fragments map answers of different shapes into one row shape.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

/**
 * One row of the watch-history and collection lists, filled by the fragments from their own answers.
 */
public class BuyAdapterBean {

    private String avatar;
    private String name;
    private String roomName;
    private String views;
    private String buyNums;
    private String buyTime;
    /**
     * price, buyTime and time are Strings with no parsing here, so any number or date formatting
     * must be done by whoever fills the row.
     */
    private String price;
    private String img_path;
    private String time;
    /**
     * id is set like the other fields; nothing here requires it to be non-null or unique.
     */
    private String id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(String buyNums) {
        this.buyNums = buyNums;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
