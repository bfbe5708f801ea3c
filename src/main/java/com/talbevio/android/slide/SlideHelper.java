package com.talbevio.android.slide;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live slide-back activities: an activity can slide back only when another
 * one lies beneath it.
 */
public class SlideHelper {
    private static final List<Activity> STACK = new ArrayList<>();

    public static void init(Activity activity) {
        STACK.add(activity);
    }

    public static void release(Activity activity) {
        STACK.remove(activity);
    }

    static boolean hasPrevious(Activity activity) {
        return STACK.indexOf(activity) > 0;
    }
}
