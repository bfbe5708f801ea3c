/*
 * Measures and clears the app's cache directories, checks whether a package is installed, and
 * starts an update thread. getCacheSize adds getFolderSize of the internal cache and, when
 * external storage is mounted, of the external cache, then turns the byte total into a label with
 * formatFileSize. clearAllCache clears the MyInfoManager and media thumbnail caches, then deletes
 * those same two trees with deleteRecursively.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.service.ApkUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Built once at class load from the external storage root, ending in a slash.
     */
    public static final String versionCheckDir = Environment.getExternalStorageDirectory() + "/VersionChecker/";

    /**
     * A NameNotFoundException is printed and leaves info null, so an absent package returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info != null;

    }

    public static void clearAllCache(Context context) {
        MyInfoManager.getInstance().clearCachedData(context);
        MediaUtils.deleteThumbCache();
        // deleteRecursively also removes the cache directory itself, not just its contents.
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth-first before the directory. The first child that fails stops the walk
     * and returns false, so later siblings stay. A plain file is simply deleted.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void startUpdate(Context context, String url, String versionFileName) {
        ApkUpdater checkThread = new ApkUpdater(context, url);
        checkThread.start();
    }


    /**
     * available() gives the size, and long division truncates it: 1,500 bytes gives 1.0. A missing
     * file gives 0.
     */
    public static double fileSizeKb(File file) throws Exception {

        long size = 0;

        if (file.exists()) {

            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();

        }
        long len = size / 1024;

        return len;
    }

    /**
     * Sums lengths in bytes. Any exception, such as listFiles returning null for a non-directory,
     * is printed, and the sum so far is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {

            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {

                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Takes bytes and steps up by 1024, rounding half-up to two places: 1,536 gives "1.50K",
     * 5,242,880 gives "5.00M", and anything under 1,024 gives "0K". Double.toString makes
     * BigDecimal round the printed decimal rather than the double's binary value.
     */
    public static String formatFileSize(double fileSize) {
        double kiloBytes = fileSize / 1024.0;
        if (kiloBytes < 1) {
            return "0K";
        }
        double megaBytes = kiloBytes / 1024.0;
        if (megaBytes < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloBytes));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }
        double gigaBytes = megaBytes / 1024.0;
        if (gigaBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaBytes));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }
        double teraBytes = gigaBytes / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaBytes));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static String getCacheSize(Context context) throws Exception {

        long totalSize = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            totalSize += getFolderSize(context.getExternalCacheDir());
        }

        return formatFileSize(totalSize);
    }


}
