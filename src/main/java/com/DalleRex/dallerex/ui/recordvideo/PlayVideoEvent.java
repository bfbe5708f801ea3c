/*
 * Carries a video's path, a time value and an optional title to event subscribers. Values are set
 * only through the constructors, since there are no setters.
 */
package com.DalleRex.dallerex.ui.recordvideo;

public class PlayVideoEvent {
    private String path;
    private int time;
    private String title;

    /**
     * Leaves title null, so getTitle returns null for events built with this constructor.
     */
    public PlayVideoEvent(String path, int time) {
        this.path = path;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getTime() {
        return time;
    }

    public PlayVideoEvent(String path, String title, int time) {
        this.path = path;
        this.time = time;
        this.title = title;
    }
}
