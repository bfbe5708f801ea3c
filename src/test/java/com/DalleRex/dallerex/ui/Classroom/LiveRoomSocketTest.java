/*
 * Checks the live-room socket screen against the backend's websocket server. member() connects a
 * plain client outside the app, sends a join frame, and queues every JSON frame it receives.
 * next() waits up to ten seconds for each frame until one of the wanted type arrives. The test has
 * a member join room 80 on /livewss, waits until the screen becomes the second member, taps send,
 * and checks the message relayed to the member.
 */
package com.DalleRex.dallerex.ui.Classroom;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WebSocketActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LiveRoomSocketTest extends AppTest {

    /** A member of a live room outside the app: it joins room roomId on the socket path as userId. */
    static WebSocketClient member(String path, String roomId, String userId, BlockingQueue<JSONObject> frames) throws Exception {
        // The handlers other than onMessage do nothing, and text frames that are not JSON are
        // dropped.
        WebSocketClient c = new WebSocketClient(URI.create(backend.wsUrl() + path)) {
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
        // connectBlocking returns once the handshake is done, so the join frame below goes out on
        // an open connection.
        c.connectBlocking();
        c.send("{\"type\":\"join\",\"room_id\":\"" + roomId + "\",\"user_id\":\"" + userId + "\"}");
        return c;
    }

    static JSONObject next(BlockingQueue<JSONObject> frames, String type) throws Exception {
        // Each poll waits up to ten seconds. Frames of other types are dropped, and the result is
        // null after ten seconds with no frame.
        for (JSONObject f; (f = frames.poll(10, TimeUnit.SECONDS)) != null; ) if (type.equals(f.optString("type"))) return f;
        return null;
    }

    /** The live-room screen joins room 80; the message it sends on a tap reaches the room's other member. */
    @Test
    public void aMessageSentInTheRoomReachesItsOtherMember() throws Exception {
        BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
        WebSocketClient other = member("/livewss", "80", "2001", frames);
        try {
            // The in frame shows the member has joined before the screen opens.
            assertNotNull(next(frames, "in"));
            WebSocketActivity screen = Robolectric.buildActivity(WebSocketActivity.class).setup().get();
            waitFor("the screen to join room 80", () -> backend.members("/livewss", "80").size() == 2);
            screen.findViewById(R.id.btn_send).performClick();
            JSONObject msg = next(frames, "msg");
            assertNotNull(msg);
            assertEquals("80", msg.getString("room_id"));
            assertEquals("测试用户", msg.getString("name"));
            assertTrue(msg.getString("message").startsWith("来自安卓的测试消息"));
        } finally {
            other.closeBlocking();
        }
    }
}
