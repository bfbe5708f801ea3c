package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

import com.DalleRex.dallerex.R;

/**
 * Display names of the definition codes: those of on-demand videos (Saas: FD, LD, SD, HD, OD, 2K, 4K) and those of
 * transcoded streams (Mts: the same codes, the name then carrying the format after a dash, e.g. "SD-mp4").
 * An unknown code is shown as it is.
 */
public class QualityLanguage {

    public static String getSaasLanguage(Context context, String quality) {
        if (quality == null) {
            return "";
        }
        switch (quality) {
            case "FD":
                return context.getString(R.string.alivc_fd_definition);
            case "LD":
                return context.getString(R.string.alivc_ld_definition);
            case "SD":
                return context.getString(R.string.alivc_sd_definition);
            case "HD":
                return context.getString(R.string.alivc_hd_definition);
            case "OD":
                return context.getString(R.string.alivc_od_definition);
            case "2K":
                return context.getString(R.string.alivc_k2_definition);
            case "4K":
                return context.getString(R.string.alivc_k4_definition);
            default:
                return quality;
        }
    }

    public static String getMtsLanguage(Context context, String quality) {
        if (quality == null) {
            return "";
        }
        int dash = quality.indexOf('-');
        if (dash < 0) {
            return getSaasLanguage(context, quality);
        }
        return getSaasLanguage(context, quality.substring(0, dash)) + quality.substring(dash);
    }
}
