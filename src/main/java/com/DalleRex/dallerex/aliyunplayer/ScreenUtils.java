/*
 * Reads the display width in pixels from the context's resources; getWidth is another name for
 * getScreenWidth.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }
}
