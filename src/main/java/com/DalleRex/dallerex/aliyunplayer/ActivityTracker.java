/*
 * Keeps one shared list of weak references to activities. While addActivity scans the list it
 * drops entries whose activity is gone or finishing, and it adds the activity only if it is not
 * already there, so each live activity appears once. register makes the same call.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the player and download screens that are open (weakly, so a closed screen is let go).
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            } else if (a == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public void register(Activity activity) {
        addActivity(activity);
    }
}
