package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts activities and keeps the list of open ones (in creation order) plus a few registered
 * under a key, so they can be closed from elsewhere.
 */
public class ActivityUtils {
    private static final List<Activity> activities = new ArrayList<>();
    private static final Map<String, Activity> keyed = new HashMap<>();

    public static void launchActivity(Context context, Class<?> cls) {
        launchActivity(context, cls, null);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Indents each tab of the layout by the given dp on the left and right, so its line is narrower. */
    public static void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dip2px(tabLayout.getContext(), leftDip);
            params.rightMargin = dip2px(tabLayout.getContext(), rightDip);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    public static void setTab(TabLayout tabLayout, int leftDip, int rightDip) {
        setTabLine(tabLayout, leftDip, rightDip);
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void addActivity(String key, Activity activity) {
        keyed.put(key, activity);
        addActivity(activity);
    }

    /** Finishes the activity registered under key, if any. */
    public static void delActivity(String key) {
        Activity activity = keyed.remove(key);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        keyed.values().remove(activity);
    }

    /** The most recently opened activity that is still alive. */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        keyed.clear();
    }

    /** True when the activity on top is of the named class. */
    public static boolean isForeground(Activity activity, String className) {
        Activity current = getCurrentActivity();
        return current != null && current.getClass().getName().equals(className);
    }
}
