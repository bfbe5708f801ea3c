/*
 * Opens the "me" tab of the main screen for the seeded user and checks what it shows against the
 * backend's seeded profile. It then taps each cell, grid entry, popup and list row, asserting
 * which activity the tap starts and with which extras. Taps go through started, which polls the
 * app for the next started intent, so each check consumes just that tap's intent. fuNengRowsByType
 * appends two rows to the backend list itself and removes them in a finally block, so later tests
 * see only the seeded rows.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBlogActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBuyHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCardCouponsActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCollectionActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineDownloadActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMyLiveActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineWatchHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.SettingActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.widget.MessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.row;

public class MineTabTest extends MineTestBase {

    /**
     * The three account lumps share the lump_des child id, so the lump's own id picks which value
     * is read.
     */
    private static String lump(MainActivity main, int id) {
        return text(main.findViewById(id).findViewById(R.id.lump_des));
    }

    /** The tab shows the stand-in's profile, counts and sums; each cell and row opens its screen. */
    @Test
    public void meTabShowsTheProfileAndOpensItsScreens() {
        MainActivity main = openMine();
        assertEquals("测试用户", text(main, R.id.fragment_mine_avatar_name_text));
        // Balance, coupon count and points as seeded for this user.
        assertEquals("0", lump(main, R.id.fragment_mine_account_list_lump_balance_layout));
        assertEquals("2", lump(main, R.id.fragment_mine_account_list_lump_coupon_layout));
        assertEquals("0", lump(main, R.id.fragment_mine_account_list_lump_points_layout));
        assertEquals("普通会员", text(main, R.id.fragment_mine_rank_name_text));
        assertTrue(text(main, R.id.fragment_mine_approve_status_text).contains("立即认证"));
        // The list has two rows before any test adds its own.
        waitRows(main, R.id.fragment_mine_recycler, 2);

        // Each pair is a view id and the activity its tap must start; balance and points both lead
        // to the money centre.
        Object[][] cells = {{R.id.fragment_mine_rank_settings_icon, SettingActivity.class},
                {R.id.fragment_mine_vip_center_layout, NewMemberCenterActivity.class},
                {R.id.fragment_mine_buy_history_layout, MineBuyHistoryActivity.class},
                {R.id.fragment_mine_watch_history_layout, MineWatchHistoryActivity.class},
                {R.id.fragment_mine_download_layout, MineDownloadActivity.class},
                {R.id.fragment_mine_account_list_lump_balance_layout, MineMoneyCenterActivity.class},
                {R.id.fragment_mine_account_list_lump_points_layout, MineMoneyCenterActivity.class},
                {R.id.fragment_mine_account_list_lump_coupon_layout, MineCardCouponsActivity.class},
                {R.id.fragment_mine_live_layout, MineMyLiveActivity.class},
                {R.id.fragment_mine_blog_layout, MineBlogActivity.class},
                {R.id.fragment_mine_home_layout, UserHomeActivity.class},
                {R.id.fragment_mine_share_layout, ShareImgActivity.class},
                {R.id.fragment_mine_check_layout, MineCheckNameActivity.class},
                {R.id.fragment_mine_edit_info_layout, MineEditInfoActivity.class}};
        for (Object[] cell : cells) {
            // Each tap's intent is taken off the app's list, so the next cell's check sees only
            // its own.
            Intent intent = started(main.findViewById((int) cell[0]));
            assertEquals(((Class<?>) cell[1]).getName(), intent.getComponent().getClassName());
            // Only these two cells are checked for extras; getIntExtra's default of 0 makes a
            // missing type fail the check.
            if (cell[1] == UserHomeActivity.class) assertEquals(MyInfoManager.getInstance().getUserId(), intent.getStringExtra("id"));
            if (cell[1] == MineMyLiveActivity.class) assertEquals(1, intent.getIntExtra("type", 0));
        }
    }

    /** "赋能" rows: type 1 asks before launching the other app, 0 opens its link, 2 shows its picture; one without a link is not open yet. */
    @Test
    public void fuNengRowsByType() {
        // The live backend list is appended to directly, so the two new rows come after the seeded
        // ones and the cleanup is done by hand below.
        List<Map<String, Object>> rows = backend.list("funeng");
        Map<String, Object> link = row("icon", backend.url() + "/img/funeng1.png", "name", "指南", "description", "", "type", "0", "href", backend.url() + "/article/901");
        Map<String, Object> picture = row("icon", backend.url() + "/img/funeng2.png", "name", "公众号", "description", "", "type", "2", "href", backend.url() + "/img/funeng1.png");
        rows.add(link);
        rows.add(picture);
        try {
            MainActivity main = openMine();
            waitRows(main, R.id.fragment_mine_recycler, rows.size());
            // Row 0 is a seeded type 1 row, so its tap shows the confirm dialog instead of
            // starting anything.
            click(item(main, R.id.fragment_mine_recycler, 0).findViewById(R.id.mine_funeng_item));
            assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
            // Row 1 is a seeded row without a link, which only toasts.
            click(item(main, R.id.fragment_mine_recycler, 1).findViewById(R.id.mine_funeng_item));
            assertEquals("该功能暂未开放~", toast());
            // indexOf finds the appended rows wherever they fall after the seeded ones.
            Intent href = started(item(main, R.id.fragment_mine_recycler, rows.indexOf(link)).findViewById(R.id.mine_funeng_item));
            assertEquals(HrefActivity.class.getName(), href.getComponent().getClassName());
            assertEquals(link.get("href"), href.getStringExtra("href"));
            click(item(main, R.id.fragment_mine_recycler, rows.indexOf(picture)).findViewById(R.id.mine_funeng_item));
            assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        } finally {
            // Runs even when an assertion fails, since these rows bypass any per-test cleanup.
            rows.remove(link);
            rows.remove(picture);
        }
    }

    /** The service popup shows the service contact; its chat opens the chat with the service account. */
    @Test
    public void serviceQrPopupOpensTheServiceChat() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.fragment_mine_qr_icon));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("在线咨询", text(popup.findViewById(R.id.popup_qr_code_chat_text)));
        // The chat entry is the same text view checked above; its tap must start the chat with the
        // service account's id and name.
        Intent chat = started(popup.findViewById(R.id.popup_qr_code_chat_text));
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("touid"));
        assertEquals("客服小美", chat.getStringExtra("name"));
        // Only the presence of the phone text is checked, not its value.
        assertNotNull(((TextView) popup.findViewById(R.id.popup_qr_code_phone_text)).getText());
    }

    /** The function grid shows its labelled cells (医师认证 first: the user is not certified); 收藏课程 opens the collection. */
    @Test
    public void functionGridCellsOpenTheirScreens() {
        MainActivity main = openMine();
        // Five cells are expected; the certification cell comes first only because the seeded user
        // is not certified.
        waitRows(main, R.id.fragment_mine_function_list, 5);
        assertNotNull(withText(item(main, R.id.fragment_mine_function_list, 0), "医师认证"));
        // The clickable part is the cell's fun_ml child, not the item view itself.
        View collect = item(main, R.id.fragment_mine_function_list, 4).findViewById(R.id.fun_ml);
        assertNotNull(withText(collect, "收藏课程"));
        click(collect);
        next(MineCollectionActivity.class);
    }
}
