package com.DalleRex.dallerex.aliyunplayer;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

/**
 * Told by DownloadController how its downloads go, on the main thread: the definitions a prepared video offers
 * (onPrepared), a new download taken in (onAdd), waiting for a free slot (onWait), started (onStart), progress in
 * percent (onProgress), stopped (onStop), done (onCompletion), deleted (onDelete), failed (onError).
 * onAdded and onUpdate are other names some screens use for onAdd and onPending.
 */
public interface DownloadCallback {
    default void onPrepared(List<AliyunDownloadMediaInfo> infos) {
    }

    default void onAdd(AliyunDownloadMediaInfo info) {
        onAdded(info);
    }

    default void onAdded(AliyunDownloadMediaInfo info) {
    }

    default void onPending(AliyunDownloadMediaInfo info) {
        onUpdate(info);
    }

    default void onUpdate(AliyunDownloadMediaInfo info) {
    }

    default void onWait(AliyunDownloadMediaInfo info) {
    }

    default void onStart(AliyunDownloadMediaInfo info) {
    }

    default void onProgress(AliyunDownloadMediaInfo info, int percent) {
    }

    default void onFileProgress(AliyunDownloadMediaInfo info) {
    }

    default void onStop(AliyunDownloadMediaInfo info) {
    }

    default void onCompletion(AliyunDownloadMediaInfo info) {
    }

    default void onDelete(AliyunDownloadMediaInfo info) {
    }

    default void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
    }
}
