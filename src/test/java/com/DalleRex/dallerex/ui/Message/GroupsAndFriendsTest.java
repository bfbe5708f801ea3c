/*
 * Robolectric tests for the group list, the friend list with its swipe menu, the user search and
 * the phone-contact friend finder. Every check against the backend goes through the follows table
 * or the chat intents the screens start. layout() measures and places a list so its rows have
 * child views; GroupInfoTest reuses it. follows() reads user 1001's follow rows. Contacts is a
 * content provider that the phone-contact test registers, so the app's contacts query gets a fixed
 * set of numbers.
 */
package com.DalleRex.dallerex.ui.Message;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.Activity.MessageFriendActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageNewFriendActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessagePhoneFriendActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsAndFriendsTest extends MessageTestBase {

    /**
     * Measures the view to exactly 1080 px wide and at most 4000 px tall, then places it at 0,0 to
     * 1080,4000. Rows bound after the data arrives then exist as children without waiting for a
     * layout pass, so getChildAt and getChildCount can find them.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns true if any follow row of user 1001 has a fid equal to the argument. The check is
     * fid.equals(...), so a row whose fid is missing never matches.
     */
    static boolean follows(String fid) {
        for (Map<String, Object> f : backend.where("follows", "user_id", "1001")) if (fid.equals(f.get("fid"))) return true;
        return false;
    }

    /** The group list shows the user's groups (message/GroupchatList); a row opens that group's chat. */
    @Test
    public void theGroupListOpensAGroupChat() {
        login();
        MessageGroupActivity groups = start(MessageGroupActivity.class);
        // Waits for at least two groups. It then clicks every laid-out row whose views contain
        // 影像学习群, and that chat is expected to carry id 5002 and type "group".
        RecyclerView list = waitFor("the groups", () -> {
            RecyclerView rv = groups.findViewById(R.id.message_group_rv);
            return rv.getAdapter().getItemCount() >= 2 ? rv : null;
        });
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (ChatMember.withText(list.getChildAt(i), "影像学习群") != null) list.getChildAt(i).performClick();
        MessageChatActivity chat = following(MessageChatActivity.class);
        assertEquals("5002", chat.getIntent().getStringExtra("id"));
        assertEquals("group", chat.getIntent().getStringExtra("type"));
    }

    /**
     * Friends (message/friends) show with their index letters and open a friend chat; the swipe menu unfollows
     * (Live/Shouting). The user search (search/TeachersList) finds people, and its follow button follows again.
     */
    @Test
    public void friendsCanBeDeletedAndFoundAndFollowedAgain() {
        login();
        MessageFriendActivity friends = start(MessageFriendActivity.class);
        // The adapter is null until the friends load, so it is checked before its count.
        ListView list = waitFor("the friends", () -> {
            ListView lv = friends.findViewById(R.id.message_group_rv);
            return lv.getAdapter() != null && lv.getAdapter().getCount() >= 2 ? lv : null;
        });
        layout(list);
        View zhao = ChatMember.withText(list, "赵敏");
        // The index letter sits in the catalog view two parents above the name text. For 赵敏 it is
        // "Z".
        assertEquals("Z", ((TextView) ((View) zhao.getParent().getParent()).findViewById(R.id.catalog)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        MessageChatActivity chat = following(MessageChatActivity.class);
        assertEquals("friend", chat.getIntent().getStringExtra("type"));

        // row keeps the last child containing 赵敏. If none matches it stays 0, and the first row's
        // 删除 button would be clicked instead.
        int row = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (ChatMember.withText(list.getChildAt(i), "赵敏") != null) row = i;
        ChatMember.withText(list.getChildAt(row), "删除").performClick();
        waitFor("the friend deleted", () -> "删除成功".equals(toast()));
        // 赵敏 is user 3001, so after the delete that follow row must be gone.
        assertFalse(follows("3001"));

        MessageNewFriendActivity search = start(MessageNewFriendActivity.class);
        EditText keyword = search.findViewById(R.id.new_friend_et);
        // The search runs on Enter. With "赵", exactly one person is expected to be found.
        keyword.setText("赵");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = waitFor("the search result", () -> {
            RecyclerView rv = search.findViewById(R.id.new_friend_search_result);
            return rv.getAdapter().getItemCount() == 1 ? rv : null;
        });
        layout(found);
        assertEquals("赵敏", ((TextView) found.getChildAt(0).findViewById(R.id.new_name)).getText().toString());
        // The institution and the job are shown joined by two spaces.
        assertEquals("市妇幼保健院  护士长", ((TextView) found.getChildAt(0).findViewById(R.id.new_jigou_and_job)).getText().toString());
        // The follow button first confirms with a toast, and the follow row is then polled until
        // it exists.
        found.getChildAt(0).findViewById(R.id.new_like_tv).performClick();
        assertEquals("收听成功", toast());
        waitFor("the follow stored", () -> follows("3001"));
        assertTrue(follows("3001"));
    }

    /** The phone's contacts, as the contacts app keeps them. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, the selection and the order. It returns a cursor with one phone-number
         * column holding three numbers written in different formats, and the other methods store
         * nothing.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String n : new String[]{"138 0000 0002", "138-0000-0003", "139 9999 9999"}) c.addRow(new Object[]{n});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user search's phone entry lists the contacts who have an account (message/PhoneFriends); "添加" follows one. */
    @Test
    public void phoneContactsWithAnAccountAreListedAndFollowed() {
        // seededFriends restores the 1001 to 3002 follow before every test. It is removed here so
        // that 陈静 starts with the "添加" button. Backend.str is used so both values compare as
        // strings.
        backend.list("follows").removeIf(f -> "1001".equals(Backend.str(f.get("user_id"))) && "3002".equals(Backend.str(f.get("fid"))));
        // Registering the provider under ContactsContract.AUTHORITY routes the app's contacts
        // queries to Contacts.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted up front so the screen can read contacts without waiting on a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        login();
        MessageNewFriendActivity search = start(MessageNewFriendActivity.class);
        search.findViewById(R.id.new_friend_phone).performClick();
        MessagePhoneFriendActivity phones = following(MessagePhoneFriendActivity.class);
        RecyclerView list = waitFor("the contacts", () -> {
            RecyclerView rv = phones.findViewById(R.id.phone_rv);
            // Of the three numbers, exactly two rows are expected, one for each contact with an
            // account.
            return rv.getAdapter().getItemCount() == 2 ? rv : null;
        });
        layout(list);
        // 赵敏 is already followed, so her button reads "已添加". The button is found in the parent of
        // her name view.
        assertEquals("已添加", ((TextView) ((View) ChatMember.withText(list, "赵敏").getParent()).findViewById(R.id.phone_add)).getText().toString());
        TextView chen = ((View) ChatMember.withText(list, "陈静").getParent()).findViewById(R.id.phone_add);
        assertEquals("添加", chen.getText().toString());
        chen.performClick();
        waitFor("the follow stored", () -> follows("3002"));
        // the row changes when the app has the answer, which may come after the stand-in stored the follow
        waitFor("the row marked added", () -> {
            // Lays the list out again on every poll so that the rebound row shows its new text.
            layout(list);
            return "已添加".equals(((TextView) ((View) ChatMember.withText(list, "陈静").getParent()).findViewById(R.id.phone_add)).getText().toString());
        });
    }
}
