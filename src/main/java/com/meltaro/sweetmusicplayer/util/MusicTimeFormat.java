package com.meltaro.sweetmusicplayer.util;

import com.DalleRex.dallerex.utils.TimeUtils;

/**
 * Formats a playback time in milliseconds as "mm:ss".
 */
public class MusicTimeFormat {

    public static String formatTime(int time) {
        return TimeUtils.formatMinuteSecond(time);
    }
}
