package com.DalleRex.dallerex.ui.Message.bean;

import org.java_websocket.client.WebSocketClient;

/**
 * Pairs a JSON string with a WebSocketClient. Both can be replaced later through the setters.
 */
public class SocketResult {

    private String json;
    private WebSocketClient mWebSocket;

    public SocketResult(String json, WebSocketClient  webSocket) {
        this.json = json;
        mWebSocket = webSocket;
    }

    public String getJson() {
        return json;
    }

    public WebSocketClient  getWebSocket() {
        return mWebSocket;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setWebSocket(WebSocketClient  webSocket) {
        mWebSocket = webSocket;
    }
}
