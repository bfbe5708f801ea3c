package com.DalleRex.dallerex.aliyunplayer;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the external and the internal storage, in KB, and the limits the download checks use (in KB).
 */
public class StorageHelper {
    /** Below this much free space the storage counts as low: 200 MB. */
    public static final long LOW_SPACE_THRESHOLD = 200 * 1024;
    /** A download must leave at least this much free: 50 MB. */
    public static final long MIN_FREE_SPACE = 50 * 1024;

    public static boolean isExternalPath(String path) {
        return path != null && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getExternalAvailableSize() {
        return availableKb(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getInternalAvailableSize() {
        return availableKb(Environment.getDataDirectory().getAbsolutePath());
    }

    private static long availableKb(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
