/*
 * Tests the live room's chat against the test backend and its websocket relay. A socket client
 * outside the app joins room 403 on /videowss as a teacher, and the frames it receives collect in
 * a queue that frame() drains without blocking. chat() returns the chat list only once
 * VideoChatFragment has a view and the list's adapter holds n items, so each waitFor on it reads
 * as "wait for n messages". The tests cover the stored history, sending with Enter and the toast
 * for empty input, rejoining after the activity stops and restarts, marking a message as a
 * question, and uploading a picture from the album through the photo sheet.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity;
import com.DalleRex.dallerex.ui.Classroom.Fragment.VideoChatFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class LiveRoomChatTest extends ListsBase {

    /** The next frame of this type the member got (the others skipped), or null while none has come. */
    static JSONObject frame(BlockingQueue<JSONObject> frames, String type) {
        // poll() never blocks. Frames of other types that sit ahead of the match are removed and
        // lost, frames behind it stay queued, and null comes back once the queue is empty.
        for (JSONObject f; (f = frames.poll()) != null; ) if (type.equals(f.optString("type"))) return f;
        return null;
    }

    /**
     * VideoChatFragment is only looked for as a sign that the chat view exists; the list itself is
     * taken from the activity's chatListView and laid out so its rows exist. The result is null
     * while the fragment has no view, while the adapter is missing, or while the adapter holds
     * fewer than n items.
     */
    static RecyclerView chat(VideoLiveActivity room, int n) {
        for (Fragment f : room.getSupportFragmentManager().getFragments())
            if (f instanceof VideoChatFragment && f.getView() != null) {
                RecyclerView list = laidOut(((PullLoadMoreRecyclerView) room.findViewById(R.id.chatListView)).getRecyclerView());
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n ? list : null;
            }
        return null;
    }

    /** The live room's chat: its history, a message sent (stored, and relayed to the room), a member's message arriving. */
    @Test
    public void theChatShowsItsHistorySendsAndReceives() throws Exception {
        login();
        BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
        // The teacher joins room 403 as user 2003 before the room screen opens, so the app's
        // messages are relayed to it.
        WebSocketClient teacher = LiveRoomSocketTest.member("/videowss", "403", "2003", frames);
        try {
            VideoLiveActivity room = Robolectric.buildActivity(VideoLiveActivity.class, new Intent(app(), VideoLiveActivity.class)
                    .putExtra("title", "牙体修复技术").putExtra("id", "403")).setup().get();
            // Five history messages must show before anything is sent.
            RecyclerView history = waitFor("the chat history", () -> chat(room, 5));
            assertEquals("老师好", text(history.getChildAt(0), R.id.v_chat_content));
            // the teacher's answer to a question shows with the question
            assertEquals("回复：先看缺损范围，再选修复方式。", text(history.getChildAt(4), R.id.chat_message_reply));
            // Waits for two members, the teacher and the app, so both ends have joined before the
            // relay is checked.
            waitFor("the app in the room", () -> backend.members("/videowss", "403").size() == 2);

            EditText input = room.findViewById(R.id.messageEditText);
            // Enter with empty input must show the 请输入内容 toast.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertEquals("请输入内容", toast());

            input.setText("术后多久复查？");
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // frame() drops any frames of other types that arrived first while it looks for msg.
            JSONObject sent = waitFor("the message relayed to the room", () -> frame(frames, "msg"));
            assertEquals("术后多久复查？", sent.getString("message"));
            // The first row of cl_video_chat must be the message just sent, stored under the
            // logged-in user 1001.
            Map<String, Object> stored = backend.list("cl_video_chat").get(0);
            assertEquals("术后多久复查？", stored.get("message"));
            assertEquals("1001", str(stored.get("user_id")));
            // The sixth entry is the app's own message added to the list.
            waitFor("the message shown", () -> chat(room, 6));

            // A msg frame from the teacher, with id and question_id both 0, must show as the
            // seventh row.
            teacher.send("{\"type\":\"msg\",\"room_id\":\"403\",\"client_name\":\"张伟\",\"message\":\"两周后复查\",\"id\":\"0\",\"question_id\":\"0\"}");
            RecyclerView now = waitFor("the teacher's answer", () -> chat(room, 7));
            assertEquals("两周后复查", text(now.getChildAt(6), R.id.v_chat_content));
        } finally {
            // The close is in finally so that a failing assertion still ends the teacher's
            // connection.
            teacher.closeBlocking();
        }
    }

    /** The app goes to the background and returns: the chat joins the room again and a message sent then reaches it. */
    @Test
    public void theChatRejoinsTheRoomWhenTheAppReturns() throws Exception {
        login();
        BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
        WebSocketClient teacher = LiveRoomSocketTest.member("/videowss", "403", "2003", frames);
        try {
            // Waiting for the in frame before counting members gives a baseline that includes the
            // teacher.
            waitFor("the teacher in the room", () -> frame(frames, "in"));
            int others = backend.members("/videowss", "403").size();
            ActivityController<VideoLiveActivity> controller = Robolectric.buildActivity(VideoLiveActivity.class,
                    new Intent(app(), VideoLiveActivity.class).putExtra("title", "牙体修复技术").putExtra("id", "403")).setup();
            VideoLiveActivity room = controller.get();
            waitFor("the chat history", () -> chat(room, 5));
            waitFor("the app in the room", () -> backend.members("/videowss", "403").size() == others + 1);
            // pause then stop moves the activity to the background; the app's connection must
            // leave, which brings the count back to the baseline.
            controller.pause().stop();
            waitFor("the app out of the room", () -> backend.members("/videowss", "403").size() == others);
            // restart, start, resume is the order Android uses when a stopped activity comes back,
            // and the chat must join the room again.
            controller.restart().start().resume();
            waitFor("the app back in the room", () -> backend.members("/videowss", "403").size() == others + 1);

            EditText input = room.findViewById(R.id.messageEditText);
            input.setText("回来了");
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // The message typed after the return must reach the teacher, which shows that the new
            // connection relays.
            assertEquals("回来了", waitFor("the message relayed to the room", () -> frame(frames, "msg")).getString("message"));
        } finally {
            teacher.closeBlocking();
        }
    }

    /** A message sent as a question joins the room's questions; a picture from the album is uploaded and shown. */
    @Test
    public void aQuestionAndAPicture() throws Exception {
        login();
        VideoLiveActivity room = Robolectric.buildActivity(VideoLiveActivity.class, new Intent(app(), VideoLiveActivity.class)
                .putExtra("title", "牙体修复技术").putExtra("id", "403")).setup().get();
        // The number of items shown after the history loads is kept, so later counts are taken
        // relative to it.
        int shown = waitFor("the chat history", () -> chat(room, 5)).getAdapter().getItemCount();
        // Counts the room's stored questions, rows whose is_question is the string "1", as the
        // baseline for the check below.
        long questions = backend.where("cl_video_chat", "room_id", "403").stream().filter(m -> "1".equals(m.get("is_question"))).count();
        // questionToggle marks the next message as a question.
        room.findViewById(R.id.questionToggle).performClick();
        EditText input = room.findViewById(R.id.messageEditText);
        input.setText("种植后能正常吃饭吗？");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The lambda yields null until the first stored row is the question just typed.
        Map<String, Object> asked = waitFor("the question stored", () -> {
            Map<String, Object> m = backend.list("cl_video_chat").get(0);
            return "种植后能正常吃饭吗？".equals(m.get("message")) ? m : null;
        });
        assertEquals("1", asked.get("is_question"));
        // The room must hold exactly one more question than before.
        assertEquals(questions + 1, backend.where("cl_video_chat", "room_id", "403").stream().filter(m -> "1".equals(m.get("is_question"))).count());
        // the server's answer puts the question in the chat; the picture comes after it, as a user sends it
        waitFor("the question shown", () -> chat(room, shown + 1));

        // The read permission is granted before the tap, so the photo flow already holds storage
        // access.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        room.findViewById(R.id.photoButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The option labelled 从相册选择 is looked up by its text among the dialog's views.
        find((ViewGroup) sheet.getWindow().getDecorView(), "从相册选择").performClick();
        // This is the pick request the activity started for a result; its intent is needed to
        // answer it below.
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        File png = new File(app().getCacheDir(), "x-ray.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 by 3 PNG written to the cache stands for the picture picked from the album.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick is answered with the file's Uri and RESULT_OK, as an album app would answer it.
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Map<String, Object> pic = waitFor("the picture stored", () -> {
            Map<String, Object> m = backend.list("cl_video_chat").get(0);
            return "pic".equals(m.get("type")) ? m : null;
        });
        // The file the backend keeps at the row's pic path must have the same length as the PNG
        // written.
        assertEquals(png.length(), backend.fileAt(str(pic.get("pic"))).length);
        // The picture row at index shown+1 must show its image view.
        RecyclerView list = waitFor("the question and the picture shown", () -> chat(room, shown + 2));
        assertEquals(View.VISIBLE, list.getChildAt(shown + 1).findViewById(R.id.v_chat_content_img).getVisibility());
    }

    /**
     * Searches depth first for the first TextView whose text equals text exactly, and returns null
     * when there is none. A match inside a subgroup is searched for twice, once to test for it and
     * once to return it.
     */
    static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }
}
