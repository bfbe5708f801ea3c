// Stand-in for the Aliyun player SDK's TrackInfo (com.aliyun.player.nativeclass): one stream of an on-demand video,
// here one definition (quality) with its file format and size.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private final int index;
    private final String vodDefinition;
    private final String vodFormat;
    private final long vodFileSize;

    public TrackInfo(int index, String vodDefinition, String vodFormat, long vodFileSize) {
        this.index = index;
        this.vodDefinition = vodDefinition;
        this.vodFormat = vodFormat;
        this.vodFileSize = vodFileSize;
    }

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodFormat() {
        return vodFormat;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }
}
