/*
 * Robolectric tests that drive the group chat info screens and check their effect in the backend's
 * tables. Each test logs in and starts a screen. It hands every activity the app starts next to
 * following(), waits with waitFor until a list's adapter holds enough rows, and then reads the
 * backend row to confirm what was stored. member() and groupChat() are shared helpers, and
 * layout(), borrowed from GroupsAndFriendsTest, gives lists child views before a test clicks them
 * by index.
 */
package com.DalleRex.dallerex.ui.Message;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.Activity.GroupInfoUpdateActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupAddOrDelActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupInfoActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageJoinGruopActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageNewFriendActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageNewGroupActivity;
import com.DalleRex.dallerex.ui.chat.FullImageActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static com.DalleRex.dallerex.ui.Message.GroupsAndFriendsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupInfoTest extends MessageTestBase {

    /**
     * Walks the maps in the group row's "users" list and returns true at the first one whose
     * user_id equals uid. Because the comparison is uid.equals(...), a member map that has no
     * user_id simply fails to match.
     */
    static boolean member(String groupId, String uid) {
        for (Map<String, Object> m : (List<Map<String, Object>>) backend.byId("msg_groups", groupId).get("users"))
            if (uid.equals(m.get("user_id"))) return true;
        return false;
    }

    /**
     * Builds the same intent the app uses for a group chat, with extras id, type "group" and name.
     * It starts the chat through start(), so the activity is closed after the test.
     */
    static MessageChatActivity groupChat(String id, String name) {
        Intent intent = new Intent(app(), MessageChatActivity.class).putExtra("id", id).putExtra("type", "group").putExtra("name", name);
        return start(MessageChatActivity.class, intent);
    }

    /**
     * The group chat's title opens the group info (chat/ChatDetail): its QR code opens full screen, its name is edited (chat/EditGroup, an empty
     * name refused), a friend is added (chat/HandleJoinChat, nobody picked refused) and removed again
     * (chat/HandleKickChat).
     */
    @Test
    public void theOwnerEditsTheGroupAndAddsAndRemovesAMember() {
        login();
        MessageChatActivity chat = groupChat("5001", "临床交流群");
        // The title bar's right image is the entry to the group info screen.
        chat.findViewById(R.id.right_img).performClick();
        MessageGroupInfoActivity info = following(MessageGroupInfoActivity.class);
        // At least five items must be present before the test goes on. The last two of these are
        // clicked further down as the add and remove tiles.
        RecyclerView members = waitFor("the members", () -> {
            RecyclerView rv = info.findViewById(R.id.group_info_rv);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 5 ? rv : null;
        });
        assertEquals("临床交流群", ((TextView) info.findViewById(R.id.group_info_name)).getText().toString());

        info.findViewById(R.id.group_info_code).performClick();
        FullImageActivity qr = following(FullImageActivity.class);
        waitFor("the QR code shown", () -> ((ImageView) qr.findViewById(R.id.full_image)).getDrawable());
        // Tapping the full-screen image finishes its activity; the assertion checks that.
        qr.findViewById(R.id.full_image).performClick();
        assertTrue(qr.isFinishing());

        info.findViewById(R.id.group_info_name_layout).performClick();
        GroupInfoUpdateActivity edit = following(GroupInfoUpdateActivity.class);
        EditText name = edit.findViewById(R.id.update_et);
        // An empty name is rejected with a toast before anything is sent, so the stored name is
        // still the old one when the real edit follows.
        name.setText("");
        edit.findViewById(R.id.right_tv).performClick();
        assertEquals("输入不能为空", toast());
        name.setText("临床病例交流群");
        edit.findViewById(R.id.right_tv).performClick();
        // The save is asynchronous, so the test polls the group row until group_name holds the new
        // value.
        waitFor("the name stored", () -> "临床病例交流群".equals(backend.byId("msg_groups", "5001").get("group_name")));

        // count is read after the layout pass so that it matches the child views. The tile at
        // count - 2 opens the add screen, and count - 1 (used further down) opens the remove
        // screen. With five items, for example, children 3 and 4 are the two tiles.
        layout(members);
        int count = members.getAdapter().getItemCount();
        members.getChildAt(count - 2).performClick();
        MessageGroupAddOrDelActivity add = following(MessageGroupAddOrDelActivity.class);
        // Waits until at least one friend can be invited. The confirm press just after it, with
        // nobody ticked, is rejected with "请选择好友".
        ListView friends = waitFor("the friends to invite", () -> {
            ListView lv = add.findViewById(R.id.add_or_del_rv);
            return lv.getAdapter().getCount() >= 1 ? lv : null;
        });
        add.findViewById(R.id.right_tv).performClick();
        assertEquals("请选择好友", toast());
        layout(friends);
        // Ticks every row that contains 陈静. It passes the child index as both the position and the
        // id to performItemClick.
        for (int i = 0; i < friends.getChildCount(); i++)
            if (ChatMember.withText(friends.getChildAt(i), "陈静") != null) friends.performItemClick(friends.getChildAt(i), i, i);
        add.findViewById(R.id.right_tv).performClick();
        // The test expects 陈静's user id to be 3002, so the new member shows up in the group's
        // users list under that id.
        waitFor("陈静 added", () -> member("5001", "3002"));

        // Reuses the count taken before the add to reach the remove tile.
        members.getChildAt(count - 1).performClick();
        MessageGroupAddOrDelActivity del = following(MessageGroupAddOrDelActivity.class);
        // At least three members are required before the list is laid out and 陈静 is ticked for
        // removal.
        ListView users = waitFor("the members to remove", () -> {
            ListView lv = del.findViewById(R.id.add_or_del_rv);
            return lv.getAdapter().getCount() >= 3 ? lv : null;
        });
        layout(users);
        for (int i = 0; i < users.getChildCount(); i++)
            if (ChatMember.withText(users.getChildAt(i), "陈静") != null) users.performItemClick(users.getChildAt(i), i, i);
        del.findViewById(R.id.right_tv).performClick();
        waitFor("陈静 removed", () -> !member("5001", "3002"));
    }

    /**
     * Before the group info has loaded (chat/ChatDetail refused) its name, notice and QR tiles open nothing; a group
     * without a notice opens its notice editor empty, and saving that unchanged stores nothing (chat/EditGroup).
     */
    @Test
    public void anUnloadedGroupOpensNothingAndAnEmptyNoticeStaysEmpty() {
        login();
        // Group 5999 is not in the backend, so the info request is refused and the refusal shows
        // as the toast "群聊不存在".
        MessageGroupInfoActivity gone = start(MessageGroupInfoActivity.class, new Intent(app(), MessageGroupInfoActivity.class).putExtra("id", "5999"));
        waitFor("the refusal", () -> "群聊不存在".equals(toast()));
        // Clicks the name, notice and QR tiles one after another. Idling the main looper after
        // each click runs anything those clicks posted, so a late activity start would still be
        // caught by the check below.
        for (int tile : new int[]{R.id.group_info_name_layout, R.id.group_info_note_layout, R.id.group_info_code}) {
            gone.findViewById(tile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(app()).getNextStartedActivity());

        Map<String, Object> group = backend.byId("msg_groups", "5001");
        // put returns the previous notice, and the finally block restores it. The group row is
        // shared backend data that other tests read.
        Object notice = group.put("notice", "");
        try {
            MessageGroupInfoActivity info = start(MessageGroupInfoActivity.class, new Intent(app(), MessageGroupInfoActivity.class).putExtra("id", "5001"));
            // A non-null adapter on the members list is taken as the sign that the group has
            // loaded, so the notice tile now has data behind it.
            waitFor("the group", () -> ((RecyclerView) info.findViewById(R.id.group_info_rv)).getAdapter());
            info.findViewById(R.id.group_info_note_layout).performClick();
            GroupInfoUpdateActivity edit = following(GroupInfoUpdateActivity.class);
            // Saving the untouched, empty notice produces the same empty-input toast and leaves
            // the stored notice as "".
            edit.findViewById(R.id.right_tv).performClick();
            assertEquals("输入不能为空", toast());
            assertEquals("", group.get("notice"));
        } finally {
            group.put("notice", notice);
        }
    }

    /** The user search's group entry finds a group by name (chat/SearchGroupchat) and joins it (chat/HandleEnterGroupchat). */
    @Test
    public void aGroupIsFoundAndJoined() {
        login();
        MessageNewFriendActivity search = start(MessageNewFriendActivity.class);
        search.findViewById(R.id.new_friend_group).performClick();
        MessageNewGroupActivity groups = following(MessageNewGroupActivity.class);
        EditText keyword = groups.findViewById(R.id.new_group_et);
        // Pressing Enter with no keyword is refused with a toast before any search is made.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入群名称", toast());
        keyword.setText("口腔");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The test expects "口腔" to match exactly one group. That row opens the join screen, which
        // shows the full group name.
        RecyclerView found = waitFor("the group found", () -> {
            RecyclerView rv = groups.findViewById(R.id.new_group_rv);
            return rv.getAdapter().getItemCount() == 1 ? rv : null;
        });
        layout(found);
        found.getChildAt(0).performClick();
        MessageJoinGruopActivity join = following(MessageJoinGruopActivity.class);
        assertEquals("口腔病例讨论群", ((TextView) join.findViewById(R.id.join_group_name)).getText().toString());
        join.findViewById(R.id.btn_join_group).performClick();
        MessageChatActivity chat = following(MessageChatActivity.class);
        // Joining opens that group's chat, with id 5003 in its intent, and the backend then lists
        // user 1001 as a member.
        assertEquals("5003", chat.getIntent().getStringExtra("id"));
        assertNotNull(backend.byId("msg_groups", "5003"));
        waitFor("the user in the group", () -> member("5003", "1001"));
    }
}
