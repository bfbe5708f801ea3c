// Plain stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage): a push message with its extra fields.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
        }
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String k = keys.next();
                extra.put(k, ex.optString(k));
            }
        }
    }
}
