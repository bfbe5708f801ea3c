package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

/**
 * The same conversion as DensityUtils, for the callers that use this name.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
