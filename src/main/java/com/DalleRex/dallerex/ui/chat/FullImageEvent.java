/*
 * Carries an image URL plus a screen rectangle (left, top, width, height) as plain settable
 * fields; FullImageActivity reads only the URL, the rectangle is left to whoever uses it.
 */
package com.DalleRex.dallerex.ui.chat;

/**
 * Sticky event for FullImageActivity: the image and the screen rectangle it grows from.
 */
public class FullImageEvent {
    private int left;
    private int top;
    private int width;
    private int height;
    private String imgUrl;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
