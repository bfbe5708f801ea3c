package com.DalleRex.dallerex.ui.music.bean;

/**
 * Posted when a row starts a track, so the play bar shows it before the player reports back.
 */
public class MusicControllEvent {
    private String title;
    private String cover;
    private String name;

    public MusicControllEvent(String title, String cover, String name) {
        this.title = title;
        this.cover = cover;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }
}
