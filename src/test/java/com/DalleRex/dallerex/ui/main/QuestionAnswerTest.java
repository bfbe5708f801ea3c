/*
 * Robolectric tests of the question-and-answer screens, driven from the home page's 问答 entry. Each
 * screen is built from the intent the previous screen started, taps and typed text go into its
 * views, and the outcome is checked in toasts, dialogs, popups and the rows the backend holds. The
 * three static helpers chain into each other: openQuestions logs in and opens the list, firstRowOf
 * waits for a tab's rows, and openAnswers taps a title to open its detail. Tests that insert their
 * own fixture rows, or change seeded ones, undo this in finally blocks so later tests see the
 * original data.
 */
package com.DalleRex.dallerex.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.service.RecordingService;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndex;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndexMain;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentQuestion;
import com.DalleRex.dallerex.ui.main.activity.AnswerDetailActivity;
import com.DalleRex.dallerex.ui.main.activity.AnswerPublishActivity;
import com.DalleRex.dallerex.ui.main.activity.QuestionsPublishActivity;
import com.DalleRex.dallerex.ui.main.activity.WendaActivity;
import com.DalleRex.dallerex.utils.VoiceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** Q&A: the question lists, asking, the answer detail with its likes and comments, and writing an answer. */
public class QuestionAnswerTest extends MainFindBase {

    /** From the home page's 问答 entry. */
    static WendaActivity openQuestions() {
        // The question list can only be reached through a logged-in MainActivity, so every Q&A
        // test starts with a login.
        MainActivity main = login();
        FragmentIndex home = (FragmentIndex) tab(main, 0);
        // The home tab's inner FragmentIndexMain is looked up in the child fragment manager and
        // waited for, because its view is not there right after the tab is selected.
        View page = until("the home page", () -> fragment(home.getChildFragmentManager(), FragmentIndexMain.class)).getView();
        tap(page, "问答");
        // The home page only starts WendaActivity. started returns that intent, and the activity
        // is built from it and taken through setup, so the test runs the same path the app would.
        return Robolectric.buildActivity(WendaActivity.class, started(WendaActivity.class)).setup().get();
    }

    /**
     * Shows pager tab tab (0 is 按时间, 1 is 按热度), waits until its list holds more than one row, and
     * returns the text of the first view containing "？" in the first row, which is that row's
     * question title.
     */
    static String firstRowOf(WendaActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(tab);
        idle(100);
        List<android.support.v4.app.Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Assumes the fragment manager holds the pager's FragmentQuestion pages in tab order, so
        // index tab is the page just shown.
        FragmentQuestion page = (FragmentQuestion) pages.get(tab);
        RecyclerView list = page.getView().findViewById(R.id.question_list_rv);
        // The adapter is filled after a backend call, so both a null adapter and one with too few
        // items count as not loaded yet.
        until("questions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        shows(list, "？");
        return texts(list.getChildAt(0), "？").get(0).getText().toString();
    }

    /**
     * firstRowOf is called on tab 0 only to wait until the list is loaded. The title is then
     * tapped anywhere in the window, so it must appear on that first page.
     */
    static AnswerDetailActivity openAnswers(String questionTitle) {
        WendaActivity list = openQuestions();
        firstRowOf(list, 0);
        tap(list.getWindow().getDecorView(), questionTitle);
        return Robolectric.buildActivity(AnswerDetailActivity.class, started(AnswerDetailActivity.class)).setup().get();
    }

    /** 按时间 lists the newest question first, 按热度 the most answered, liked and read one. */
    @Test
    public void questionsAreListedByTimeAndByHeat() {
        WendaActivity screen = openQuestions();
        // The newest question is whatever the first() helper reports for mf_questions' title, so
        // the expectation follows the current data rather than a fixed string.
        assertEquals(first("mf_questions", "title"), firstRowOf(screen, 0));
        // The 按热度 order is checked against a fixed seeded title.
        assertEquals("儿童发热什么时候需要用药？", firstRowOf(screen, 1));
    }

    /** An empty question is refused; a question is stored and the screen confirms it. */
    @Test
    public void askingAQuestion() {
        // release opens a choice dialog, and its right-hand button is the one that starts
        // QuestionsPublishActivity.
        WendaActivity list = openQuestions();
        list.findViewById(R.id.release).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.dialog_choice_right).performClick();
        QuestionsPublishActivity ask = Robolectric.buildActivity(QuestionsPublishActivity.class,
                started(QuestionsPublishActivity.class)).setup().get();

        View send = ask.findViewById(R.id.my_title).findViewById(R.id.right_tv);
        // The row count is taken before the empty send, so the refusal can be shown to have stored
        // nothing.
        int before = backend.list("mf_questions").size();
        send.performClick();
        assertEquals("请输入问题！", toast());
        assertEquals(before, backend.list("mf_questions").size());

        ((EditText) ask.findViewById(R.id.question_title)).setText("社区糖尿病如何筛查？");
        ((EditText) ask.findViewById(R.id.question_content)).setText("基层可做哪些检查");
        send.performClick();
        until("the question stored", () -> "社区糖尿病如何筛查？".equals(first("mf_questions", "title")));
        assertTrue(text(first("mf_questions", "content")).contains("基层可做哪些检查"));
        // The confirmation is a dialog, so the latest dialog's window is searched for 提问成功.
        until("the confirmation", () -> !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提问成功").isEmpty());
    }

    /** The detail shows one answer at a time (previous/next), and its follow, like, comment and comment list reach the stand-in. */
    @Test
    public void answerDetailLikesAndComments() {
        // Follows from user 1001 to 2001 and 2003 are removed first, so the follow assertions
        // below start from neither being present, whatever earlier tests stored.
        backend.list("follows").removeIf(f -> "1001".equals(str(f.get("user_id"))) && List.of("2001", "2003").contains(str(f.get("fid"))));
        AnswerDetailActivity screen = openAnswers("儿童发热什么时候需要用药？");
        View root = screen.getWindow().getDecorView();
        shows(root, "张伟");
        shows(root, "一般体温超过38.5℃");
        // The detail opens on the first answer, so 上一条 (last_position) has nothing before it and
        // only shows a toast.
        screen.findViewById(R.id.last_position).performClick();
        idle(100);
        assertEquals("当前已经是第一条回复了~", toast());
        screen.findViewById(R.id.next_position).performClick();
        shows(root, "王明");
        // the follow goes to this answer's author, not the first answer's
        screen.findViewById(R.id.focus_user).performClick();
        until("the follow stored", () -> backend.where("follows", "user_id", "1001").stream().anyMatch(f -> "2001".equals(str(f.get("fid")))));
        assertTrue(backend.where("follows", "user_id", "1001").stream().noneMatch(f -> "2003".equals(str(f.get("fid")))));

        Map<String, Object> answer = backend.byId("mf_answers", "851");
        // The likers count is captured before the tap, and the wait only asks for a different
        // size, so both a like and an unlike pass. This live map is then read until the backend
        // changes it.
        int likes = ((List<?>) answer.get("likers")).size();
        screen.findViewById(R.id.dianzan_layout).performClick();
        until("the like stored", () -> ((List<?>) answer.get("likers")).size() != likes);

        ((EditText) screen.findViewById(R.id.et_comment)).setText("");
        // An empty comment is refused with a toast, and nothing reaches mf_answer_comments.
        screen.findViewById(R.id.answer_send).performClick();
        assertEquals("评论不能为空~", toast());
        idle(50);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("退热贴有用吗");
        screen.findViewById(R.id.answer_send).performClick();
        until("the comment stored", () -> "退热贴有用吗".equals(first("mf_answer_comments", "content")));
        // The comment is attached to answer 851, the answer now shown, not the first one.
        assertEquals("851", first("mf_answer_comments", "answer_id"));

        screen.findViewById(R.id.comment_layout).performClick();
        // comment_layout opens the comment list as a PopupWindow. It shows both the new comment
        // and a seeded one.
        PopupWindow popup = until("the comment list", () -> shadowOf(app()).getLatestPopupWindow());
        shows(popup.getContentView(), "退热贴有用吗");
        shows(popup.getContentView(), "讲得很清楚");

        // a reply to a comment, then the list opened again: a plain comment there is on the answer, not a reply
        tap(popup.getContentView(), "讲得很清楚");
        popup.getContentView().findViewById(R.id.iv_close).performClick();
        screen.findViewById(R.id.comment_layout).performClick();
        // The first popup may still be the latest, so the supplier returns null until a different
        // PopupWindow has appeared, which keeps until waiting for the reopened list.
        PopupWindow again = until("the comment list again", () -> shadowOf(app()).getLatestPopupWindow() != popup
                ? shadowOf(app()).getLatestPopupWindow() : null);
        shows(again.getContentView(), "讲得很清楚");
        ((EditText) again.getContentView().findViewById(R.id.et_input)).setText("谢谢分享");
        again.getContentView().findViewById(R.id.tv_submit).performClick();
        until("the plain comment stored", () -> "谢谢分享".equals(first("mf_answer_comments", "content")));
        // pid "0" marks a comment on the answer itself. A leftover reply target would give the
        // tapped comment's id here.
        assertEquals("0", first("mf_answer_comments", "pid"));
    }

    /** A question removed before its detail opened: the detail says so, and 写回答 in the title and at the bottom open nothing. */
    @Test
    public void writingOnARemovedQuestionOpensNothing() {
        // A question with no answers is inserted so it shows at the top of the 按时间 list.
        Map<String, Object> question = backend.insert("mf_questions", Backend.row("title", "术后多久可以恢复运动？", "content", "",
                "img", "", "tags", "", "video_url", "", "user_id", "2002", "create_time", "2026-04-05 09:00:00"));
        try {
            WendaActivity list = openQuestions();
            firstRowOf(list, 0);
            // The row is removed only after the list has loaded, so the title is still on screen
            // but the detail's lookup finds nothing.
            backend.list("mf_questions").remove(question);
            tap(list.getWindow().getDecorView(), "术后多久可以恢复运动？");
            AnswerDetailActivity detail = Robolectric.buildActivity(AnswerDetailActivity.class, started(AnswerDetailActivity.class)).setup().get();
            until("the error", () -> "问题不存在".equals(toast()));
            detail.findViewById(R.id.my_title).findViewById(R.id.right_tv2).performClick();
            detail.findViewById(R.id.tv_write_answer).performClick();
            // Neither 写回答 button, the one in the title (right_tv2) or the one at the bottom, may
            // start an activity once the question is gone.
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            backend.list("mf_questions").remove(question);
        }
    }

    /** Past the first page of answers (ten a page), a like and a collect reach the answer shown. */
    @Test
    public void aLikeAndACollectOnTheSecondPage() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Ten copies of answer 853 with fresh content and empty likers and collectors are added.
        // With the two seeded answers the question has twelve, so the eleventh and twelfth come
        // from a second page.
        for (int n = 1; n <= 10; n++) {
            Map<String, Object> a = Backend.copy(backend.byId("mf_answers", "853"));
            // The id is dropped so insert gives each copy a new one instead of a second 853.
            a.remove("id");
            a.putAll(Backend.row("content", "第" + n + "条回答", "likers", new ArrayList<>(), "collectors", new ArrayList<>()));
            added.add(backend.insert("mf_answers", a));
        }
        Map<String, Object> answer = backend.byId("mf_answers", "853");
        // Copies of 853's likers and collectors are kept so the finally block can restore them
        // after the like and the collect.
        List<?> likers = new ArrayList<>((List<?>) answer.get("likers")), collectors = new ArrayList<>((List<?>) answer.get("collectors"));
        try {
            AnswerDetailActivity screen = openAnswers("儿童发热什么时候需要用药？");
            View root = screen.getWindow().getDecorView();
            shows(root, "第10条回答");
            // The newest copy, 第10条回答, comes first. Nine clicks walk down to 第1条回答, the last of
            // the first ten.
            for (int n = 9; n >= 1; n--) {
                screen.findViewById(R.id.next_position).performClick();
                shows(root, "第" + n + "条回答");
            }
            // answerList is private, so it is read by reflection. Ten rows become twelve once the
            // second page is appended.
            until("the second page", () -> ((List<?>) ReflectionHelpers.getField(screen, "answerList")).size() == 12);
            screen.findViewById(R.id.next_position).performClick();
            // The eleventh answer is 853's seeded content, and the like and the collect must land
            // on 853's own lists.
            shows(root, "一般体温超过38.5℃");
            screen.findViewById(R.id.dianzan_layout).performClick();
            until("the like stored", () -> ((List<?>) answer.get("likers")).size() != likers.size());
            idle(50);
            screen.findViewById(R.id.collect_layout).performClick();
            until("the collect stored", () -> ((List<?>) answer.get("collectors")).size() != collectors.size());
        } finally {
            backend.list("mf_answers").removeAll(added);
            answer.putAll(Backend.row("likers", likers, "collectors", collectors));
        }
    }

    /** A voice answer in the question list shows its length (two minutes five here) without playing. */
    @Test
    public void aListedVoiceAnswerIsNotPlayed() {
        // A voice answer (type "2") whose content is the URL of a file on the backend, attached to
        // question 803.
        Map<String, Object> voice = backend.insert("mf_answers", Backend.row("question_id", "803", "user_id", "2002", "type", "2",
                "content", backend.url() + "/files/answer.mp3", "img", new ArrayList<>(), "look", "0", "likers", new ArrayList<>(),
                "collectors", new ArrayList<>(), "create_time", "2026-04-03 10:00:00"));
        // Registers a length of 125000 ms for that URL with the shadow player: 125 s is two
        // minutes and five seconds, shown as 2'5''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(str(voice.get("content"))), new ShadowMediaPlayer.MediaInfo(125000, 0));
        try {
            WendaActivity screen = openQuestions();
            firstRowOf(screen, 0);
            shows(screen.getWindow().getDecorView(), "2'5''");
            // Reading the length must not start playback, neither in the list nor in the detail
            // below.
            assertFalse(VoiceUtils.isPlaying());
            tap(screen.getWindow().getDecorView(), "高血压患者多久随访一次？");
            AnswerDetailActivity detail = Robolectric.buildActivity(AnswerDetailActivity.class, started(AnswerDetailActivity.class)).setup().get();
            shows(detail.getWindow().getDecorView(), "2'5''");
            assertFalse(VoiceUtils.isPlaying());
        } finally {
            backend.list("mf_answers").remove(voice);
        }
    }

    /** The text of the HTML the rich editor sent. */
    static String text(String html) {
        // Html.fromHtml drops the editor's tags, so stored HTML can be compared by its text.
        return Html.fromHtml(html).toString();
    }

    /** 写回答 opens the answer form for this question; an empty answer is refused, a text and a voice answer are stored. */
    @Test
    public void writingAnAnswer() throws Exception {
        AnswerDetailActivity detail = openAnswers("超声如何鉴别甲状腺结节良恶性？");
        shows(detail.getWindow().getDecorView(), "发布于");
        detail.findViewById(R.id.tv_write_answer).performClick();
        Intent form = started(AnswerPublishActivity.class);
        // The form gets the question's id as the qid extra. 802 belongs to the question opened
        // above.
        assertEquals("802", form.getStringExtra("qid"));
        AnswerPublishActivity screen = Robolectric.buildActivity(AnswerPublishActivity.class, form).setup().get();
        shows(screen.getWindow().getDecorView(), "超声如何鉴别甲状腺结节良恶性？");

        View send = screen.findViewById(R.id.my_title).findViewById(R.id.right_tv);
        send.performClick();
        // A send with an empty editor is refused with a toast.
        assertEquals("请输入回复内容！", toast());

        ((EditText) screen.findViewById(R.id.rich_edit)).setText("结合弹性成像更可靠");
        send.performClick();
        until("the answer stored", () -> text(first("mf_answers", "content")).contains("结合弹性成像更可靠"));
        assertEquals("802", first("mf_answers", "question_id"));
        // A text answer is stored with type "0". Voice answers use "2" and video answers "3", as
        // the later checks show.
        assertEquals("0", first("mf_answers", "type"));
        assertNotNull(toast());

        // a voice answer: 点击开始 starts the recording service, 停止 stops it, and the recording is uploaded first
        AnswerPublishActivity voice = Robolectric.buildActivity(AnswerPublishActivity.class, form).setup().get();
        ((RadioButton) voice.findViewById(R.id.radio_tab3)).setChecked(true);
        // On the voice tab, sending before anything is recorded is refused with 请选择回复内容！.
        right(voice).performClick();
        assertEquals("请选择回复内容！", toast());
        // RECORD_AUDIO is granted before the record button is tapped, so no permission prompt
        // stops the flow.
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        voice.findViewById(R.id.iv_voice_record).performClick();
        idle(50);
        voice.findViewById(R.id.wkt_voice_start).performClick();
        idle(50);
        // getNextStartedService removes each intent it returns, so other services' intents are
        // skipped by returning null. A null from an empty queue is passed on too.
        Supplier<Intent> recordingStarted = () -> {
            Intent i = shadowOf(app()).getNextStartedService();
            return i == null || RecordingService.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        };
        Intent start = waitFor("the recording service started", recordingStarted);
        // The service is built from the intent the activity started and taken through onCreate and
        // onStartCommand, so its private file field holds the recording's path.
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
        idle(50);
        // A second tap on wkt_voice_start stops the recording, and the activity stops the service.
        voice.findViewById(R.id.wkt_voice_start).performClick();
        assertEquals(RecordingService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // 重录 starts a recording as well, and closing the screen stops it
        ActivityController<AnswerPublishActivity> again = Robolectric.buildActivity(AnswerPublishActivity.class, form).setup();
        again.get().findViewById(R.id.wkt_voice_restart).performClick();
        waitFor("the recording service started again", recordingStarted);
        again.destroy();
        assertEquals(RecordingService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // the microphone's sound in the service's file (Robolectric's recorder writes none), then the system stops it
        java.lang.reflect.Field file = RecordingService.class.getDeclaredField("file");
        file.setAccessible(true);
        // A few bytes are written so the recording file exists, and a length of 62000 ms is
        // registered for its path.
        Files.write(((File) file.get(recorder.get())).toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((File) file.get(recorder.get())).getPath()),
                new ShadowMediaPlayer.MediaInfo(62000, 0));
        // Destroying the service stands for the system stopping it once the recording is done.
        recorder.destroy();
        // a recording of a minute and two seconds is long enough: 完成 shows its length
        voice.findViewById(R.id.tv_complete).performClick();
        // 62000 ms is one minute and two seconds, shown as 1'2'', which is accepted as long
        // enough.
        assertEquals("1'2''", ((TextView) voice.findViewById(R.id.tv_voice_length)).getText().toString());
        right(voice).performClick();
        until("the voice answer stored", () -> "2".equals(first("mf_answers", "type")));
        assertTrue(first("mf_answers", "content").startsWith(backend.url() + "/files/"));
        // The text answer and the voice answer add to the seeded ones, so question 802 must have
        // at least three.
        assertFalse(backend.where("mf_answers", "question_id", "802").size() < 3);
        // the detail shows the voice answer first; tapping it plays the recording from the stand-in
        String url = first("mf_answers", "content");
        // A length is registered for the uploaded URL so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AnswerDetailActivity shown = Robolectric.buildActivity(AnswerDetailActivity.class, detail.getIntent()).setup().get();
        View voiceLayout = shown.findViewById(R.id.voiceLayout);
        until("the voice answer shown", voiceLayout::isShown);
        voiceLayout.performClick();
        // The MediaPlayer is private to the activity's voicePlayer, so it is reached by reflection
        // through both fields.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(shown, "voicePlayer"), "mediaPlayer");
        until("the voice answer playing", player::isPlaying);
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
    }

    /** A video answer: 视频 needs a clip; one recorded with the camera is uploaded at once, then the answer is stored with it. */
    @Test
    public void aVideoAnswer() throws Exception {
        AnswerDetailActivity detail = openAnswers("超声如何鉴别甲状腺结节良恶性？");
        shows(detail.getWindow().getDecorView(), "发布于");
        detail.findViewById(R.id.tv_write_answer).performClick();
        AnswerPublishActivity screen = Robolectric.buildActivity(AnswerPublishActivity.class,
                started(AnswerPublishActivity.class)).setup().get();
        ((RadioButton) screen.findViewById(R.id.radio_tab2)).setChecked(true);
        // On the video tab, sending before a clip is chosen is refused.
        right(screen).performClick();
        assertEquals("请选择回复内容！", toast());

        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.video_layout).performClick();
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "录视频");
        // 录视频 starts the camera for a result. The captured intent is used to deliver that result
        // back.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // the camera app hands back the clip it recorded
        File clip = File.createTempFile("clip", ".mp4");
        // A few bytes are written so the clip file is not empty. Width and height are registered
        // so the retriever can report them.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(clip)));
        // Choosing a clip uploads it at once, before any send, and the toast confirms that.
        until("the clip uploaded", () -> "视频上传成功~".equals(toast()));

        right(screen).performClick();
        until("the video answer stored", () -> "3".equals(first("mf_answers", "type")));
        Map<String, Object> answer = backend.list("mf_answers").get(0);
        assertEquals("802", str(answer.get("question_id")));
        assertTrue(str(answer.get("content")).startsWith(backend.url() + "/files/"));
        // The width read from the clip's metadata is stored with the answer as img_width.
        assertEquals("640", str(answer.get("img_width")));
        until("the confirmation", () -> !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回答成功").isEmpty());

        // a clip picked from the album: the picker hands back its path (no uri), and it is uploaded and answered the same way
        AnswerPublishActivity album = Robolectric.buildActivity(AnswerPublishActivity.class, screen.getIntent()).setup().get();
        ((RadioButton) album.findViewById(R.id.radio_tab2)).setChecked(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        album.findViewById(R.id.video_layout).performClick();
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择");
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        // The success toast text is the same as for the first clip, so a rise in the toast count
        // is what proves a new upload.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(album).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(clip.getPath()))));
        until("the picked clip uploaded", () -> ShadowToast.shownToastCount() > toasts && "视频上传成功~".equals(toast()));
        int answers = backend.list("mf_answers").size();
        right(album).performClick();
        until("the album clip's answer stored", () -> backend.list("mf_answers").size() > answers);
        assertEquals("3", first("mf_answers", "type"));
    }

    static View right(android.app.Activity screen) {
        return screen.findViewById(R.id.my_title).findViewById(R.id.right_tv);
    }
}
