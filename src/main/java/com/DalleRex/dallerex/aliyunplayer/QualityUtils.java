package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

/**
 * The definitions a live stream is offered in (its transcodings), and the name shown for a definition code.
 */
public class QualityUtils {
    public static final String[] LIVE_QUALITIES = {"FD", "LD", "SD", "HD"};

    public static String getQualityName(Context context, String quality) {
        return QualityLanguage.getSaasLanguage(context, quality);
    }
}
