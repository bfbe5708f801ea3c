package com.DalleRex.dallerex.ui.Message;

import android.app.Activity;
import android.content.Intent;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.application.MyInfoManager;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tests' screens and the app's chat socket are closed after each test (the screens stay registered on
 * the EventBus otherwise, and a later test's chat message would reach them too).
 */
public abstract class MessageTestBase extends AppTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The activity started with this intent, built and resumed. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The activity the app started next (as AppTest.next), closed after the test. */
    protected static <T extends Activity> T following(Class<T> cls) {
        Intent intent = waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** The seeded user's friends (follows of seed.json), which other parts' tests may have unfollowed. */
    @Before
    public void seededFriends() {
        for (String fid : new String[]{"3001", "3002"})
            if (backend.where("follows", "user_id", "1001").stream().noneMatch(f -> fid.equals(Backend.str(f.get("fid")))))
                backend.insert("follows", Backend.row("user_id", "1001", "fid", fid, "add_time", Backend.now()));
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
        WebSocketClient socket = MyInfoManager.getSocketClient();
        if (socket != null) {
            try {
                socket.closeBlocking();
            } catch (InterruptedException ignored) {
            }
            MyInfoManager.setSocketClient(null);
        }
    }
}
