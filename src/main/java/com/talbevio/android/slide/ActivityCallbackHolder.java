package com.talbevio.android.slide;

import android.app.Application;

/**
 * An activity that tells one lifecycle listener when it is destroyed.
 */
public interface ActivityCallbackHolder {
    void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
