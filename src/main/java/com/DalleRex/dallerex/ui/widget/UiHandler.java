/*
 * Wraps a main-looper Handler that forwards messages to a callback only while a weakly held
 * Activity is still alive. setActivity must be called before any message is delivered, because
 * handleMessage dereferences activityRef without a null check.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class UiHandler {

    public interface MessageCallback {
        public void handleMessage(Message msg);
    }

    private WeakReference<Activity> activityRef;

    private Handler handler;

    public UiHandler(final MessageCallback callback) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Once the Activity has been garbage-collected, messages are dropped silently.
                if (activityRef.get() != null) {
                    if (callback != null) callback.handleMessage(msg);
                }
            }
        };
    }

    public Handler getHandler() {
        return handler;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
