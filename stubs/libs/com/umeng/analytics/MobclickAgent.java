// Plain stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): reports nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static String signedInProvider, signedInUserId;

    /**
     * These do nothing here, unlike the Umeng SDK, which records session statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String provider, String userId) {
        signedInProvider = provider;
        signedInUserId = userId;
    }

    public static void onProfileSignOff() {
        signedInProvider = null;
        signedInUserId = null;
    }
}
