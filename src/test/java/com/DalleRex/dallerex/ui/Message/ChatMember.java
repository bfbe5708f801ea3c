package com.DalleRex.dallerex.ui.Message;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.Backend;

/**
 * Another chat member outside the app: its own chat socket (bound to one chat) and its own requests to the stand-in.
 */
class ChatMember {
    final String userId;
    final BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
    private final Backend backend;
    private WebSocketClient socket;

    ChatMember(Backend backend, String userId) {
        this.backend = backend;
        this.userId = userId;
    }

    /** Connects the member's socket and binds it to chat groupId. */
    ChatMember bind(String groupId) throws Exception {
        socket = new WebSocketClient(URI.create(backend.wsUrl() + "/imwss?user_id=" + userId)) {
            @Override public void onOpen(ServerHandshake h) {}
            @Override public void onMessage(String m) {
                try {
                    frames.add(new JSONObject(m));
                } catch (Exception ignored) {
                }
            }
            @Override public void onClose(int code, String reason, boolean remote) {}
            @Override public void onError(Exception e) {}
        };
        socket.connectBlocking();
        socket.send("{\"type\":\"bind\",\"name\":\"m\",\"groupid\":\"" + groupId + "\",\"servicegroupid\":\"\"}");
        return this;
    }

    /** The next frame of this type (up to 10 s), or null. */
    JSONObject next(String type) throws Exception {
        for (JSONObject f; (f = frames.poll(10, TimeUnit.SECONDS)) != null; ) if (type.equals(f.optString("type"))) return f;
        return null;
    }

    /** A request of the member to the stand-in (route after api/version2/, then key, value, ...); the JSON answer. */
    JSONObject post(String route, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("user_id=" + userId);
        for (int i = 0; i + 1 < kv.length; i += 2)
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/index.php?r=api/version2/" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    void close() throws Exception {
        if (socket != null) socket.closeBlocking();
    }

    /** The first view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the entry with this text in a dialog. */
    static void tap(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        v.performClick();
    }
}
