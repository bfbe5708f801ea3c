// Plain stand-in for the Umeng push SDK (com.umeng.message.UmengNotifyClick): hands the message carried by a
// notification's intent (extra "body", the message JSON) to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) return;
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (org.json.JSONException e) {
            return;
        }
        onMessage(message);
    }
}
