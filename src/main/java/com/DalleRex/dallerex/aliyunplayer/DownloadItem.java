package com.DalleRex.dallerex.aliyunplayer;

/**
 * A row of the download list: the download, and whether the list is being edited and this row ticked.
 */
public class DownloadItem {
    private AliyunDownloadMediaInfo mediaInfo;
    private boolean editing;
    private boolean checked;

    public DownloadItem(AliyunDownloadMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public AliyunDownloadMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(AliyunDownloadMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
