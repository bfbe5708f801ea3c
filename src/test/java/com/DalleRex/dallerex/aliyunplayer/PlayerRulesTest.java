/*
 * Drives the video screens against the test backend and checks their refusals, price gates,
 * downloads, trial limits and credential loaders. The first three tests log in first, and the
 * fourth first clears the user id. open from PlayerTestBase builds a screen from string extras,
 * waitFor polls until a condition holds, and started, dialog and tap check what a screen starts or
 * shows. The clock moves only through play, which idles the main looper one second at a time, so
 * the trial and part limits are crossed by calling it.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.DalleRex.dallerex.ALiVideoActivity;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.InviteCodeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** The rules the player jobs rest on, and their error paths. */
public class PlayerRulesTest extends PlayerTestBase {

    @Test
    public void trainingVideoPageShowsTheRefusalAndKeepsPaidVideosShut() {
        login();
        // An id with no video: the screen answers with a refusal toast instead of showing a page.
        open(TeachActivity.class, "id", "9999");
        waitFor("the refusal", () -> "视频不存在".equals(toast()));

        // Video 6022 is priced for this user, so the price label reads 199.00 and the buttons
        // below must stay shut.
        TeachActivity paid = open(TeachActivity.class, "id", "6022");
        waitFor("the price", () -> "￥199.00".equals(text(paid, R.id.teach_price)));
        // The download button lives inside the player view, so it is looked up through the player.
        paid.findViewById(R.id.teach_player).findViewById(R.id.alivc_title_download).performClick();
        assertEquals("请购买后再下载", toast());
        // On an unpaid video, start does not play; it opens a dialog whose invite-code button
        // starts the code screen with the video's id as room_id and 101101 as class_type.
        paid.findViewById(R.id.teach_player_start).performClick();
        AliyunVodPlayerView player = paid.findViewById(R.id.teach_player);
        assertFalse(player.isPlaying());
        tap(dialog(), "输入邀请码");
        Intent code = started(InviteCodeActivity.class);
        assertEquals("6022", code.getStringExtra("room_id"));
        assertEquals("101101", code.getStringExtra("class_type"));
    }

    /** The course's invite code, entered on one of its videos (the screen sends the video's id), opens the video. */
    @Test
    public void theCoursesInviteCodeOpensItsVideo() {
        login();
        // Removes any grant of course 603 to user 1001, so the video starts out priced whatever
        // the backend already holds.
        backend.list("cs_grants").removeIf(g -> "1001".equals(str(g.get("user_id"))) && "603".equals(str(g.get("id"))));
        TeachActivity paid = open(TeachActivity.class, "id", "6031");
        waitFor("the price", () -> "￥299.00".equals(text(paid, R.id.teach_price)));
        paid.findViewById(R.id.teach_code).performClick();
        // The code screen is built from the intent the video page actually started, so it carries
        // exactly the extras that page sent.
        InviteCodeActivity code = Robolectric.buildActivity(InviteCodeActivity.class, started(InviteCodeActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText("YQ603");
        code.findViewById(R.id.code_invite).performClick();
        // An accepted code finishes the code screen; the video is then opened afresh, and its
        // price reads free once the grant exists.
        waitFor("the code taken", code::isFinishing);
        TeachActivity again = open(TeachActivity.class, "id", "6031");
        waitFor("the video open", () -> "免费".equals(text(again, R.id.teach_price)));
    }

    @Test
    public void roomsNotStartedGoneOrUnknownShowSoAndReplaysDownloadPlayTheirPartsAndAskToPayWhenPaid() {
        login();
        // Room 405 has not started: the hint shows, the player stays invisible, and tapping the
        // cover only shows a toast.
        VideoLiveActivity notStarted = open(VideoLiveActivity.class, "title", "心电图判读（预告）", "id", "405");
        waitFor("the room", () -> "·未开始".equals(text(notStarted, R.id.video_live_status)));
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.un_start_hint_layout).getVisibility());
        assertEquals(View.INVISIBLE, notStarted.findViewById(R.id.ali_video_player).getVisibility());
        notStarted.findViewById(R.id.video_player_cover).performClick();
        assertEquals("直播未开始", toast());

        VideoLiveActivity gone = open(VideoLiveActivity.class, "title", "已下线的课程", "id", "406");
        waitFor("the room", () -> "当前暂无回放".equals(text(gone, R.id.video_play_tip)));

        open(VideoLiveActivity.class, "title", "?", "id", "4999");
        waitFor("the refusal", () -> "直播间不存在".equals(toast()));

        VideoLiveActivity live = open(VideoLiveActivity.class, "title", "牙体修复技术", "id", "403");
        waitFor("the live", () -> "·正在直播".equals(text(live, R.id.video_live_status)));
        // A room that is live refuses downloads with a toast.
        live.findViewById(R.id.ali_video_player).findViewById(R.id.alivc_title_download).performClick();
        assertEquals("正在直播的视频不支持下载", toast());

        // Blanks the recorded key so the wait below only passes on a key set by this screen's STS
        // fetch, not one left by an earlier test.
        PlaySourceState.accessKeyId = "";
        VideoLiveActivity replay = open(VideoLiveActivity.class, "title", "急诊处置实战", "id", "401");
        AliyunVodPlayerView parts = replay.findViewById(R.id.ali_video_player);
        waitFor("the first part, by STS", () -> parts.isPlaying() && PlaySourceState.accessKeyId.startsWith("STS."));
        assertEquals("vod401", PlaySourceState.vid);
        // Storage permission is granted before the download tap, and the dialog's start button
        // then adds the replay to the download list.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        parts.findViewById(R.id.alivc_title_download).performClick();
        dialog().findViewById(R.id.alivc_download_start).performClick();
        assertEquals("已添加到下载列表", toast());
        // 20 * 60 + 1 = 1201 seconds, one past twenty minutes; after that the second part must be
        // playing, announced by the auto-next toast.
        play(20 * 60 + 1);
        waitFor("the second part", () -> "自动播放下一个视频".equals(toast()) && parts.isPlaying());

        VideoLiveActivity paidReplay = open(VideoLiveActivity.class, "title", "超声影像精讲", "id", "402");
        AliyunVodPlayerView trial = paidReplay.findViewById(R.id.ali_video_player);
        waitFor("the trial playing", trial::isPlaying);
        // 601 seconds, one past ten minutes: the trial has stopped, and the dialog's pay button
        // starts payment with type 2 and the room's id.
        play(601);
        assertFalse(trial.isPlaying());
        tap(dialog(), "立即支付");
        Intent pay = started(PayMoneyActivity.class);
        assertEquals("2", pay.getStringExtra("type"));
        assertEquals("402", pay.getStringExtra("id"));
    }

    @Test
    public void credentialsNeedAKnownUserAndAVideoId() {
        // With an empty user id both loaders return null; after login a blank video id still
        // yields null, while a real one yields a key starting with STS.
        MyInfoManager.getInstance().setAppUserId("");
        assertNull(StsLoader.fetchStsInfo("vod6011"));
        assertNull(VidStsUtil.getVidSts("vod6011"));
        login();
        assertNull(VidAuthLoader.fetchVidAuth(""));
        assertTrue(StsLoader.fetchStsInfo("vod6011").getAccessKeyId().startsWith("STS."));
        // The plain video activity only has to build and set up without throwing.
        Robolectric.buildActivity(ALiVideoActivity.class).setup();
    }
}
