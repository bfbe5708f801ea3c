/*
 * Reads the device brand, model and Android release string from android.os.Build.
 */
package com.DalleRex.dallerex.utils;

import android.os.Build;

/**
 * The device facts sent with each request.
 */
public class SystemUtils {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
