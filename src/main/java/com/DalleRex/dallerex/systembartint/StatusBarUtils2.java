/*
 * Static helpers an activity calls to style its status bar. Most public methods are aliases that
 * forward to one of three cores: setTranslucentStatus for a transparent bar over the content,
 * setDarkStatusBarText for the colour of text and icons, and setRootViewFitsSystemWindows for
 * whether the page's first view is padded below the bar. The root-view step works only after
 * setContentView has run, because it looks up the first child of the content frame.
 */
package com.DalleRex.dallerex.systembartint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent bar drawn over the content, dark or light bar text, a bar
 * colour, and whether the page's root view leaves room for the bar.
 */
public class StatusBarUtils2 {

    /** Makes the status bar transparent, with the content laid out beneath it. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The older translucent flag draws a tinted scrim and overrides setStatusBarColor, so it
        // is cleared before a fully transparent colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        // The layout flags are ORed into the current ones, so flags set earlier, such as the
        // light-bar text flag, are kept; these flags let the content extend beneath the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window paints the bar with the colour from setStatusBarColor only while this flag is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Transparent status bar; fitsSystemWindows says whether the root view keeps room for it. */
    public static void setTranslucentStatus(Activity activity, boolean fitsSystemWindows) {
        // The window is made transparent first; then the root view decides whether to inset itself
        // below the bar.
        setTranslucentStatus(activity);
        setRootViewFitsSystemWindows(activity, fitsSystemWindows);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setStatusBar(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void setStatusBarStyle(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void configureStatusBar(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void setTransparent(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void setTranslucent(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean fitsSystemWindows) {
        setTranslucentStatus(activity, fitsSystemWindows);
    }

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Nothing happens when the content view has not been set yet, because the content frame
        // then has no children.
        if (content != null && content.getChildCount() > 0) {
            // Only the first child is changed. With true it gets padding equal to the bar's
            // height; with false it draws under the bar.
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public static void setFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        setRootViewFitsSystemWindows(activity, fitsSystemWindows);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark (true) or light (false) status bar text and icons. Returns false where the system
     * cannot draw dark text (before Android 6.0).
     */
    public static boolean setDarkStatusBarText(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older systems leave the bar
        // unchanged and return false, which lets callers tell that the text colour stayed the
        // same.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-bar bit, leaving the layout flags from
        // setTranslucentStatus intact.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setStatusBarDarkText(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setStatusBarTextStyle(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setStatusBarMode(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean configureSystemBar(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setDarkStatusIcon(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setDarkMode(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    public static boolean setStatusBarDarkMode(Activity activity, boolean dark) {
        return setDarkStatusBarText(activity, dark);
    }

    /** Light mode is a light bar with dark text. */
    public static boolean setStatusBarLightMode(Activity activity, boolean light) {
        // Passes light straight through as dark, because the light-bar flag means dark text on a
        // light background.
        return setDarkStatusBarText(activity, light);
    }

    public static boolean setLightStatusBar(Activity activity, boolean light) {
        return setDarkStatusBarText(activity, light);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. If the system defines none, the result is 0,
        // and StatusBarHeightView then measures 0 pixels tall.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
