/*
 * Reads the high-quality flag from the app's default shared preferences; a missing value counts as
 * disabled.
 */
package com.DalleRex.dallerex.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class QualityPreferences {

    private static String highQualityKey = "pref_high_quality";

    /**
     * 判断是否启用高质量
     */

    public static boolean isHighQualityEnabled(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until pref_high_quality has been stored as true.
        return sharedPreferences.getBoolean(highQualityKey, false);
    }
}
