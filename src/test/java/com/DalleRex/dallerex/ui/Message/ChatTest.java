/*
 * Runs the chat screen end to end against the test backend. Each test logs in as user 1001, opens
 * MessageChatActivity with key/value intent extras and waits until the backend reports a new
 * socket binding for the room, then drives views and checks what the backend stored or relayed.
 * ChatMember objects act as other users with their own sockets and form posts: their queued frames
 * prove relaying, and their posts push messages into the open screen. Row lookups first lay out
 * the decor view at a fixed 1080x1920, because RecyclerView only attaches children after layout.
 * Several tests restore shared backend data in finally blocks.
 */
package com.DalleRex.dallerex.ui.Message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.ui.Classroom.AliyunPlayerSkinActivity;
import com.DalleRex.dallerex.ui.Find.Activity.ShowImageActivity;
import com.DalleRex.dallerex.ui.chat.AudioPlayer;
import com.DalleRex.dallerex.ui.chat.ChatSendViewHolder;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.chat.NoScrollViewPager;
import com.DalleRex.dallerex.ui.recordvideo.PlayVideoEvent;
import com.DalleRex.dallerex.utils.PermissionsActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends MessageTestBase {

    /**
     * Counts the socket members of the room on /imwss whose user id is 1001, the logged-in user; a
     * rise over an earlier count marks a fresh bind.
     */
    static long bound(String room) {
        return backend.members("/imwss", room).stream().filter(m -> "1001".equals(m.userId)).count();
    }

    /** The chat screen with these extras, once it has bound its socket to chat room (message/im, then "bind"). */
    static MessageChatActivity open(String room, String... extras) {
        // Taken before starting, so a binding already left on the same room by an earlier screen
        // does not satisfy the wait.
        long before = bound(room);
        Intent intent = new Intent(app(), MessageChatActivity.class);
        // Extras come as key, value pairs; the i + 1 bound drops an odd trailing key.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        MessageChatActivity chat = start(MessageChatActivity.class, intent);
        waitFor("the chat bound", () -> bound(room) > before);
        return chat;
    }

    static RecyclerView chatRows(MessageChatActivity chat) {
        // The chat_list view may wrap the list, so the first RecyclerView at or below it is used.
        return recycler(chat.findViewById(R.id.chat_list));
    }

    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // Depth first; for a leaf view the loop condition fails at once and the method yields
        // null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Lays the screen out, as a frame would. */
    static void frame(Activity a) {
        // Posted work runs first, then measuring and laying out at a fixed 1080x1920 makes
        // RecyclerView attach its visible rows, which would otherwise stay absent in a test with
        // no real frames.
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    static View rowWithText(MessageChatActivity chat, String text) {
        frame(chat);
        RecyclerView rows = chatRows(chat);
        // Only attached children are searched, so a message outside the laid-out window is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = ChatMember.withText(rows.getChildAt(i), text);
            if (v != null) return rows.getChildAt(i);
        }
        return null;
    }

    /** The laid-out row showing text, once it has its adapter position. */
    static View bubble(MessageChatActivity chat, String text) {
        return waitFor("the bubble " + text, () -> {
            View row = rowWithText(chat, text);
            // A row can already be attached while its adapter position is still negative, so the
            // wait keeps polling until getChildAdapterPosition is non-negative.
            return row != null && chatRows(chat).getChildAdapterPosition(row) >= 0 ? row : null;
        });
    }

    static Map<String, Object> lastMessage(String chatId, String userId, String type) {
        // Keeps the row with the highest numeric id among this chat's messages from userId with
        // that msgtype. Ids are strings in the table and are parsed before comparing, so "10"
        // beats "9". Returns null when nothing matches.
        List<Map<String, Object>> all = backend.where("msg_messages", "groupid", chatId);
        Map<String, Object> last = null;
        for (Map<String, Object> m : all)
            if (userId.equals(m.get("user_id")) && type.equals(m.get("msgtype"))
                    && (last == null || Long.parseLong((String) m.get("id")) > Long.parseLong((String) last.get("id")))) last = m;
        return last;
    }

    /**
     * A group chat loads its history (message/get-message), binds to the chat socket, sends typed text (stored and
     * relayed to another member) and shows a message another member sends; the emotion panel writes an emotion into
     * the input and the function panel opens.
     */
    @Test
    public void aGroupChatSendsAndReceivesOverTheSocket() throws Exception {
        login();
        // zhao binds to chat 5001 before the app opens it, so the frame relayed for the app's send
        // lands in his queue.
        ChatMember zhao = new ChatMember(backend, "3001").bind("5001");
        try {
            MessageChatActivity chat = open("5001", "id", "5001", "type", "group", "name", "临床交流群");
            // History arrives asynchronously after the screen opens, so the row is polled for.
            waitFor("the history", () -> rowWithText(chat, "大家好，本周病例已上传") != null);

            EditText input = chat.findViewById(R.id.edit_text);
            chat.findViewById(R.id.emotion_send).performClick();
            // Sending with an empty input only toasts the prompt.
            assertEquals("请输入内容", toast());
            input.setText("今晚的病例很典型");
            assertEquals(View.VISIBLE, chat.findViewById(R.id.emotion_send).getVisibility());
            chat.findViewById(R.id.emotion_send).performClick();
            // next skips frames of other types until a msg frame arrives, or returns null after 10
            // s with nothing queued.
            JSONObject sent = zhao.next("msg");
            assertEquals("今晚的病例很典型", sent.getString("message"));
            assertEquals("1001", sent.getString("user_id"));
            // The same text is also stored as msgtype 2 under user 1001.
            assertEquals("今晚的病例很典型", lastMessage("5001", "1001", "2").get("message"));

            // The member saves a text through the getData route with an action, and the backend
            // must push it over the socket to the app.
            zhao.post("message/getData", "action", "im-socket/save-text", "groupid", "5001", "message", "同意，明天再讨论");
            waitFor("the member's message shown", () -> rowWithText(chat, "同意，明天再讨论") != null);

            chat.findViewById(R.id.emotion_button).performClick();
            frame(chat);
            assertEquals(View.VISIBLE, chat.findViewById(R.id.emotion_layout).getVisibility());
            // The grid is looked for inside the panel pager and only counts once it has cells,
            // since the pages fill after layout.
            GridView emotions = waitFor("the emotion panel", () -> findGrid(chat.findViewById(R.id.viewpager)));
            emotions.performItemClick(emotions.getChildAt(0), 0, 0);
            assertEquals("[微笑]", input.getText().toString());
            // A second emotion is added so that the delete cell can be checked: afterwards the
            // text is exactly the first emotion again, not one character shorter.
            emotions.performItemClick(emotions.getChildAt(3), 3, 3);
            emotions.performItemClick(emotions.getChildAt(8), 8, 8); // the delete cell takes the whole [生气]
            assertEquals("[微笑]", input.getText().toString());
            chat.findViewById(R.id.emotion_add).performClick();
            // The add button moves the panel pager to index 1, the function page.
            assertEquals(1, ((NoScrollViewPager) chat.findViewById(R.id.viewpager)).getCurrentItem());
            // Back first closes the open panel instead of leaving the screen.
            chat.onBackPressed();
            assertEquals(View.GONE, chat.findViewById(R.id.emotion_layout).getVisibility());
        } finally {
            // Closing in finally keeps a failed assertion from leaving the member's socket open.
            zhao.close();
        }
    }

    static GridView findGrid(View v) {
        // A grid with no children yet counts as not found, so the caller keeps waiting for the
        // emotion cells.
        if (v instanceof GridView) return ((GridView) v).getChildCount() > 0 ? (GridView) v : null;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }

    /**
     * A friend chat sends a photo, a voice message and a video; each is uploaded to the stand-in (save-img,
     * save-voice, save-video) and served back from it. A voice of less than a second is refused.
     */
    @Test
    public void aFriendChatUploadsAPhotoAVoiceAndAVideo() throws Exception {
        login();
        // Granted up front, so the camera, storage and recording paths are not stopped by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Opened with id 0 and touid 2001; the open still waits for a binding on room 6001, so the
        // app must reach that room from the friend's id.
        MessageChatActivity chat = open("6001", "id", "0", "type", "friend", "name", "王明", "touid", "2001");

        chat.findViewById(R.id.emotion_add).performClick();
        frame(chat);
        chat.findViewById(R.id.iv_chat_photo).performClick();
        // The photo entry opens a choice dialog; the camera entry starts a capture for result,
        // read back just below.
        ChatMember.tap(ShadowDialog.getLatestDialog(), "拍照");
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The app has created the target file in the external 拍照 folder; the last listed file is
        // written with a 40x30 JPEG, as the camera would fill it.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "拍照").listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[shots.length - 1])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK starts the upload; the stored type 3 message names a path the
        // backend can serve.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Map<String, Object> photo = waitFor("the photo stored", () -> lastMessage("6001", "1001", "3"));
        assertNotNull(backend.fileAt((String) photo.get("message")));

        chat.findViewById(R.id.emotion_voice).performClick();
        TextView talk = chat.findViewById(R.id.voice_text);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Press and immediate release is shorter than a second, so the recording is refused with a
        // toast and not stored.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("说话时间太短", toast());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper by 3 s of virtual time makes the recording 3 s long, which
        // long_time must show below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Map<String, Object> voice = waitFor("the voice stored", () -> lastMessage("6001", "1001", "1"));
        assertEquals("3", voice.get("long_time"));
        assertNotNull(backend.fileAt((String) voice.get("message")));

        File video = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The shadow retriever answers width, height, duration and a frame only for this exact
        // path, so the app can size the 2048-byte file and make its cover; the PlayVideoEvent
        // posted on the bus then sends it.
        DataSource clipSource = DataSource.toDataSource(video.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36");
        ShadowMediaMetadataRetriever.addMetadata(clipSource, MediaMetadataRetriever.METADATA_KEY_DURATION, "2");
        ShadowMediaMetadataRetriever.addFrame(clipSource, 1000, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        EventBus.getDefault().post(new PlayVideoEvent(video.getAbsolutePath(), 3));
        Map<String, Object> clip = waitFor("the video stored", () -> lastMessage("6001", "1001", "5"));
        // The stored width comes from the retriever metadata, 64.
        assertEquals("64", clip.get("width"));
        assertNotNull(backend.fileAt((String) clip.get("message")));
    }

    /** The phone's gallery (the media store): each picture inserted gets row 1. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Bubble actions: an image opens the image viewer and is saved to the gallery from its long-press menu, a voice plays (and stops on a second tap), the report entry
     * of a one-to-one chat stores a report (user/complain); a class shared into the chat shows as a class card.
     */
    @Test
    public void bubblesOpenImagesPlayVoiceAndTheChatCanBeReported() {
        login();
        // Every source the media player opens reports a 4000 ms duration, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // These class extras are what put the class card into the chat.
        MessageChatActivity chat = open("6001", "id", "0", "type", "friend", "name", "王明", "touid", "2001",
                "classId", "301", "className", "胸片阅读直播课", "classPrice", "19.9", "classImgPath", backend.url() + "/img/c.png");
        assertNotNull(waitFor("the class card", () -> rowWithText(chat, "胸片阅读直播课")));

        RecyclerView rows = chatRows(chat);
        View photo = null;
        // The first visible content image whose row shows no play icon is a photo, not a video
        // cover; photo stays null if none is found.
        for (int i = 0; i < rows.getChildCount() && photo == null; i++) {
            View img = rows.getChildAt(i).findViewById(R.id.chat_item_content_img);
            if (img.getVisibility() == View.VISIBLE && rows.getChildAt(i).findViewById(R.id.video_play).getVisibility() != View.VISIBLE) photo = img;
        }
        photo.performClick();
        // following yields the activity the click started; its image list must point at URLs
        // served by the backend.
        Intent viewer = following(ShowImageActivity.class).getIntent();
        assertTrue(viewer.getStringArrayListExtra("images").get(0).startsWith(backend.url()));
        // Saving needs the storage permissions and a media store: the Gallery provider is created
        // under authority media, and the stream for its row 1 is captured in saved.
        shadowOf(app()).grantPermissions(PermissionsActivity.PERMISSIONS);
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app().getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        photo.performLongClick();
        ChatMember.tap(ShadowDialog.getLatestDialog(), "保存到本地");
        waitFor("the photo saved", () -> "图片已保存到相册".equals(toast()));
        // Bytes 1 to 3 of any PNG file are the ASCII letters PNG, so the saved image was encoded
        // as PNG.
        assertEquals("PNG", new String(saved.toByteArray(), 1, 3, StandardCharsets.US_ASCII));

        // A first tap on the voice bubble starts the shared AudioPlayer and a second tap on the
        // same bubble stops it.
        bubble(chat, "4s").findViewById(R.id.chat_item_layout_content).performClick();
        waitFor("the voice playing", AudioPlayer::isPlaying);
        bubble(chat, "4s").findViewById(R.id.chat_item_layout_content).performClick();
        assertTrue(!AudioPlayer.isPlaying());

        // In a friend chat the right text of the title bar is the report entry.
        TextView report = chat.findViewById(R.id.right_tv);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("发送广告");
        dialog.findViewById(R.id.input_submit).performClick();
        // The stored complaint row and the confirmation dialog are both polled, since the submit
        // completes through a request.
        waitFor("the report stored", () -> !backend.where("complaints", "content", "发送广告").isEmpty());
        waitFor("the report confirmed", () -> ChatMember.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交已成功，预计5个工作日内审核，请耐心等待！"));
    }

    /**
     * The service chat (as the mine tab's service popup opens it: touid of the service account) shows the latest page
     * of its history; a pull loads the page before it (message/get-message by uptime); a video bubble opens the player
     * with its file; a text sent reaches the service account's socket.
     */
    @Test
    public void theServiceChatPagesBackAndPlaysAVideo() throws Exception {
        // User 1 is the service account; its message/im request with touid 1001 returns the room
        // shared with the logged-in user.
        ChatMember service = new ChatMember(backend, "1");
        String room = service.post("message/getData", "action", "message/im", "touid", "1001").getJSONObject("data").getString("groupid");
        // This video message (msgtype 5, 64x36) is inserted before the texts, making it the oldest
        // entry, so it lands on the earlier page.
        backend.insert("msg_messages", Backend.row("groupid", room, "groupchat_id", room, "user_id", "1", "name", "客服小美",
                "head_img_url", "", "message", backend.url() + "/video/guide.mp4", "msgtype", "5", "add_time", "08:00",
                "times", "1", "issys", "0", "source_path", "", "video_path", backend.url() + "/img/guide.png", "width", "64",
                "height", "36", "long_time", "", "read_by", new java.util.ArrayList<>(java.util.Arrays.asList("1"))));
        // Twelve texts after the video make 13 messages, more than one page.
        for (int i = 1; i <= 12; i++) service.post("message/getData", "action", "im-socket/save-text", "groupid", room, "message", "第" + i + "条");
        login();
        service.bind(room);
        try {
            // The extra with an empty key leaves no id extra, as the service popup opens the chat.
            MessageChatActivity chat = open(room, "", "0", "name", "客服小美", "type", "friend", "touid", "1");
            waitFor("the latest page", () -> rowWithText(chat, "第12条") != null);
            // The first page holds 10 of the 13 messages, the newest ones.
            assertEquals(10, chatRows(chat).getAdapter().getItemCount());

            SwipeRefreshLayout pull = (SwipeRefreshLayout) chatRows(chat).getParent();
            // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
            // field is read by reflection and called as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            // 10 shown plus the 3 older messages gives 13.
            waitFor("the page before", () -> chatRows(chat).getAdapter().getItemCount() == 13);
            chatRows(chat).scrollToPosition(0);
            assertNotNull(rowWithText(chat, "第1条"));
            View video = null;
            for (int i = 0; i < chatRows(chat).getChildCount(); i++)
                if (chatRows(chat).getChildAt(i).findViewById(R.id.video_play).getVisibility() == View.VISIBLE) video = chatRows(chat).getChildAt(i);
            android.view.ViewGroup.LayoutParams cover = video.findViewById(R.id.chat_item_content_img).getLayoutParams();
            // The cover keeps the 64:36 ratio in integer math: a width of 640 gives a height of
            // 640 * 36 / 64 = 360.
            assertTrue(cover.width > 0 && cover.height == cover.width * 36 / 64);
            video.findViewById(R.id.chat_item_content_img).performClick();
            AliyunPlayerSkinActivity player = following(AliyunPlayerSkinActivity.class);
            // The player gets the message's video URL, not the cover kept in video_path.
            assertEquals(backend.url() + "/video/guide.mp4", player.getIntent().getStringExtra("videoUrl"));
            waitFor("the video playing", () -> ((AliyunVodPlayerView) player.findViewById(R.id.video_player)).isPlaying());

            ((EditText) chat.findViewById(R.id.edit_text)).setText("请问怎么下载课件");
            chat.findViewById(R.id.emotion_send).performClick();
            // The service socket, bound to the room before the screen opened, receives the typed
            // text.
            assertEquals("请问怎么下载课件", service.next("msg").getString("message"));
        } finally {
            service.close();
        }
    }

    /**
     * On the service side (the logged-in user is the service account: is_server "1"), tapping the peer's avatar on
     * the peer's message shows the peer's profile popup with what message/im-extra returns: the peer's member rank, here
     * a paid VIP.
     */
    @Test
    public void theServiceSideSeesThePeersProfile() throws Exception {
        ChatMember zhao = new ChatMember(backend, "3001");
        // zhao's message/im with touid 1001 yields the room, and his text there becomes the peer
        // bubble.
        String room = zhao.post("message/getData", "action", "message/im", "touid", "1001").getJSONObject("data").getString("groupid");
        zhao.post("message/getData", "action", "im-socket/save-text", "groupid", room, "message", "请问课件在哪里下载");
        login();
        // The service_id setting is switched to 1001 so that the logged-in user is the service
        // side; the old value is kept for the finally block.
        Object serviceId = backend.object("service").get("service_id");
        backend.object("service").put("service_id", "1001");
        // An order for user 3001, marked paid, is what must make the profile show the VIP rank.
        Map<String, Object> vip = backend.insert("orders", Backend.row("order_id", "DR3001", "user_id", "3001", "type", "17", "typeid", "1", "status", "0"));
        backend.markPaid("DR3001");
        try {
            MessageChatActivity chat = open(room, "id", "0", "name", "赵敏", "type", "friend", "touid", "3001");
            bubble(chat, "请问课件在哪里下载").findViewById(R.id.chat_item_header).performClick();
            // Polls until the latest popup window is showing and contains the profile's username
            // view.
            View popup = waitFor("the profile popup", () -> {
                android.widget.PopupWindow w = shadowOf(app()).getLatestPopupWindow();
                return w != null && w.isShowing() && w.getContentView().findViewById(R.id.tv_username) != null ? w.getContentView() : null;
            });
            assertEquals("赵敏", ((TextView) popup.findViewById(R.id.tv_username)).getText().toString());
            // The phone number is shown with its middle digits masked.
            assertEquals("138****0002", ((TextView) popup.findViewById(R.id.tv_phone)).getText().toString());
            assertEquals("VIP会员", ((TextView) popup.findViewById(R.id.tv_user_level)).getText().toString());
        } finally {
            backend.object("service").put("service_id", serviceId);
            // Removes the exact inserted order map so that later tests see no paid order.
            backend.list("orders").remove(vip);
        }
    }

    /**
     * A chat row that the list reuses for another message (as it does while scrolling) shows that message alone: a
     * row of a notice gets its avatar back for a text, and a row of a photo, given a video, opens no photo save menu.
     */
    @Test
    public void aReusedRowShowsOnlyItsNewMessage() throws Exception {
        ChatMember li = new ChatMember(backend, "3002");
        String room = li.post("message/getData", "action", "message/im", "touid", "1001").getJSONObject("data").getString("groupid");
        // Each entry is sender, msgtype, issys flag and content: a system notice (issys 1), the
        // logged-in user's photo, video and text, then the peer's photo and video.
        String[][] sent = {{"1001", "2", "1", "你们已经是好友了"}, {"1001", "3", "0", backend.url() + "/img/mine.png"},
                {"1001", "5", "0", backend.url() + "/video/mine.mp4"}, {"1001", "2", "0", "课件收到了"},
                {"3002", "3", "0", backend.url() + "/img/his.png"}, {"3002", "5", "0", backend.url() + "/video/his.mp4"}};
        // Appended directly with ids from nextId, all with the same cover image and a 40x30 size.
        for (String[] m : sent)
            backend.list("msg_messages").add(Backend.row("id", backend.nextId("msg_messages"), "groupid", room, "groupchat_id", room,
                    "user_id", m[0], "name", "", "head_img_url", "", "message", m[3], "msgtype", m[1], "add_time", "08:00",
                    "times", "1", "issys", m[2], "source_path", "", "video_path", backend.url() + "/img/cover.png",
                    "width", "40", "height", "30", "long_time", "", "read_by", new java.util.ArrayList<>(java.util.Arrays.asList(m[0]))));
        login();
        MessageChatActivity chat = open(room, "id", "0", "name", "李华", "type", "friend", "touid", "3002");
        waitFor("the history", () -> rowWithText(chat, "课件收到了") != null);
        RecyclerView rows = chatRows(chat);
        RecyclerView.ViewHolder notice = null, text = null, photo = null, video = null, hisPhoto = null, hisVideo = null;
        // Sorts the attached holders: sent rows are ChatSendViewHolder and the rest are received;
        // a row is a video if its play icon is visible, else a photo if its image is.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            RecyclerView.ViewHolder h = rows.getChildViewHolder(row);
            boolean mine = h instanceof ChatSendViewHolder;
            if (ChatMember.withText(row, "你们已经是好友了") != null) notice = h;
            else if (ChatMember.withText(row, "课件收到了") != null) text = h;
            else if (row.findViewById(R.id.video_play).getVisibility() == View.VISIBLE) { if (mine) video = h; else hisVideo = h; }
            else if (row.findViewById(R.id.chat_item_content_img).getVisibility() == View.VISIBLE) { if (mine) photo = h; else hisPhoto = h; }
        }
        RecyclerView.Adapter adapter = rows.getAdapter();
        assertEquals(View.GONE, notice.itemView.findViewById(R.id.chat_item_header).getVisibility());
        // Rebinding the notice's holder at the text's position must bring back the avatar the
        // notice hid.
        adapter.bindViewHolder(notice, text.getAdapterPosition());
        assertEquals(View.VISIBLE, notice.itemView.findViewById(R.id.chat_item_header).getVisibility());

        for (RecyclerView.ViewHolder[] reuse : new RecyclerView.ViewHolder[][]{{photo, video}, {hisPhoto, hisVideo}}) {
            // A photo holder rebound with a video message must show the play icon, and a long
            // press must open no dialog: the latest dialog stays the same object. Checked for the
            // sent pair and for the received pair.
            adapter.bindViewHolder(reuse[0], reuse[1].getAdapterPosition());
            assertEquals(View.VISIBLE, reuse[0].itemView.findViewById(R.id.video_play).getVisibility());
            Dialog before = ShadowDialog.getLatestDialog();
            reuse[0].itemView.findViewById(R.id.chat_item_content_img).performLongClick();
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    /** A member removed from a group by its owner (chat/HandleKickChat, "handlechat" frame) leaves the chat screen. */
    @Test
    public void aRemovedMemberLeavesTheGroupChat() throws Exception {
        login();
        ChatMember owner = new ChatMember(backend, "2002");
        try {
            // The open waits for the app's binding on 5002, so the kick frame can reach the
            // screen.
            MessageChatActivity chat = open("5002", "id", "5002", "type", "group", "name", "影像学习群");
            // Owner 2002 kicks 1001 through the backend; the screen must finish on its own from
            // what it receives.
            owner.post("chat/HandleKickChat", "groupchatid", "5002", "users_ids", "1001");
            waitFor("the chat screen closed", chat::isFinishing);
            // The owner is still a member; only 1001 was removed.
            assertTrue(GroupInfoTest.member("5002", "2002"));
        } finally {
            // Rejoins 1001 to 5002 whatever the outcome, so other tests find the group as before.
            owner.post("chat/HandleJoinChat", "groupchatid", "5002", "users_ids", "1001");
        }
    }
}
