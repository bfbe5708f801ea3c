// Stand-in for the ImmersionBar status-bar library (com.gyf.barlibrary).
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import java.util.HashMap;
import java.util.Map;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new HashMap<>();

    private final Activity activity;
    private boolean darkFont;
    private float alpha;
    private Integer statusColor;
    private Integer navigationColor;
    private int statusBarViewId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** One bar configuration per activity. */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        this.darkFont = dark;
        this.alpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Colours both the status and the navigation bar. */
    public ImmersionBar barColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        navigationColor = statusColor;
        return this;
    }

    /** A view of the layout that stands under the status bar: it gets the bar's height and colour. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /** Applies the configuration to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = statusColor != null ? statusColor : 0;
        // Dark status-bar text comes only from the API 23 flag here, unlike ImmersionBar, which
        // also uses MIUI and Flyme calls on older devices.
        if (Build.VERSION.SDK_INT >= 23 && darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT < 23 && darkFont) {
                // no dark text before API 23: a black bar of the given alpha instead
                color = ((int) (alpha * 255)) << 24;
            }
        }
        decor.setSystemUiVisibility(flags);
        // This stub sets the colour with no version check, unlike ImmersionBar, which on API 19
        // and 20 uses a translucent status bar instead, since setStatusBarColor exists only from
        // API 21.
        window.setStatusBarColor(color);
        if (navigationColor != null) {
            window.setNavigationBarColor(navigationColor);
        }
        if (statusBarViewId != 0) {
            View bar = activity.findViewById(statusBarViewId);
            if (bar != null) {
                ViewGroup.LayoutParams lp = bar.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight(activity);
                    bar.setLayoutParams(lp);
                }
                bar.setBackgroundColor(color);
            }
        }
    }

    public void destroy() {
        BARS.remove(activity);
    }

    /** Lets the layout's root keep clear of the system bars. */
    public static void setFitsSystemWindows(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
