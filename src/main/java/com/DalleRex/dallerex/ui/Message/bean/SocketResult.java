package com.DalleRex.dallerex.ui.Message.bean;

import org.java_websocket.e.a_2;

/**
 * Pairs a JSON string with an a_2 instance. Both can be replaced later through the setters.
 */
public class SocketResult {

    private String json;
    private a_2 mWebSocket;

    public SocketResult(String json, a_2  webSocket) {
        this.json = json;
        mWebSocket = webSocket;
    }

    public String getJson() {
        return json;
    }

    public a_2  getWebSocket() {
        return mWebSocket;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setWebSocket(a_2  webSocket) {
        mWebSocket = webSocket;
    }
}
