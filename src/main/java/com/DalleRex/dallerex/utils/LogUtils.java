/*
 * Writes messages to the Android log at error, debug, info or warn level. The overloads without a
 * tag use the fixed TAG. Every message passes through String.valueOf, so a null message is logged
 * as the text "null" instead of throwing. The methods are static and keep no state, so callers
 * need no setup and can call them in any order.
 */
package com.DalleRex.dallerex.utils;

import android.util.Log;

/**
 * Writes the app's debug output to the Android log, under the tag "LogUtils" unless one is given.
 */
public class LogUtils {
    /**
     * This is the default tag for every overload that takes no tag argument, so their output can
     * be filtered by this one name.
     */
    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void printWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Builds the text itself, for example "playing: true", and logs it at debug level under the
     * default tag.
     */
    public static void logPlayingState(boolean playing) {
        Log.d(TAG, "playing: " + playing);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
