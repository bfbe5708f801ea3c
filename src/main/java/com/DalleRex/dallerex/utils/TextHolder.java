package com.DalleRex.dallerex.utils;

/**
 * Event carrying one piece of text, e.g. the WeChat login code.
 */
public class TextHolder {
    private final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
