/*
 * Robolectric tests for the message tab of MainActivity. openMessageTab switches to the tab and
 * waits for its chat list. row() lays the list out and finds a chat by its nick. readBy() checks
 * the read state of every stored message in a chat. The first test has a second member post into a
 * group before logging in, so that group starts with an unread message, and then exercises the
 * row's read, delete and report menu. The second test clicks the header row's three entries.
 */
package com.DalleRex.dallerex.ui.Message;

import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageFriendActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageNewFriendActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTabTest extends MessageTestBase {

    /**
     * Tab 2 is the message tab. The list is null until the tab's fragment has its view, and more
     * than two items are required because the header row is counted among them.
     */
    static RecyclerView openMessageTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        return waitFor("the chats", () -> {
            RecyclerView list = main.findViewById(R.id.message_content_rv);
            return list != null && list.getAdapter().getItemCount() > 2 ? list : null;
        });
    }

    /** The row whose nick is name (laid out), or null. */
    static View row(RecyclerView list, String name) {
        // Uses the same measure and layout as GroupsAndFriendsTest.layout. contentEquals compares
        // against the CharSequence text, and rows without a nick view, such as the header, are
        // skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.nick);
            if (nick != null && name.contentEquals(nick.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns false as soon as any message in the chat lacks uid in its read_by list. A chat with
     * no messages counts as read.
     */
    static boolean readBy(String chatId, String uid) {
        for (Map<String, Object> m : backend.where("msg_messages", "groupid", chatId))
            if (!((List<Object>) m.get("read_by")).contains(uid)) return false;
        return true;
    }

    /**
     * The message tab lists the user's chats from message/getList with their unread counts on the tab badge; a row's
     * menu marks it read, deletes it and reports; a row opens its chat.
     */
    @Test
    public void theMessageTabListsChatsAndItsRowMenuWorks() throws Exception {
        // Member 2002 posts a text into group 5002 before the user logs in, so that chat opens
        // with an unread count and the tab badge shows.
        new ChatMember(backend, "2002").post("message/getData", "action", "im-socket/save-text", "groupid", "5002", "message", "新的影像资料");
        MainActivity main = login();
        RecyclerView list = openMessageTab(main);
        View imaging = row(list, "影像学习群");
        assertNotNull(row(list, "王明"));
        TextView unread = imaging.findViewById(R.id.origin);
        assertEquals(View.VISIBLE, unread.getVisibility());
        TextView badge = main.findViewById(R.id.tab_unread_num);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // A long click opens the row's popup menu, and its "read" entry clears the unread count
        // both in the backend and on the row.
        imaging.performLongClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_read).performClick();
        waitFor("the chat marked read", () -> readBy("5002", "1001"));
        assertEquals(View.GONE, row(list, "影像学习群").findViewById(R.id.origin).getVisibility());

        row(list, "王明").performLongClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delete).performClick();
        // The deleted row leaves the list at once. The backend records the chat as hidden for user
        // 1001 on room 6001 only later, so that is polled.
        assertNull(row(list, "王明"));
        waitFor("the chat hidden", () -> ((List<Object>) backend.byId("msg_rooms", "6001").get("hidden")).contains("1001"));

        row(list, "影像学习群").performLongClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_complaint).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // An empty report is refused with a toast. The text is then filled in and the report sent,
        // and a confirmation dialog follows.
        report.findViewById(R.id.input_submit).performClick();
        assertEquals("请输入内容！", toast());
        ((EditText) report.findViewById(R.id.input)).setText("群里有广告");
        report.findViewById(R.id.input_submit).performClick();
        waitFor("the report stored", () -> !backend.where("complaints", "content", "群里有广告").isEmpty());
        waitFor("the report confirmed", () -> ChatMember.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交已成功，预计5个工作日内审核，请耐心等待！"));

        row(list, "影像学习群").performClick();
        MessageChatActivity chat = following(MessageChatActivity.class);
        assertEquals("5002", chat.getIntent().getStringExtra("id"));
        assertEquals("group", chat.getIntent().getStringExtra("type"));
    }

    /** The header row opens the group list, the friends and the user search. */
    @Test
    public void theHeaderRowOpensGroupsFriendsAndUserSearch() {
        MainActivity main = login();
        RecyclerView list = openMessageTab(main);
        // Called only to lay the list out; the result is ignored, and the header is child 0.
        row(list, "");
        View header = list.getChildAt(0);
        header.findViewById(R.id.group_entry).performClick();
        assertTrue(following(MessageGroupActivity.class) != null);
        header.findViewById(R.id.friend_entry).performClick();
        assertTrue(following(MessageFriendActivity.class) != null);
        header.findViewById(R.id.new_friend_entry).performClick();
        assertTrue(following(MessageNewFriendActivity.class) != null);
    }
}
