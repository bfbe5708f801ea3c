/*
 * Holds a refresh flag and a type label for an event. The one-argument constructor leaves the type
 * at its default "publish", and the two-argument constructor sets both values.
 */
package com.DalleRex.dallerex.ui.Find.bean;

public class RefreshEvent {

    private boolean isRefresh = false;
    private String type = "publish";

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getType() {
        return type;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RefreshEvent(boolean isRefresh, String type) {
        this.isRefresh = isRefresh;
        this.type = type;
    }
}
