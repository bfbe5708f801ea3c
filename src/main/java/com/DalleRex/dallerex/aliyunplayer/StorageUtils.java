/*
 * Decides from the configured save directory whether to read external or internal free space from
 * StorageHelper, then compares that figure with StorageHelper's thresholds. isStorageLow flags a
 * positive amount below the low threshold. canDownload subtracts the space still needed for the
 * unfinished part of a download.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

public class StorageUtils {
    public static String getStoredValue(Context context) {
        return DownloadController.getInstance(context).getSaveDir();
    }

    /**
     * 判断本地存储空间不足
     */
    public static boolean isStorageLow(Context context) {
        long size = 0;

        if (StorageHelper.isExternalPath(getStoredValue(context))) {
            size = StorageHelper.getExternalAvailableSize();
        } else {
            size = StorageHelper.getInternalAvailableSize();
        }

        // A size of 0 or less is never reported as low. Only a positive size under the threshold
        // counts.
        return size > 0 && size < StorageHelper.LOW_SPACE_THRESHOLD;
    }

    /**
     * 判断本地存储空间是否可供下载
     */
    public static boolean canDownload(Context context, AliyunDownloadMediaInfo downloadMediaInfo) {
        long size = 0;

        if (StorageHelper.isExternalPath(getStoredValue(context))) {
            size = StorageHelper.getExternalAvailableSize();
        } else {
            size = StorageHelper.getInternalAvailableSize();
        }

        if (size <= 0) {
            return false;
        }

        // The remaining bytes are the unfinished percent of the size. For example, 209,715,200
        // bytes at progress 25 leaves 157,286,400, which is divided by 1024 to 153,600 before
        // being subtracted from the available size.
        long needSpace = (100 - downloadMediaInfo.getProgress()) * downloadMediaInfo.getSize() / 100;
        long leaveSpace = size - needSpace / 1024;
        return leaveSpace > StorageHelper.MIN_FREE_SPACE ? true : false;
    }
}
