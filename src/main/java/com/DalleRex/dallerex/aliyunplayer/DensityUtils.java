/*
 * Converts dp to pixels by the display density, adding 0.5 before truncating, so 3dp at density
 * 1.5 gives 5.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

/**
 * dp to pixels, rounded.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
