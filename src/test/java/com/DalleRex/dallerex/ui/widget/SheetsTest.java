/*
 * Robolectric tests open the app's share and report sheets, comment and repost popups, reward and
 * contact dialogs, banner navigation, video recording and preview, a web page's share bridge, a
 * brand's code popup and the article image picker. Each test checks the resulting toasts, started
 * intents or backend rows. popup() drains the main looper before reading the latest popup window,
 * because showing a popup is posted. Recorded catches PlayVideoEvent on EventBus only while the
 * preview's confirm button is clicked.
 */
package com.DalleRex.dallerex.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.BrandDetailActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPushArticleActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.comment.CommentDialog;
import com.DalleRex.dallerex.ui.recordvideo.PlayVideoEvent;
import com.DalleRex.dallerex.ui.recordvideo.RecordVideoActivity;
import com.DalleRex.dallerex.ui.recordvideo.VideoActivity;
import com.DalleRex.dallerex.ui.richtext.UriImageSpan;
import com.DalleRex.dallerex.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class SheetsTest extends AppTest {

    /**
     * Idling the main looper runs the posted show call, so the window returned is the one the last
     * action opened; call it only after that action.
     */
    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Report from the share sheet: an empty report is refused, a written one reaches user/complain. */
    @Test
    public void aReportFromTheShareSheetIsFiled() {
        MainActivity main = login();
        ShareDialog share = new ShareDialog(main, R.style.DialogStyle, "", "3004", "测试用户", "动态", "1");
        share.show();
        share.findViewById(R.id.share_report_layout).performClick();
        // The report option opens a second dialog for the text, which becomes the latest dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        // Submitting with no text first checks that the refusal happens before any request.
        input.findViewById(R.id.input_submit).performClick();
        assertEquals("请输入内容！", toast());
        ((EditText) input.findViewById(R.id.input)).setText("内容不实");
        input.findViewById(R.id.input_submit).performClick();
        // The wait ends once a complaints row with this content exists.
        waitFor("the complaint", () -> backend.first("complaints", "content", "内容不实"));
        // The notice is a different dialog from the input one and must be showing.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The blog comment sheet sends a comment to blog/Comment; empty text is refused. */
    @Test
    public void aBlogCommentIsSent() {
        MainActivity main = login();
        // The detail data has a comment count of "0" and an empty list, so the list's later count
        // of 1 is the new comment alone.
        FindDetailBean.FindDetailData data = GsonUtils.fromJson("{\"id\":\"3004\",\"comment\":\"0\",\"list\":[]}", FindDetailBean.FindDetailData.class);
        CommentDialog.showCommentDialog(main, "3004", "1001", R.id.activity_main, "0", data);
        View sheet = popup().getContentView();
        sheet.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入内容", toast());
        ((EditText) sheet.findViewById(R.id.input_edit_et)).setText("讲得很清楚");
        sheet.findViewById(R.id.submit_tv).performClick();
        // waitFor returns the found row, which is then checked for its blog_id.
        Map<String, Object> c = waitFor("the comment", () -> backend.first("mf_blog_comments", "content", "讲得很清楚"));
        assertEquals("3004", str(c.get("blog_id")));
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        // The list refreshes after the send; once it holds the comment, the empty view must be
        // hidden.
        waitFor("the list to show it", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, sheet.findViewById(R.id.empty_view).getVisibility());
    }

    /** Reposting into the feed needs 3 characters; then blog/Create stores the post. */
    @Test
    public void aRepostGoesIntoTheFeed() {
        MainActivity main = login();
        // The share image is served by the backend, so loading it stays inside the test.
        CommentPopup.show3(main, R.id.activity_main, backend.url() + "/img/share_special501.png", "临床思维专题", "来学习", "8", "501", null);
        View sheet = popup().getContentView();
        EditText text = sheet.findViewById(R.id.comment_content);
        // "好" is one character and is refused; "推荐这个专题" is six characters and passes the
        // 3-character minimum.
        text.setText("好");
        sheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("最少发布3个字哦", toast());
        text.setText("推荐这个专题");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitFor("the post", () -> backend.first("mf_blogs", "content", "推荐这个专题"));
        waitFor("the toast", () -> "分享成功".equals(toast()));
    }

    /** A reward below 1 yuan is refused; a chosen amount asks for WeChat, which is absent, so no order is made. */
    @Test
    public void aRewardEndsUnpaid() {
        MainActivity main = login();
        RewardDialog reward = new RewardDialog(main, "3004", "2001", "blog");
        reward.show();
        ((EditText) reward.findViewById(R.id.body_input_amount)).setText("0.5");
        reward.findViewById(R.id.reward_submit_button).performClick();
        assertEquals("最低金额不能少于1元", toast());
        ((EditText) reward.findViewById(R.id.body_input_amount)).setText("");
        // After clearing the field, the preset amount button supplies the amount instead of typed
        // text.
        reward.findViewById(R.id.reward_amount_5).performClick();
        reward.findViewById(R.id.reward_submit_button).performClick();
        assertEquals("您当前未安装微信", toast());
        // The reward stops at the WeChat check before any order exists, unlike the checkout, which
        // stores its order first.
        assertNull(backend.first("orders", "to_pay_userid", "2001"));
    }

    /** The contact list: each row calls (the page's listener gets the phone) or opens a chat with that user. */
    @Test
    public void theContactListCallsOrChats() {
        MainActivity main = login();
        // Two contacts are built from JSON, each with its own phone and user id, so clicks on each
        // row can be told apart.
        List<QuestBean.Quest> quests = Arrays.asList(
                GsonUtils.fromJson("{\"user_id\":\"2001\",\"name\":\"张老师\",\"phone\":\"13900000001\",\"jigou\":\"医院\"}", QuestBean.Quest.class),
                GsonUtils.fromJson("{\"user_id\":\"2002\",\"name\":\"李老师\",\"phone\":\"13900000002\",\"jigou\":\"诊所\"}", QuestBean.Quest.class));
        List<Object> called = new ArrayList<>();
        LiveQuestDialog dialog = new LiveQuestDialog(main).setQuests(quests).setCallClickListener(v -> called.add(v.getTag()));
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.dialog_list_quest);
        // A RecyclerView creates its row views only during layout; without measure and layout,
        // getChildCount would be 0. A 1000 by 2000 area leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // The listener gets the clicked view, whose tag holds that row's phone, so only the second
        // contact's number is recorded.
        list.getChildAt(1).findViewById(R.id.phone_call).performClick();
        assertEquals(Arrays.asList("13900000002"), called);
        list.getChildAt(0).findViewById(R.id.conversion_call).performClick();
        // The chat button on the first row starts the chat with user 2001, passed as "touid".
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("touid"));
    }

    /** The list of questions to answer loads from Question/QuestionList. */
    @Test
    public void theQuestionListLoads() {
        MainActivity main = login();
        QuestionListPopup.show(main, R.id.activity_main);
        RecyclerView list = popup().getContentView().findViewById(R.id.questions);
        // More than one question means the list came from the backend; no exact count is pinned.
        waitFor("the questions", () -> list.getAdapter().getItemCount() > 1);
    }

    /** Banner and ad links open the page their type names; a mini program link without its ids is refused. */
    @Test
    public void bannerLinksOpenTheirPages() {
        String href = backend.url() + "/h5/ad.html";
        // Type "5" with a link opens a page that receives the link as its "href" extra.
        ActivityNavigator.navigate(app(), "5", "", href, "", "");
        assertEquals(href, shadowOf(app()).getNextStartedActivity().getStringExtra("href"));
        // Type "1" with id 301 opens WktDetailsActivity with the id passed as "uid".
        ActivityNavigator.navigate(app(), "1", "301", "", "", "");
        Intent course = shadowOf(app()).getNextStartedActivity();
        assertEquals(WktDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("301", course.getStringExtra("uid"));
        // Type "9" with every id empty is refused with a toast and starts nothing.
        ActivityNavigator.navigate(app(), "9", "", "", "", "");
        assertEquals("参数错误！", toast());
    }

    public static class Recorded {
        PlayVideoEvent event;

        @Subscribe
        public void on(PlayVideoEvent e) {
            event = e;
        }
    }

    /** The recorded-video preview plays the file; confirming hands path and length on. */
    @Test
    public void theVideoPreviewPlaysAndHandsTheVideoOn() {
        // The path, length in seconds and type are the extras the preview reads.
        Intent intent = new Intent(app(), VideoActivity.class).putExtra("path", "/sdcard/v.mp4").putExtra("time", 12).putExtra("type", "answer");
        VideoActivity preview = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Idling lets the posted start of playback run before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        NiceVideoPlayer player = preview.findViewById(R.id.nice_video_player);
        assertTrue(player.isPlaying());
        Recorded recorded = new Recorded();
        // EventBus delivers on the posting thread by default, so the event is set by the time the
        // click returns. Unregistering in finally keeps a failing click from leaving this
        // subscriber on the shared bus.
        EventBus.getDefault().register(recorded);
        try {
            preview.findViewById(R.id.next_start_step).performClick();
        } finally {
            EventBus.getDefault().unregister(recorded);
        }
        assertNotNull(recorded.event);
        assertEquals("/sdcard/v.mp4", recorded.event.getPath());
        assertEquals(12, recorded.event.getTime());
        // Handing on the video also finishes the preview.
        assertTrue(preview.isFinishing());
    }

    /** Recording survives the screen being recreated: no second capture opens, and the result plays the file recorded into. */
    @Test
    public void aRecordingSurvivesTheScreenBeingRecreated() {
        // on a phone the app's external folder lies under the shared storage that the file provider serves
        ShadowEnvironment.setExternalStorageDirectory(app().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        // setup() alone makes the screen request a capture at once.
        ActivityController<RecordVideoActivity> record = Robolectric.buildActivity(RecordVideoActivity.class).setup();
        Intent capture = shadowOf(record.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The output Uri is taken before recreation, to compare with the file the result plays.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        record.recreate();
        // The recreated instance must not request a second capture.
        assertNull(shadowOf(record.get()).getNextStartedActivityForResult());
        // The result intent is empty, so the played path can only come from state kept across
        // recreation.
        shadowOf(record.get()).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
        Intent play = shadowOf(record.get()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // File names are compared because the Uri and the path express the same file in different
        // forms.
        assertEquals(output.getLastPathSegment(), new File(play.getStringExtra("path")).getName());
    }

    /** A web page's share sheet: WeChat is absent; "网页" reposts the page into the feed with its link. */
    @Test
    public void aWebPageIsSharedIntoTheFeed() throws Exception {
        login();
        String page = backend.url() + "/article/901";
        HrefActivity web = Robolectric.buildActivity(HrefActivity.class, new Intent(app(), HrefActivity.class).putExtra("href", page)).setup().get();
        // The page's script bridge is registered under "android"; calling its method by reflection
        // feeds it share data as a page script would.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.href_mywebview)).getJavascriptInterface("android");
        bridge.getClass().getMethod("JAMS__mark", String.class).invoke(bridge, "{\"type\":\"share\",\"id\":\"\",\"share_icon\":\""
                + backend.url() + "/img/share901.png\",\"share_title\":\"随访要点\",\"share_desc\":\"摘要\",\"share_url\":\"" + page + "?s=1\"}");
        // The bridge's work is posted to the main thread, so idling applies the share data before
        // the share button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The right image of the title bar opens the share sheet.
        web.findViewById(R.id.href_mytitle).findViewById(R.id.right_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat_friend_layout).performClick();
        assertEquals("您当前未安装微信", toast());
        sheet.findViewById(R.id.webpage_layout).performClick();
        View note = popup().getContentView();
        ((EditText) note.findViewById(R.id.comment_content)).setText("值得一读的文章");
        note.findViewById(R.id.btn_submit).performClick();
        Map<String, Object> post = waitFor("the post", () -> backend.first("mf_blogs", "content", "值得一读的文章"));
        // Type "3" marks the reposted page, and note_url is the share_url from the bridge data
        // with "?s=1", not the URL that was loaded.
        assertEquals("3", str(post.get("type")));
        assertEquals(page + "?s=1", str(post.get("note_url")));
    }

    /** A brand's follow button shows its official-account code in the image popup; the bar above closes it. */
    @Test
    public void aBrandShowsItsCodeInTheImagePopup() {
        login();
        BrandDetailActivity brand = Robolectric.buildActivity(BrandDetailActivity.class,
                new Intent(app(), BrandDetailActivity.class).putExtra("id", "801").putExtra("title", "仁心医疗")).setup().get();
        RecyclerView courses = brand.findViewById(R.id.recyclerView);
        // Waiting for a non-empty adapter ensures the brand has loaded before the follow button is
        // tapped.
        waitFor("the brand", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        brand.findViewById(R.id.guanzhu).performClick();
        PopupWindow code = popup();
        assertTrue(code.isShowing());
        code.getContentView().findViewById(R.id.popup_back).performClick();
        assertTrue(!code.isShowing());
    }

    /** An image picked in the article editor is uploaded, then shown inline as an image span that answers taps. */
    @Test
    public void aPickedImageGoesIntoTheArticleText() throws Exception {
        // Granting these permissions up front lets the image button go straight to the picker
        // without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        login();
        FindPushArticleActivity write = Robolectric.buildActivity(FindPushArticleActivity.class).setup().get();
        write.findViewById(R.id.btn_img).performClick();
        Intent request = shadowOf(write).getNextStartedActivityForResult().intent;
        // A real 40 by 30 PNG is written, so the picked file can be read and uploaded.
        File f = File.createTempFile("inline", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(f.getPath()));
        // The picker's answer lists the chosen paths under "selectItems".
        shadowOf(write).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        EditText text = write.findViewById(R.id.edit_text_input);
        // The lambda returns null until exactly one image span exists, and then returns that span.
        UriImageSpan image = waitFor("the inline image", () -> {
            UriImageSpan[] spans = text.getText().getSpans(0, text.length(), UriImageSpan.class);
            return spans.length == 1 ? spans[0] : null;
        });
        Editable e = text.getText();
        // A clickable span over the same range as the image is what makes the inline image answer
        // taps.
        ClickableSpan[] taps = e.getSpans(e.getSpanStart(image), e.getSpanEnd(image), ClickableSpan.class);
        assertEquals(1, taps.length);
        taps[0].onClick(text);
        // The tap shows a path under "/files/", so the span holds the uploaded location and not
        // the local temp file.
        assertTrue(toast(), toast().startsWith("/files/"));
    }
}
