package com.DalleRex.dallerex.aliyunplayer;

import java.util.List;

/**
 * Receives the saved downloads once they are loaded (on the main thread).
 */
public interface DownloadListCallback {
    void onLoaded(List<AliyunDownloadMediaInfo> list);
}
