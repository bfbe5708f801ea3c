package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.provider.Settings;

/**
 * The brightness a screen shows, 0 to 255: the window's own setting when it has one, else the system's.
 */
public class BrightnessUtils {
    public static int getBrightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        if (own >= 0) {
            return (int) (own * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }
}
