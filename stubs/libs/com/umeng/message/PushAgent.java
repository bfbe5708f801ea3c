// Plain stand-in for the Umeng push SDK (com.umeng.message.PushAgent): keeps the on/off switch, receives no pushes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled = true;
    private boolean started;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        started = true;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) callback.onSuccess();
    }
}
