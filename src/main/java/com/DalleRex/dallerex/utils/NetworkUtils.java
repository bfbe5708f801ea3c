/*
 * Reports, through the ConnectivityManager's active network, whether the device is online and
 * whether that connection is wifi; canAutoPlay uses the wifi check.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service is unavailable, this returns null, and both callers then report that
        // there is no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected and its type must be TYPE_WIFI; mobile data and other
        // types give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Videos play by themselves only on wifi. */
    public static boolean canAutoPlay(Context context) {
        return isWifiConnected(context);
    }
}
