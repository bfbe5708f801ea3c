package com.DalleRex.dallerex.ui.chat;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Message.bean.SocketResult;
import com.DalleRex.dallerex.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat socket of the logged-in user, kept in MyInfoManager. Every frame it receives is posted
 * as a SocketResult (MessageChatActivity shows it). Frames sent before the connection is open are
 * sent once it opens.
 */
public class ChatSocket extends WebSocketClient {
    private static final String URL = "wss://www.chatapp.example/imwss?user_id=";

    private final List<String> pending = new ArrayList<>();

    private ChatSocket(URI uri) {
        super(uri);
    }

    /**
     * The open (or opening) socket; a new one is connected when there is none or it has closed.
     */
    public static synchronized WebSocketClient open() {
        WebSocketClient client = MyInfoManager.getSocketClient();
        if (client == null || client.isClosed() || client.isClosing()) {
            String userId = MyInfoManager.getInstance().getUserId();
            client = new ChatSocket(URI.create(MyApplication.backendUrl(URL + (userId == null ? "" : userId))));
            MyInfoManager.setSocketClient(client);
            client.connect();
        }
        return client;
    }

    @Override
    public void send(String text) {
        if (isClosed() || isClosing()) {
            open().send(text);
            return;
        }
        synchronized (pending) {
            if (!isOpen()) {
                pending.add(text);
                return;
            }
        }
        super.send(text);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        List<String> frames;
        synchronized (pending) {
            frames = new ArrayList<>(pending);
            pending.clear();
        }
        for (String frame : frames) {
            super.send(frame);
        }
    }

    @Override
    public void onMessage(String message) {
        EventBus.getDefault().post(new SocketResult(message, this));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.e("chat socket closed: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LogUtils.e("chat socket error: " + ex);
    }
}
