/*
 * UI helpers for web content, status bar height, a device-list check, and one app-wide loading
 * HUD. showLoadingMessage dismisses the HUD held in loadingHud before storing the new one, so
 * dismissLoading acts on the latest HUD.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.kaopiz.kprogresshud.KProgressHUD;

public class UiUtils {

    /**
     * Holds the last HUD shown. It is not cleared on dismiss, so dismissLoading checks isShowing
     * first.
     */
    static KProgressHUD loadingHud;

    /**
     * The viewport meta fits the page to the device width and blocks zoom; the style shrinks
     * images wider than the page.
     */
    public static String wrapHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head><body>" + html + "</body></html>";
    }

    /**
     * Falls back to 20 dp, through ActivityUtils.dip2px, when the system dimension is missing or
     * zero.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result > 0) {
            return result;
        } else {
            return ActivityUtils.dip2px(context, 20);
        }
    }

    public static void dismissLoading() {

        if (loadingHud != null) {
            if (loadingHud.isShowing()) {
                loadingHud.dismiss();
            }
        }

    }

    public static boolean isBlacklistedDevice() {
        boolean black = false;

        String deviceName = Build.DEVICE;

        // Matches Build.DEVICE case-insensitively; two entries also need Build.MANUFACTURER to
        // match.
        if ("mx5".equalsIgnoreCase(deviceName)
                || "Redmi Note2".equalsIgnoreCase(deviceName)
                || "Z00A_1".equalsIgnoreCase(deviceName)
                || "hwH60-L02".equalsIgnoreCase(deviceName)
                || "hermes".equalsIgnoreCase(deviceName)
                || ("V4".equalsIgnoreCase(deviceName) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(deviceName) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {

            black = true;
        }

        return black;
    }

    public static void showLoading(Context context) {
        showLoadingMessage(context, "正在加载...");
    }

    public static void showLoadingMessage(Context context, String message) {

        // An IllegalArgumentException while dismissing the old HUD is logged, so the new HUD still
        // shows.
        try {
            dismissLoading();
        } catch (IllegalArgumentException e) {
            LogUtils.e(e.toString());
        }
        KProgressHUD hud = KProgressHUD.create(context);

        // The user cannot cancel the HUD, so callers must close it with dismissLoading.
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setLabel(message, Color.parseColor("#EEEEEE"))
                .show();
        loadingHud = hud;
    }

}
