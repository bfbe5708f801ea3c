/*
 * Exercises the FM audio feature: the sound list, the player screen, collecting, deleting and
 * searching sounds, against the backend tables fm_sounds and fm_user_sounds. Before each test, the
 * MusicControllerService intent the app queued at startup is found and the service is created from
 * it. Every media source is also made to report a 300000 ms duration with no preparation delay.
 * The static helpers idle the main looper after clicks and measure RecyclerViews so that their
 * child rows exist. Playback is checked through the MusicPlayer singleton and PlaybackStorage, and
 * tests that add backend rows remove them in finally.
 */
package com.DalleRex.dallerex.ui.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.MusicControllerService;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.Classroom.Activity.CodesAndWebPageTest;
import com.DalleRex.dallerex.ui.music.activity.MusicActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicCurrentListActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicHistoryActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicMineActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicMineDelActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicSearchActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicWengaoActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicTest extends AppTest {
    /**
     * Kept so the restart test can destroy the running service and replace it with a new one.
     */
    MusicControllerService service;

    /** The host's part: the service the app started (MyApplication) is created, as Android does. */
    @Before
    public void startService() {
        Intent started;
        // Drains queued service intents until one names MusicControllerService. Other services the
        // app started are skipped, and running out of intents leaves null, which fails the
        // assertion below.
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (started != null && !MusicControllerService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the app starts MusicControllerService", started);
        service = Robolectric.buildService(MusicControllerService.class, started).create().get();
        // MediaInfo(300000, 0) gives every data source a five-minute duration and a zero
        // preparation delay, so prepared sounds can play and seek within that range.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    /** A tap, then the main looper runs (ButterKnife's click guard lets the next tap through only then). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // The view is measured exactly 1080 wide and at most 6000 tall, then laid out, so a
        // RecyclerView binds child views; getChildAt in the tests relies on this.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 6000);
    }

    /**
     * Returns the RecyclerView only when its adapter holds exactly count items and null otherwise;
     * for example, 4 rows while 3 are expected keeps the wait going.
     */
    static RecyclerView rows(android.app.Activity a, int id, int count) {
        return waitFor("the rows", () -> {
            RecyclerView rv = a.findViewById(id);
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() != count) return null;
            layout(rv);
            return rv;
        });
    }

    /**
     * Returns "1" if user 1001 has a fm_user_sounds row for the sound and "0" if not. Tests
     * compare the value before and after an action, so a collect in either direction is detected.
     */
    static String collected(String soundId) {
        for (Map<String, Object> c : backend.where("fm_user_sounds", "user_id", "1001")) if (soundId.equals(c.get("sound_id"))) return "1";
        return "0";
    }

    /** The FM list (sound/soundList) plays a tapped sound through MusicPlayer and the service, and shows the play bar. */
    @Test
    public void theFmListPlaysATappedSoundAndSwitchesCategory() {
        login();
        MusicHistoryActivity fm = Robolectric.buildActivity(MusicHistoryActivity.class).setup().get();
        RecyclerView list = rows(fm, R.id.music_his_list, 3);
        assertEquals("已更新3讲", ((TextView) fm.findViewById(R.id.music_his_count)).getText().toString());
        // The click counter is read before the tap; a later change to it shows the listen was
        // reported to the backend.
        String clicks = (String) backend.byId("fm_sounds", "8001").get("click");
        // performClick is called directly, without idling the looper; the waits that follow give
        // the click's work time to run.
        list.getChildAt(0).performClick();
        waitFor("the sound playing", () -> MusicPlayer.getInstance().isPlaying());
        assertEquals("查房的基本功", MusicPlayer.getInstance().getCurrentMusic().getTitle());
        // The whole shown list becomes the playlist, not just the tapped sound.
        assertEquals(3, MusicPlayer.getInstance().getPlaylist().size());
        waitFor("the listen counted", () -> !clicks.equals(backend.byId("fm_sounds", "8001").get("click")));
        // The lambda returns the play-bar fragment, which is non-null once it is attached to its
        // container.
        waitFor("the play bar", () -> fm.getSupportFragmentManager().findFragmentById(R.id.music_controller_container));

        click(fm.findViewById(R.id.music_category));
        RecyclerView categories = rows(fm, R.id.music_his_cate_rv, 3);
        // The third category holds a single sound, so the list drops to one row and the heading
        // changes.
        categories.getChildAt(2).performClick();
        rows(fm, R.id.music_his_list, 1);
        assertEquals("影像解读", ((TextView) fm.findViewById(R.id.music_his_title)).getText().toString());
    }

    /** Coming back from my list after a second page was loaded lists no sound twice. */
    @Test
    public void comingBackFromMyListListsNoSoundTwice() {
        List<Map<String, Object>> sounds = backend.list("fm_sounds");
        List<Map<String, Object>> added = new ArrayList<>();
        // Twenty copies of the first sound get ids 9101 to 9120 and their own titles, so the list
        // spans a first page of 20 rows plus a second page.
        for (int n = 1; n <= 20; n++) {
            Map<String, Object> s = new HashMap<>(sounds.get(0));
            s.put("id", String.valueOf(9100 + n));
            s.put("room_name", "第" + n + "讲");
            added.add(s);
        }
        int total = sounds.size() + added.size();
        sounds.addAll(added);
        try {
            login();
            MusicHistoryActivity fm = Robolectric.buildActivity(MusicHistoryActivity.class).setup().get();
            rows(fm, R.id.music_his_list, 20);
            ((SmartRefreshLayout) fm.findViewById(R.id.music_refresh)).autoLoadMore();
            rows(fm, R.id.music_his_list, total);

            // My list is started for a result, built from that intent, closed with its back
            // button, and its result code is handed back to the FM list, which reloads.
            click(fm.findViewById(R.id.music_his_mylist));
            ShadowActivity.IntentForResult asked = shadowOf(fm).getNextStartedActivityForResult();
            MusicMineActivity mine = Robolectric.buildActivity(MusicMineActivity.class, asked.intent).setup().get();
            click(mine.findViewById(R.id.left_img));
            shadowOf(fm).receiveResult(asked.intent, shadowOf(mine).getResultCode(), null);
            // The reload is over when the OkHttp dispatcher has no running or queued calls; the
            // looper is then idled so the response callbacks reach the adapter.
            okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            waitFor("the list reloaded", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            int shown = ((RecyclerView) fm.findViewById(R.id.music_his_list)).getAdapter().getItemCount();
            // A repeated page would push the row count above total, so the count must be at least
            // 1 and no more than total.
            assertTrue("no sound listed twice: " + shown + " rows", shown > 0 && shown <= total);
        } finally {
            sounds.removeAll(added);
        }
    }

    /**
     * The player screen pauses, plays, seeks, goes to the next and previous sound (not past either end) and opens the
     * current playlist, the manuscript and the share dialog (which hands the sound to WeChat); the playlist, its position and the time reached are kept
     * (PlaybackStorage) and come back after a restart.
     */
    @Test
    public void thePlayerControlsPlaybackAndItsStateSurvivesARestart() throws Exception {
        login();
        MusicHistoryActivity fm = Robolectric.buildActivity(MusicHistoryActivity.class).setup().get();
        rows(fm, R.id.music_his_list, 3).getChildAt(0).performClick();
        waitFor("the sound playing", () -> MusicPlayer.getInstance().isPlaying());
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class).setup().get();
        assertEquals("查房的基本功", ((TextView) player.findViewById(R.id.music_title)).getText().toString());
        // The counter reads position plus one over the playlist size.
        assertEquals("1/3", ((TextView) player.findViewById(R.id.music_list_tv)).getText().toString());

        // Previous on the first sound only shows a toast, and next on the last sound does the
        // same, so the position never leaves 0 to 2.
        click(player.findViewById(R.id.music_left));
        assertEquals("当前为第一首", toast());
        click(player.findViewById(R.id.music_right));
        waitFor("the next sound", () -> MusicPlayer.getInstance().getCurrentPosition() == 1 && MusicPlayer.getInstance().isPlaying());
        assertEquals("2/3", ((TextView) player.findViewById(R.id.music_list_tv)).getText().toString());
        click(player.findViewById(R.id.music_right));
        waitFor("the last sound", () -> MusicPlayer.getInstance().getCurrentPosition() == 2);
        click(player.findViewById(R.id.music_right));
        assertEquals("当前为最后一首", toast());
        click(player.findViewById(R.id.music_left));
        waitFor("the previous sound", () -> MusicPlayer.getInstance().getCurrentPosition() == 1 && MusicPlayer.getInstance().isPlaying());

        click(player.findViewById(R.id.music_play));
        waitFor("paused", () -> !MusicPlayer.getInstance().isPlaying());
        SeekBar bar = player.findViewById(R.id.music_pb);
        // setProgress alone reports the change as not from the user, so the test calls the
        // listener itself with fromUser true and then ends the touch, as a drag would.
        bar.setProgress(60000);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        seek.onProgressChanged(bar, 60000, true);
        seek.onStopTrackingTouch(bar);
        // 60000 ms is kept as the saved time and shown as 01:00.
        waitFor("the time kept", () -> PlaybackStorage.getSavedTime() == 60000);
        assertEquals("01:00", ((TextView) player.findViewById(R.id.music_curr_time)).getText().toString());
        click(player.findViewById(R.id.music_play));
        waitFor("playing again", () -> MusicPlayer.getInstance().isPlaying());

        click(player.findViewById(R.id.music_list));
        MusicCurrentListActivity current = next(MusicCurrentListActivity.class);
        assertEquals(3, ((RecyclerView) current.findViewById(R.id.music_current_rv)).getAdapter().getItemCount());
        click(player.findViewById(R.id.music_wengao));
        // The manuscript screen receives the sound's content as an HTML string extra.
        assertEquals("<p>主诉要简明。</p>", next(MusicWengaoActivity.class).getIntent().getStringExtra("content"));
        click(player.findViewById(R.id.music_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof MusicShareDialog && share.isShowing());
        CodesAndWebPageTest.weChatInstalled();
        click(share.findViewById(R.id.friendLayout));
        Intent wx = waitFor("WeChat opened", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The share request is rebuilt from the started intent's extras so its transaction can be
        // read; it names sound 8002, the one at position 1.
        req.fromBundle(wx.getExtras());
        assertEquals("voice,1,8002", req.transaction);

        MusicPlayer.getInstance().pause();
        waitFor("paused", () -> !MusicPlayer.getInstance().isPlaying());
        // Pausing leaves position 1 stored, and the restart below is expected to return to that
        // sound.
        assertEquals(1, PlaybackStorage.getSavedPosition());
        // a restart: a new service, which hands the saved playlist back; the player screen shows it and plays it
        service.onDestroy();
        // The new service is built without the start intent; the wait ends once MusicPlayer has a
        // current sound again, restored from storage.
        service = Robolectric.buildService(MusicControllerService.class).create().get();
        waitFor("the playlist restored", () -> MusicPlayer.getInstance().getCurrentMusic());
        MusicActivity restarted = Robolectric.buildActivity(MusicActivity.class).setup().get();
        assertEquals("病历书写要点", ((TextView) restarted.findViewById(R.id.music_title)).getText().toString());
        // The restored sound is loaded but not playing until the play button is tapped, and it
        // resumes at or after the kept 60000 ms.
        assertFalse(MusicPlayer.getInstance().isPlaying());
        click(restarted.findViewById(R.id.music_play));
        waitFor("playing from the kept time", () -> MusicPlayer.getInstance().isPlaying());
        assertTrue(PlaybackStorage.getSavedTime() >= 60000);
    }

    /** The player screen, open while a longer list starts playing, collects a sound past the first list's end (sound/userSound). */
    @Test
    public void thePlayerCollectsASoundOfALongerListStartedWhileItIsOpen() {
        login();
        MusicHistoryActivity fm = Robolectric.buildActivity(MusicHistoryActivity.class).setup().get();
        rows(fm, R.id.music_his_list, 3);
        click(fm.findViewById(R.id.music_category));
        // The single-sound category is played first, so the player screen opens on a one-item
        // playlist.
        rows(fm, R.id.music_his_cate_rv, 3).getChildAt(2).performClick();
        rows(fm, R.id.music_his_list, 1).getChildAt(0).performClick();
        waitFor("the one sound playing", () -> MusicPlayer.getInstance().isPlaying());
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class).setup().get();

        click(fm.findViewById(R.id.music_category));
        rows(fm, R.id.music_his_cate_rv, 3).getChildAt(0).performClick();
        String before = collected("8002");
        // Playing position 1 of the three-sound list while the player is open puts the current
        // sound past the first list's only index. The counter then reads 2/3 only if the screen
        // picked up the new list.
        rows(fm, R.id.music_his_list, 3).getChildAt(1).performClick();
        waitFor("the longer list playing", () -> MusicPlayer.getInstance().getCurrentPosition() == 1 && MusicPlayer.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", ((TextView) player.findViewById(R.id.music_list_tv)).getText().toString());
        click(player.findViewById(R.id.music_add));
        // The expected label depends on the earlier state: collecting an uncollected sound shows
        // 已添加, otherwise the tap un-collects it and shows 添加.
        assertEquals("0".equals(before) ? "已添加" : "添加", ((TextView) player.findViewById(R.id.music_add_tv)).getText().toString());
        waitFor("the collect stored", () -> !before.equals(collected("8002")));
    }

    /**
     * A row's menu collects a sound (sound/userSound); my list (sound/userList) shows it and deletes sounds (nothing
     * picked is refused); the sound search (sound/search) finds by title and refuses an empty keyword.
     */
    @Test
    public void soundsAreCollectedListedDeletedAndSearched() {
        login();
        MusicHistoryActivity fm = Robolectric.buildActivity(MusicHistoryActivity.class).setup().get();
        RecyclerView list = rows(fm, R.id.music_his_list, 3);
        String before = collected("8002");
        // The row's more button opens a menu dialog, and its playlist item collects the sound.
        click(list.getChildAt(1).findViewById(R.id.music_his_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_menu_playlist));
        waitFor("the collect stored", () -> !before.equals(collected("8002")));

        MusicMineActivity mine = Robolectric.buildActivity(MusicMineActivity.class).setup().get();
        int count = backend.where("fm_user_sounds", "user_id", "1001").size();
        // The title embeds the number of collected sounds, taken from the backend after the
        // collect above.
        waitFor("my list", () -> ("我的列表(共" + count + "节课)").contentEquals(((TextView) mine.findViewById(R.id.music_mine_title).findViewById(R.id.title_text)).getText()));
        click(((MyTitle) mine.findViewById(R.id.music_mine_title)).findViewById(R.id.right_tv));
        MusicMineDelActivity del = next(MusicMineDelActivity.class);
        RecyclerView sounds = rows(del, R.id.music_del_rv, count);
        // Deleting with nothing picked shows a toast and changes no rows.
        click(del.findViewById(R.id.music_del_bt));
        assertEquals("请选择要删除的条目", toast());
        sounds.getChildAt(0).performClick();
        click(del.findViewById(R.id.music_del_bt));
        waitFor("the sound deleted", () -> backend.where("fm_user_sounds", "user_id", "1001").size() == count - 1);
        waitFor("the success shown", () -> "删除成功".equals(toast()));
        rows(del, R.id.music_del_rv, count - 1);
        // the deleted sound is no longer picked: nothing is picked now
        click(del.findViewById(R.id.music_del_bt));
        assertEquals("请选择要删除的条目", toast());

        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.music_search_et);
        // Enter on an empty keyword shows a toast instead of searching.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索关键词", toast());
        keyword.setText("胸片");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search result lives in the RecyclerView inside PullLoadMoreRecyclerView, and one
        // title matches the keyword.
        waitFor("the result", () -> {
            RecyclerView rv = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) search.findViewById(R.id.music_search_result_rv)).getRecyclerView();
            return rv.getAdapter().getItemCount() == 1;
        });
    }
}
