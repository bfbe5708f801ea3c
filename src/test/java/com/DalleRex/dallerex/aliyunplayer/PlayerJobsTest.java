/*
 * Drives the video player's features end to end through the app's real screens and checks both
 * what the screens show and what the test backend stored. The cases are resuming and finishing a
 * training video, a paid video's trial cut-off and checkout, a live room's definition switch,
 * follow and WeChat share, a paid live's trial count, downloads that are listed, stopped,
 * restarted, deleted and played, and the credential loaders. Most tests log in first, then use
 * waitFor on the main looper for each server answer before acting on it. The static helpers find
 * the lists inside a DownloadView, count its items by status and build download records.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.CodesAndWebPageTest;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity;
import com.DalleRex.dallerex.ui.Classroom.AliyunPlayerSkinActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineDownloadActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** The jobs of the video player part, each from the screen the program opens it from, against the backend stand-in. */
public class PlayerJobsTest extends PlayerTestBase {

    /**
     * The return type is inferred from the caller's variable.
     */
    static AliyunVodPlayerView player(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void trainingVideoResumesTakesSettingsRecordsTheWatchAndCompletes() {
        login();
        // Stores 19 minutes (1,140,000 ms) as the saved position of video 6011; the later check
        // that playback starts at or beyond that point shows the resume.
        MyInfoManager.getInstance().setVideoProgress(app(), "6011", 19 * 60 * 1000);
        // Clearing the key makes the wait below pass only after this page has fetched new STS
        // credentials, not on a value left by an earlier test.
        PlaySourceState.accessKeyId = "";
        TeachDetailActivity course = open(TeachDetailActivity.class, "id", "601");
        // The free button going away is taken as the sign that the course has loaded.
        waitFor("the course", () -> course.findViewById(R.id.teacherFreeBtn).getVisibility() == View.GONE);
        course.findViewById(R.id.teacherJoin).performClick();
        // The join tap only records an intent, so the video page is built from that intent here.
        TeachActivity teach = Robolectric.buildActivity(TeachActivity.class, started(TeachActivity.class)).setup().get();
        waitFor("the video page", () -> "基层医生培训营 第1课".equals(text(teach, R.id.teach_name)));
        assertEquals("免费", text(teach, R.id.teach_price));
        waitFor("the STS credentials", () -> PlaySourceState.accessKeyId.startsWith("STS."));

        teach.findViewById(R.id.teach_player_start).performClick();
        AliyunVodPlayerView player = player(teach, R.id.teach_player);
        waitFor("playing", player::isPlaying);
        assertEquals(View.GONE, teach.findViewById(R.id.teach_player_start).getVisibility());
        assertTrue(player.getCurrentPosition() >= 19 * 60 * 1000);

        player.findViewById(R.id.alivc_title_more).performClick();
        Dialog more = dialog();
        more.findViewById(R.id.rb_speed_twice).performClick();
        ((SeekBar) more.findViewById(R.id.seek_voice)).setProgress(40);
        ((SeekBar) more.findViewById(R.id.seek_light)).setProgress(102);
        more.dismiss();
        assertEquals(2f, player.getCurrentSpeed(), 0);
        // The voice seek bar at 40 reads as volume 0.4.
        assertEquals(0.4f, player.getCurrentVolume(), 0.001);
        // Brightness 102 becomes 0.4 in the window's attributes: 102 / 255 = 0.4.
        assertEquals(0.4f, teach.getWindow().getAttributes().screenBrightness, 0.001);

        play(31); // the last minute, at twice the speed
        // The completion must be stored as a learning_complete row for user 1001 with typeid 6011
        // and type 3.
        waitFor("the completion stored", () -> backend.where("learning_complete", "user_id", "1001").stream()
                .anyMatch(c -> "6011".equals(str(c.get("typeid"))) && "3".equals(str(c.get("type")))));
        // The stored progress ends at 20 minutes (1,200,000 ms), one minute past the resume point.
        assertEquals(20 * 60 * 1000, MyInfoManager.getInstance().getVideoProgress(app(), "6011"));
        // The visit log sits in preferences named after the user id and must contain 6011
        // somewhere in its single string.
        assertTrue(app().getSharedPreferences("visits_learning_log" + MyInfoManager.getInstance().getAppUserId(), 0)
                .getString("visits_learning_log", "").contains("6011"));
    }

    @Test
    public void paidTrainingVideoStopsAfterTheFreeMinutesAndTheCheckoutEndsUnpaid() {
        login();
        TeachActivity teach = open(TeachActivity.class, "id", "6021");
        waitFor("the price", () -> "￥199.00".equals(text(teach, R.id.teach_price)));
        AliyunVodPlayerView player = player(teach, R.id.teach_player);
        waitFor("the trial playing", player::isPlaying);
        // 601 seconds is one second past ten minutes, so the trial player must have stopped by the
        // check that follows.
        play(601);
        assertFalse(player.isPlaying());
        tap(dialog(), "立即支付");

        Intent pay = started(PayMoneyActivity.class);
        // The checkout gets type 4 and the video id; the paid live test below expects type 2 for a
        // live room.
        assertEquals("4", pay.getStringExtra("type"));
        assertEquals("6021", pay.getStringExtra("id"));
        PayMoneyActivity checkout = Robolectric.buildActivity(PayMoneyActivity.class, pay).setup().get();
        waitFor("the quote", () -> "专科进修课程 第1课".equals(text(checkout, R.id.pay_money_name)));
        checkout.findViewById(R.id.pay_money_btn).performClick();
        // The order ends in this toast because no WeChat is present, and the backend must then
        // hold no payment for this user, type and id.
        waitFor("the order", () -> "您当前未安装微信".equals(toast()));
        assertFalse(backend.paid("1001", "4", "6021"));
    }

    @Test
    public void liveRoomPlaysChangesDefinitionFollowsSharesAndOpensItsChat() throws Exception {
        login();
        VideoDetailActivity detail = open(VideoDetailActivity.class, "room_id", "403", "title", "牙体修复技术", "total_users", "32");
        waitFor("the course", () -> "牙体修复技术".equals(text(detail, R.id.wkt_title)));
        detail.findViewById(R.id.wkt_join_btn).performClick();
        VideoLiveActivity room = Robolectric.buildActivity(VideoLiveActivity.class, started(VideoLiveActivity.class)).setup().get();
        waitFor("the live", () -> "·正在直播".equals(text(room, R.id.video_live_status)));
        AliyunVodPlayerView player = player(room, R.id.ali_video_player);
        waitFor("playing", player::isPlaying);

        player.findViewById(R.id.alivc_info_large_rate_btn).performClick();
        // The definition choices come up as an AlertDialog; item 2 is picked, and the toast that
        // names the new definition shows the switch was made.
        AlertDialog definitions = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(definitions).clickOnItem(2);
        waitFor("the stream in the new definition", () -> "已切换为高清".equals(toast()));
        waitFor("playing again", player::isPlaying);

        room.findViewById(R.id.video_like).performClick();
        // The follow shows as video_siwen becoming visible, and the backend must then hold a
        // follow of 2003 by user 1001.
        waitFor("followed", () -> room.findViewById(R.id.video_siwen).getVisibility() == View.VISIBLE);
        assertTrue(backend.where("follows", "user_id", "1001").stream().anyMatch(f -> "2003".equals(str(f.get("fid")))));
        assertEquals("互动", ((TabLayout) room.findViewById(R.id.video_tab_title)).getTabAt(0).getText().toString());

        // From here on the share is expected to start an activity in the com.tencent.mm package.
        CodesAndWebPageTest.weChatInstalled();
        player.findViewById(R.id.alivc_title_more).performClick();
        dialog().findViewById(R.id.alivc_more_share).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.share_to_friend).performClick();
        Intent wx = waitFor("WeChat opened", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The share request is rebuilt from the started intent's extras, and its transaction must
        // end in room id 403.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(wx.getExtras());
        assertEquals("special,1,403", req.transaction);
    }

    @Test
    public void paidLiveCountsItsTrialAndThenAsksToPay() {
        login();
        VideoLiveActivity room = open(VideoLiveActivity.class, "title", "康复训练进阶", "id", "407");
        AliyunVodPlayerView player = player(room, R.id.ali_video_player);
        waitFor("the trial playing", player::isPlaying);
        play(15);
        // The dialog is returned only once it carries the label tapped below, so another dialog
        // shown first is not taken for the alert.
        Dialog alert = waitFor("the pay alert", () -> {
            Dialog d = dialog();
            return find(d.getWindow().getDecorView(), "立即支付") != null ? d : null;
        });
        assertFalse(player.isPlaying());
        // The trial count must be stored as a pl_see_times row for room 407 with at least 600
        // seconds.
        assertTrue(backend.where("pl_see_times", "user_id", "1001").stream()
                .anyMatch(s -> "407".equals(str(s.get("room_id"))) && Integer.parseInt(str(s.get("seconds"))) >= 600));
        tap(alert, "立即支付");
        Intent pay = started(PayMoneyActivity.class);
        assertEquals("2", pay.getStringExtra("type"));
        assertEquals("407", pay.getStringExtra("id"));
        assertFalse(backend.paid("1001", "2", "407"));
    }

    /** The rows of the n-th list (0 finished, 1 going) of a download view, laid out. */
    static RecyclerView rows(DownloadView view, int n) {
        // One-element arrays let the lambda count the lists and keep the match, since a lambda
        // cannot assign a local variable.
        int[] seen = {0};
        RecyclerView[] found = {null};
        walk(view, v -> {
            // Lists are counted in walk's depth-first order; if no list matches n, found[0] stays
            // null and the measure below throws.
            if (v instanceof RecyclerView && seen[0]++ == n) found[0] = (RecyclerView) v;
        });
        // Measuring 1080 pixels wide with a free height and laying out on 1080 by 3000 creates the
        // row views, so getChildAt can return them.
        found[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        found[0].layout(0, 0, 1080, 3000);
        return found[0];
    }

    /**
     * Visits v before its children, depth first, down to every leaf.
     */
    static void walk(View v, java.util.function.Consumer<View> each) {
        each.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), each);
        }
    }

    static DownloadView page(MineDownloadActivity mine, int i) {
        List<Fragment> pages = mine.getSupportFragmentManager().getFragments();
        // Pages are taken in the order the fragment manager holds them; the tests take 0 as the
        // finished list and 1 as the going one.
        return pages.get(i).getView().findViewById(R.id.download_view);
    }

    /**
     * Counts only the items whose status is exactly the one given; an empty view gives 0.
     */
    static int count(DownloadView view, AliyunDownloadMediaInfo.Status status) {
        int n = 0;
        for (DownloadItem item : view.getAllDownloadMediaInfo()) {
            if (item.getMediaInfo().getStatus() == status) n++;
        }
        return n;
    }

    /**
     * The vid is also used as the title, with LD quality and mp4 format, which is enough to fill a
     * DownloadView row.
     */
    static AliyunDownloadMediaInfo download(String vid, AliyunDownloadMediaInfo.Status status) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        info.setTitle(vid);
        info.setQuality("LD");
        info.setFormat("mp4");
        info.setStatus(status);
        return info;
    }

    /** One download runs, one waits: progress keeps each in its row; when the first ends, the other's row shows its status. */
    @Test
    public void goingDownloadsKeepTheirRowsAndShowTheirStatus() {
        DownloadView view = new DownloadView(app());
        AliyunDownloadMediaInfo running = download("vod1", AliyunDownloadMediaInfo.Status.Start);
        AliyunDownloadMediaInfo waiting = download("vod2", AliyunDownloadMediaInfo.Status.Wait);
        view.addAllMediaInfo(java.util.Arrays.asList(running, waiting));
        running.setProgress(40);
        view.updateInfo(running);
        // After an update at 40% the running item must still be first and still be the same
        // object.
        assertEquals(running, view.getAllDownloadMediaInfo().get(0).getMediaInfo());
        running.setProgress(100);
        view.updateInfo(running);
        // Lays the going list out while both items are in it, so the completion update meets rows
        // that are already bound.
        rows(view, 1);
        running.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        view.updateInfoByComplete(running);
        // Once the first item is complete, row 0 of the going list is the waiting item, and both
        // its status and its progress bar must be visible.
        View row = rows(view, 1).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_status).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_progress_bar).getVisibility());
    }

    /** With storage granted and no downloads left by other tests, the teaching video 6011 open and playing its first video. */
    private TeachActivity teachingVideoWithNoDownloads(DownloadController downloads) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        downloads.setDownloadCallback(null);
        // A copy is iterated, because deleting may shrink the saved list while it is being looped
        // over.
        for (AliyunDownloadMediaInfo info : new java.util.ArrayList<>(downloads.getSavedDownloads())) downloads.deleteDownload(info);
        PlaySourceState.accessKeyId = "";
        TeachActivity teach = open(TeachActivity.class, "id", "6011");
        waitFor("the STS credentials", () -> PlaySourceState.accessKeyId.startsWith("STS."));
        play(1);
        return teach;
    }

    @Test
    public void downloadsFromTheVideoPageAreListedStoppedRestartedDeletedAndPlayed() {
        MainActivity main = login();
        DownloadController downloads = DownloadController.getInstance(app());
        TeachActivity teach = teachingVideoWithNoDownloads(downloads);
        View download = player(teach, R.id.teach_player).findViewById(R.id.alivc_title_download);

        download.performClick();
        Dialog add = dialog();
        // Three quality choices must be offered, and the preselected one is started first.
        assertEquals(3, ((RadioGroup) add.findViewById(R.id.rg_quality_list)).getChildCount());
        add.findViewById(R.id.alivc_download_start).performClick(); // LD
        assertEquals("已添加到下载列表", toast());
        play(11);
        // Eleven played seconds is where the test expects the LD download to have finished and its
        // toast to be shown.
        assertEquals("下载完成", toast());

        download.performClick();
        Dialog again = dialog();
        RadioGroup qualities = again.findViewById(R.id.rg_quality_list);
        // Child 2 of the group is the third quality choice.
        qualities.getChildAt(2).performClick(); // HD
        again.findViewById(R.id.alivc_download_start).performClick();
        play(3);

        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Tab 3 holds the downloads entry; waitFor returns the view once it exists.
        View entry = waitFor("the me tab", () -> main.findViewById(R.id.fragment_mine_download_layout));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        entry.performClick();
        MineDownloadActivity mine = Robolectric.buildActivity(MineDownloadActivity.class, started(MineDownloadActivity.class)).setup().get();
        // Waits until both pages exist and each lists one item: the finished LD on page 0 and the
        // going HD on page 1.
        waitFor("both pages", () -> mine.getSupportFragmentManager().getFragments().size() >= 2
                && page(mine, 1).getAllDownloadMediaInfo().size() == 1 && page(mine, 0).getAllDownloadMediaInfo().size() == 1);
        DownloadView done = page(mine, 0);
        DownloadView going = page(mine, 1);
        AliyunDownloadMediaInfo hd = going.getAllDownloadMediaInfo().get(0).getMediaInfo();
        assertEquals("HD", hd.getQuality());

        // Tapping a going row toggles stop and start; progress that stays the same over three more
        // played seconds shows the stop took hold.
        rows(going, 1).getChildAt(0).performClick(); // stop
        assertEquals(AliyunDownloadMediaInfo.Status.Stop, hd.getStatus());
        int stoppedAt = hd.getProgress();
        play(3);
        assertEquals(stoppedAt, hd.getProgress());
        rows(going, 1).getChildAt(0).performClick(); // start again
        play(11);
        // Two completed items mean HD has finished alongside LD, and its file must be on disk.
        waitFor("the HD file", () -> count(done, AliyunDownloadMediaInfo.Status.Complete) == 2);
        assertTrue(new File(hd.getSavePath()).exists());

        done.findViewById(R.id.rl_download_manager_edit_default).performClick();
        // With nothing ticked, confirming the delete only shows a toast and removes nothing.
        done.findViewById(R.id.iv_download_delete).performClick(); // nothing ticked yet
        dialog().findViewById(R.id.alivc_confirm_positive).performClick();
        assertEquals("没有删除的视频选项...", toast());
        rows(done, 0).getChildAt(1).performClick(); // tick the HD row
        done.findViewById(R.id.iv_download_delete).performClick();
        dialog().findViewById(R.id.alivc_confirm_positive).performClick();
        // After the delete one item is left, the HD file is gone from storage, and the controller
        // keeps one saved download.
        assertEquals(1, done.getAllDownloadMediaInfo().size());
        assertFalse(new File(hd.getSavePath()).exists());
        assertEquals(1, downloads.getSavedDownloads().size());

        // Tapping the remaining row plays the LD file, with its save path passed as videoUrl.
        rows(done, 0).getChildAt(0).performClick();
        Intent play = started(AliyunPlayerSkinActivity.class);
        AliyunDownloadMediaInfo ld = done.getAllDownloadMediaInfo().get(0).getMediaInfo();
        assertEquals(ld.getSavePath(), play.getStringExtra("videoUrl"));
        AliyunPlayerSkinActivity skin = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, play).setup().get();
        waitFor("the downloaded file playing", () -> player(skin, R.id.video_player).isPlaying());
    }

    /** A download deleted while the video page is open leaves the app's list of downloads too. */
    @Test
    public void aDownloadDeletedWhileTheVideoPageIsOpenLeavesTheDownloadList() {
        login();
        DownloadController downloads = DownloadController.getInstance(app());
        TeachActivity teach = teachingVideoWithNoDownloads(downloads);
        player(teach, R.id.teach_player).findViewById(R.id.alivc_title_download).performClick();
        dialog().findViewById(R.id.alivc_download_start).performClick();
        // The first saved download is the one just added, because the helper emptied the list
        // beforehand.
        AliyunDownloadMediaInfo added = downloads.getSavedDownloads().get(0);
        assertTrue(DownloadManager.getInstance(app()).containsDownload(added));
        // Deleting through the controller must also take the item out of DownloadManager's list.
        downloads.deleteDownload(added);
        assertFalse(DownloadManager.getInstance(app()).containsDownload(added));
    }

    @Test
    public void stsAndPlayAuthComeFromTheServerThroughBothLoadersAndTheirTwins() {
        login();
        // fetchStsInfo returns the credentials directly: the vid as asked, a key id starting with
        // STS. and a non-empty token.
        VidSts sts = StsLoader.fetchStsInfo("vod6011");
        assertEquals("vod6011", sts.getVid());
        assertTrue(sts.getAccessKeyId().startsWith("STS."));
        assertFalse(sts.getSecurityToken().isEmpty());
        VidAuth auth = VidAuthLoader.fetchVidAuth("vod401");
        // The play auth is Base64 text that must hold the requested VideoId.
        String decoded = new String(Base64.getDecoder().decode(auth.getPlayAuth()), StandardCharsets.UTF_8);
        assertTrue(decoded.contains("\"VideoId\":\"vod401\""));
        // VidStsUtil and VidAuthUtil must answer for the same vids as the two loaders above.
        assertNotNull(VidStsUtil.getVidSts("vod6011").getSecurityToken());
        assertEquals("vod401", VidAuthUtil.getVidAuth("vod401").getVid());

        // requestStsInfo answers through a callback, so a one-element array carries the result
        // out; waitFor returns once it is set, whether by success or by failure.
        String[] got = new String[1];
        StsLoader.requestStsInfo("vod6022", new StsLoader.StsCallback() {
            @Override
            public void onSuccess2(String vid, String id, String secret, String token) {
                got[0] = vid + ":" + id;
            }

            @Override
            public void onFail() {
                got[0] = "fail";
            }
        });
        waitFor("the callback", () -> got[0]);
        // A failure sets "fail", which fails this check.
        assertTrue(got[0].startsWith("vod6022:STS."));
    }
}
