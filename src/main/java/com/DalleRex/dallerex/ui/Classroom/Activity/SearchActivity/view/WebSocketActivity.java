/*
 * Opens a WebSocket to the classroom live endpoint when the screen is created, joins room 80 once
 * connected and sends a fixed test chat message on each button tap. onCreate wires the send button
 * and starts the connection; the connect callback stores the socket, sends the join message and
 * installs handlers for text and binary frames. The text handler keeps the client_id from an "in"
 * message, which sendTestMessage then puts in each outgoing message. onDestroy closes the socket
 * if one was stored and stops the client's server.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.websocketBean.InRoomBean;
import com.DalleRex.dallerex.ui.websocketBean.MsgTextBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketActivity extends AppCompatActivity {
    /**
     * Set in onCreate from AsyncHttpClient.getDefaultInstance; onDestroy uses it without a null
     * check, so onCreate must have run first.
     */
    AsyncHttpClient httpClient;
    /**
     * Null until the server sends an "in" message, so a message sent before that carries a null
     * client id.
     */
    String clientId;
    TextView sendButton;

    /**
     * Null until the connect callback succeeds; sendTestMessage and onDestroy both check for null
     * before using it.
     */
    WebSocket webSocket;
    InRoomBean roomBean;

    /**
     * Sends nothing until the connect callback has stored webSocket; until then the field is null.
     */
    public void sendTestMessage(){
        LogUtils.e(clientId);
        LogUtils.e(webSocket);
        // All fields are fixed values except the client id, which comes from the server; of the
        // two setId calls, the later "123" is the value serialized.
        MsgTextBean msgTextBean = new MsgTextBean();
        msgTextBean.setType("msg");
        msgTextBean.setClient_id(clientId);
        msgTextBean.setHead_img_url("");
        msgTextBean.setId(MyInfoManager.getInstance().getAppUserId());
        msgTextBean.setMessage("来自安卓的测试消息7f00000108ff00001696");
        msgTextBean.setName("测试用户");
        msgTextBean.setMsgtype("2");
        msgTextBean.setRoom_id("80");
        msgTextBean.setUser_identity("0");
        msgTextBean.setId("123");
        if (webSocket == null) {
            return;
        }
        // GsonUtils turns the bean into JSON, which goes out as a text message.
        webSocket.send(GsonUtils.toJson(msgTextBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_socket);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTestMessage();
            }
        });
        httpClient = AsyncHttpClient.getDefaultInstance();
        httpClient.websocket(String.valueOf(URI.create(MyApplication.backendUrl("wss://www.classroom.example/livewss"))), "wss://www.classroom.example/livewss",
                new AsyncHttpClient.WebSocketConnectCallback() {

                    @Override
                    public void onCompleted(Exception ex, WebSocket webSocket) {
                        // On a failed connection the error is only logged, webSocket stays null,
                        // and later taps send nothing.
                        if (ex != null) {
                            ex.printStackTrace();
                            LogUtils.e(ex.toString());
                            return;
                        }
                        // The parameter shadows the field, so the qualified name is needed to
                        // store the socket for sendTestMessage and onDestroy.
                        WebSocketActivity.this.webSocket = webSocket;
                        roomBean = new InRoomBean();
                        roomBean.setRoom_id("80");
                        roomBean.setType("join");
                        roomBean.setUser_id(MyInfoManager.getInstance().getAppUserId());
                        webSocket.send(GsonUtils.toJson(roomBean));
                        webSocket.setStringCallback(new WebSocket.StringCallback() {
                            @Override
                            public void onStringAvailable(String s) {
                                try {
                                    // Each text message must be a JSON object with a string
                                    // "type"; otherwise the JSONException is caught and logged.
                                    JSONObject jsonObject = new JSONObject(s);
                                    String type = jsonObject.getString("type");
                                    switch (type) {
                                        case "ping":
                                            break;
                                        case "in":
                                            // The "in" reply gives this connection's client id,
                                            // which later test messages carry.
                                            clientId = jsonObject.getString("client_id");
                                            break;
                                        case "login":
                                            break;
                                        case "system":
                                            break;
                                        case "msg":
                                            // The value is read but not kept, so a "msg" message
                                            // without msgtype only leads to a logged
                                            // JSONException.
                                            jsonObject.getString("msgtype");
                                            break;
                                        case "recall":
                                            break;
                                        case "pptchanged":
                                            break;
                                        case "jinyan":
                                            break;
                                        case "logout":
                                            break;

                                    }
                                } catch (JSONException e) {
                                    LogUtils.e(e.toString());
                                    e.printStackTrace();
                                }
                                // Every text message is logged in full after the switch, whether
                                // it parsed or not.
                                LogUtils.e("I got a string:"+s);
                            }
                        });
                        // Binary messages are not read; recycle releases the received buffers.
                        webSocket.setDataCallback(new DataCallback() {
                            @Override
                            public void onDataAvailable(DataEmitter emitter, ByteBufferList bufferList) {
                                LogUtils.e("I got some bytes!");
                                bufferList.recycle();
                            }
                        });
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a connection that failed or has not completed yet.
        if (webSocket != null) {
            webSocket.close();
        }
        httpClient.getServer().stop();
    }



}
