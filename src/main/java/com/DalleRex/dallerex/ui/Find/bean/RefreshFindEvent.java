/*
 * An immutable event carrying one flag, which is set in the constructor and read through
 * isRefresh.
 */
package com.DalleRex.dallerex.ui.Find.bean;

/**
 * 评论发出后通知短视频页刷新
 */
public class RefreshFindEvent {

    private boolean isRefresh;

    public RefreshFindEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
