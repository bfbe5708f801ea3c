/*
 * Tests the daily check-in screen reached from the home page's service card. checkInScreen deletes
 * the stored check-in record under "1001", logs in, taps the card and returns the intent that was
 * started rather than a screen. open builds a screen from that intent and waits for the seven-day
 * strip, so several screens can be opened from one intent. checkedDays reads the dates stored
 * under "1001", or null before any check-in. The board test appends rows to the backend's shared
 * board list and removes them again in a finally block.
 */
package com.DalleRex.dallerex.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.Activity.FindPublishActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.checkin.FindActivity;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndex;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndexMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily check-in (CheckInIndexActivity), reached from the home page's service card. */
public class CheckInTest extends MainFindBase {

    /**
     * Removing the record makes every test start with no check-in stored for that key.
     */
    static Intent checkInScreen() {
        backend.object("mf_checkin_users").remove("1001");
        FragmentIndex home = (FragmentIndex) tab(login(), 0);
        // until keeps polling until the home fragment's child FragmentIndexMain exists, then
        // returns it.
        View page = until("the home page", () -> fragment(home.getChildFragmentManager(), FragmentIndexMain.class)).getView();
        tap(page, "签到领积分", R.id.class_service_layout);
        return started(CheckInIndexActivity.class);
    }

    static CheckInIndexActivity open(Intent intent) {
        CheckInIndexActivity screen = Robolectric.buildActivity(CheckInIndexActivity.class, intent).setup().get();
        // The screen counts as ready once the date strip's adapter holds seven items.
        until("the week strip", () -> ((RecyclerView) screen.findViewById(R.id.checkin_date_show)).getAdapter().getItemCount() == 7);
        return screen;
    }

    @SuppressWarnings("unchecked")
    static List<Object> checkedDays() {
        Map<String, Object> record = (Map<String, Object>) backend.object("mf_checkin_users").get("1001");
        return record == null ? null : (List<Object>) record.get("dates");
    }

    /** The strip, the tasks and the board show; checking in is stored once, and the screen says so. */
    @Test
    public void checkingInOnceADay() {
        CheckInIndexActivity screen = open(checkInScreen());
        View root = screen.getWindow().getDecorView();
        shows(root, "发布一条动态");
        shows(root, "王明");
        shows(root, "连续签到12天");
        TextView button = screen.findViewById(R.id.checkin_btn);
        assertEquals("签到", button.getText().toString());

        // One tap must store exactly one date, switch the label to "已签到" and show 5 points.
        button.performClick();
        until("the check-in stored", () -> checkedDays() != null && checkedDays().size() == 1);
        until("the button", () -> "已签到".equals(button.getText().toString()));
        shows(root, "我的积分：5");
        shows(root, "测试用户");
    }

    /** A second check-in the same day (from a screen opened before the first) is refused with the stand-in's message. */
    @Test
    public void aSecondCheckInTheSameDayIsRefused() {
        // Both screens are opened before any check-in, so both show "签到". The second tap therefore
        // reaches the backend and is refused there, and the stored dates stay at one. A screen
        // opened afterwards must already show "已签到".
        Intent intent = checkInScreen();
        CheckInIndexActivity first = open(intent);
        CheckInIndexActivity second = open(intent);
        first.findViewById(R.id.checkin_btn).performClick();
        until("the check-in stored", () -> checkedDays() != null && checkedDays().size() == 1);
        second.findViewById(R.id.checkin_btn).performClick();
        until("the refusal", () -> toast() != null && toast().contains("今天已经签到过了"));
        assertEquals(1, checkedDays().size());

        CheckInIndexActivity again = open(intent);
        assertEquals("已签到", ((TextView) again.findViewById(R.id.checkin_btn)).getText().toString());
    }

    /** Coming back to the screen after a second page of the board was loaded shows the board's first page again, each row once. */
    @Test
    @SuppressWarnings("unchecked")
    public void comingBackAfterPagingShowsTheBoardOnce() {
        List<Map<String, Object>> board = (List<Map<String, Object>>) backend.object("mf_checkin").get("board");
        int seeded = board.size();
        // Copies the first seeded row 25 times with user ids 2900 to 2924, so the board is long
        // enough for a second page beyond the first 20 rows.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> row = new HashMap<>(board.get(0));
            row.put("user_id", String.valueOf(2900 + i));
            row.put("name", "签到者" + i);
            row.put("checkin_days", "1");
            board.add(row);
        }
        try {
            // The activity is built through its controller so its lifecycle can be driven later.
            ActivityController<CheckInIndexActivity> controller =
                    Robolectric.buildActivity(CheckInIndexActivity.class, checkInScreen()).setup();
            CheckInIndexActivity screen = controller.get();
            RecyclerView list = screen.findViewById(R.id.checkin_list_rv);
            until("the first page", () -> list.getAdapter().getItemCount() == 20);
            ((SmartRefreshLayout) screen.findViewById(R.id.checkin_refresh_layout)).autoLoadMore();
            until("the second page", () -> list.getAdapter().getItemCount() > 20);

            // Drives the screen through pause, stop, restart, start and resume, as when coming
            // back to it. The test waits until OkHttp has no running or queued calls and the main
            // looper is idle, so any reload has been applied. The list must then hold the first
            // page's 20 rows, not those rows added to the ones already shown.
            controller.pause().stop().restart().start().resume();
            okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            until("the board reloaded", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle());
            assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            // Removes only the rows appended above, from index seeded onward, even when an
            // assertion failed.
            board.subList(seeded, board.size()).clear();
        }
    }

    /** The tasks open their screens: 发布一条动态 the publish form, 浏览发现页 the discover page with its tabs and feed. */
    @Test
    public void tasksOpenTheirScreens() {
        CheckInIndexActivity screen = open(checkInScreen());
        View root = screen.getWindow().getDecorView();
        // Each task button is checked through the activity it starts, so "去发布" must request
        // FindPublishActivity.
        tap(root, "去发布");
        started(FindPublishActivity.class);
        tap(root, "去看看");
        // The discover page is built from the intent the task started and must show its tabs and a
        // feed item. The final assertion passes when no toast was shown or the last toast does not
        // contain "异常".
        FindActivity find = Robolectric.buildActivity(FindActivity.class, started(FindActivity.class)).setup().get();
        View page = find.getWindow().getDecorView();
        shows(page, "关注");
        shows(page, "短视频");
        shows(page, "超声影像判读小技巧");
        assertTrue(toast(), toast() == null || !toast().contains("异常"));
    }
}
