/*
 * Robolectric tests for the screens reached from the discover tab: publishing a text, picture,
 * article or video post, the 600-character limit, the topic page, the vertical video player with
 * its likes, follows and comments, writing an article through a preview, and the image viewer. A
 * test clicks its way from FindFragment and builds each next screen from the Intent that click
 * started. Screens opened for a result are answered in-test: `pick` returns a file path the way a
 * picker would, and `pickTopic` runs the real topic screen and hands its result back. Outcomes are
 * checked in the backend's tables, polled with `until`, and in toasts and views. Tests first set
 * the backend rows they depend on, and the video post test restores the user field it changes in a
 * finally block.
 */
package com.DalleRex.dallerex.ui.Find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ArticleMoreActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPublishActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPushArticleActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Find.Activity.ShowImageActivity;
import com.DalleRex.dallerex.ui.Find.Activity.ToPreViewActivity;
import com.DalleRex.dallerex.ui.Find.Activity.TopicActivity;
import com.DalleRex.dallerex.ui.Find.Activity.TopicSelectActivity;
import com.DalleRex.dallerex.ui.Find.Fragment.FindFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.NewFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.VideoFragment;
import com.DalleRex.dallerex.ui.Find.adapter.FindVerticalVideoAdapter;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.main.MainFindBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** Publishing a post or an article, the topic screens, the vertical video player and the image viewer. */
public class FindScreensTest extends MainFindBase {

    /** A picture file as the picker would hand it over. */
    static String picture() throws Exception {
        // Writes a real 40×30 PNG into a temp file so the screen receives an existing, decodable
        // image path.
        File f = File.createTempFile("pick", ".png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Answers the screen's last startActivityForResult with the picker's list of paths. */
    static void pick(Activity screen, String path) {
        // Takes the pending for-result request from the activity's shadow; its Intent is needed to
        // deliver a matching result.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent seen = shadowOf(app()).peekNextStartedActivity();
        // The same start is also recorded on the application's queue. It is removed there when it
        // is for the same component, so later `started` checks see the screen's next start and not
        // the picker; with nothing queued the step is skipped.
        if (seen != null && seen.getComponent().equals(request.getComponent())) shadowOf(app()).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The result carries a one-element list of paths under "selectItems", which is where the
        // screen reads the picked items.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }

    static void grant() {
        // Grants storage, camera and audio permissions on the shadow application, so the screens'
        // permission checks pass during picking and uploading.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Finds the right-hand text view inside the title bar with the given id; tests click it to
     * publish or go on to the next step.
     */
    static View right(Activity screen, int title) {
        return screen.findViewById(title).findViewById(R.id.right_tv);
    }

    /** Picks the topic called name in the picker that the publish screen opens. */
    static void pickTopic(FindPublishActivity screen, String name) {
        screen.findViewById(R.id.iv_publish_topic).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Unlike `pick`, this clears the application-level record without checking it, so it
        // expects the topic click to be the only start queued.
        shadowOf(app()).getNextStartedActivity();
        // The topic screen is built from the exact request Intent, and the name is tapped in its
        // real list. Its result Intent is then delivered back under that same request, as the
        // framework would.
        TopicSelectActivity topics = Robolectric.buildActivity(TopicSelectActivity.class, request).setup().get();
        tap(topics.getWindow().getDecorView(), name);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
    }

    /** An empty post is refused; a post with a topic from the picker and a picture is stored and shows in 推荐. */
    @Test
    public void publishingAPost() throws Exception {
        grant();
        MainActivity main = login();
        FindFragment find = (FindFragment) tab(main, 1);
        find.getView().findViewById(R.id.iv_create).performClick();
        FindPublishActivity screen = Robolectric.buildActivity(FindPublishActivity.class, started(FindPublishActivity.class)).setup().get();
        // Publishing before any content or picture is refused with the 请输入内容 toast.
        right(screen, R.id.mPublishTitle).performClick();
        assertEquals("请输入内容", toast());

        pickTopic(screen, "病例讨论");

        // The "+" cell of the picture grid opens a popup, and its 从相册选择 entry starts the picker
        // that `pick` answers.
        tap(screen.findViewById(R.id.find_publish_pic_rv), "+");
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择");
        pick(screen, picture());
        EditText text = screen.findViewById(R.id.find_publish_content_et);
        text.append("今天的病例很典型");
        right(screen, R.id.mPublishTitle).performClick();
        // Reads the first row of mf_blogs and waits until it holds the typed text, so the check
        // depends on a new post being stored at the head of the list.
        Map<String, Object> post = until("the post stored", () -> {
            Map<String, Object> p = backend.list("mf_blogs").get(0);
            return str(p.get("content")).contains("今天的病例很典型") ? p : null;
        });
        // 502 is the id of the 病例讨论 topic picked above, and the image list holds the single picked
        // picture.
        assertEquals("502", str(post.get("topic_id")));
        assertEquals(1, ((List<?>) post.get("image")).size());

        shows(until("推荐", () -> fragment(find.getChildFragmentManager(), NewFragment.class)).getView(), "今天的病例很典型");
    }

    /** A topic picked after some text is counted with that text; a character typed past 600 is taken off again, the cursor staying at the end. */
    @Test
    public void typingAPost() {
        FindFragment find = (FindFragment) tab(login(), 1);
        find.getView().findViewById(R.id.iv_create).performClick();
        FindPublishActivity screen = Robolectric.buildActivity(FindPublishActivity.class, started(FindPublishActivity.class)).setup().get();
        EditText text = screen.findViewById(R.id.find_publish_content_et);
        TextView counter = screen.findViewById(R.id.tv_publish_num);
        text.append("病例");
        // The topic is picked after "病例" has been typed, so the counter must match the whole
        // field, topic text included. If the field then holds 9 characters, the counter reads
        // "9/600".
        pickTopic(screen, "病例讨论");
        assertEquals(text.length() + "/600", counter.getText().toString());

        // A char array is all '\0', so replacing '\0' with '字' fills the field to exactly 600; at
        // 9 characters, 591 are added.
        text.append(new String(new char[600 - text.length()]).replace('\0', '字'));
        String full = text.getText().toString();
        // A 601st character is removed again, leaving the text as it was at 600, with the cursor
        // at 600 and the limit toast shown.
        text.append("多");
        assertEquals(full, text.getText().toString());
        assertEquals(600, text.getSelectionStart());
        assertEquals("最多输入600个字~", toast());
    }

    /** An article picked from the article list is shared in a post (type 3) that 推荐 shows with the article's title. */
    @Test
    public void sharingAnArticleInAPost() {
        FindFragment find = (FindFragment) tab(login(), 1);
        find.getView().findViewById(R.id.iv_create).performClick();
        FindPublishActivity screen = Robolectric.buildActivity(FindPublishActivity.class, started(FindPublishActivity.class)).setup().get();
        screen.findViewById(R.id.iv_artivle).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity();
        // The article list is run from the request Intent, like the topic picker, and the title of
        // the first cs_articles row is tapped in it.
        ArticleMoreActivity articles = Robolectric.buildActivity(ArticleMoreActivity.class, request).setup().get();
        String title = first("cs_articles", "title");
        tap(articles.getWindow().getDecorView(), title);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(articles).getResultIntent());
        ((EditText) screen.findViewById(R.id.find_publish_content_et)).append("这篇值得一读");
        right(screen, R.id.mPublishTitle).performClick();
        Map<String, Object> post = until("the post stored", () -> {
            Map<String, Object> p = backend.list("mf_blogs").get(0);
            return str(p.get("content")).contains("这篇值得一读") ? p : null;
        });
        // A post that shares an article is stored with type "3" and the article's title in
        // share_title.
        assertEquals("3", str(post.get("type")));
        assertEquals(title, str(post.get("share_title")));
        shows(until("推荐", () -> fragment(find.getChildFragmentManager(), NewFragment.class)).getView(), title);
    }

    /** The topic page shows the topic and its posts, a report on a post carries its id; its publish button starts a post on the topic. */
    @Test
    public void theTopicPage() {
        FindFragment find = (FindFragment) tab(login(), 1);
        View recommended = until("推荐", () -> fragment(find.getChildFragmentManager(), NewFragment.class)).getView();
        shows(recommended, "分享一个高血压随访的经验");
        shows(recommended, "临床经验分享");
        // Clicking a row's topic area starts TopicActivity, which is built from that Intent.
        recommended.findViewById(R.id.mTopic_container).performClick();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, started(TopicActivity.class)).setup().get();
        View root = topic.getWindow().getDecorView();
        shows(root, "#临床经验分享#");
        shows(root, "分享一个高血压随访的经验");
        // `FindTabTest.row` climbs from the post text to its list row, so the report button found
        // belongs to that post.
        FindTabTest.row(root, "分享一个高血压随访的经验").findViewById(R.id.linear_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.input)).setText("与话题无关");
        report.findViewById(R.id.input_submit).performClick();
        // The report is found by its typed content, and its blog_id must be the id of the reported
        // post, 3001.
        assertEquals("3001", str(until("the report stored", () -> backend.first("complaints", "content", "与话题无关")).get("blog_id")));
        topic.findViewById(R.id.topic_add_blog).performClick();
        // The topic page's add button starts the publish screen with the topic as a serializable
        // TopicInfoBean under "data"; its id is 501.
        assertEquals("501", ((com.DalleRex.dallerex.ui.Find.bean.TopicInfoBean)
                started(FindPublishActivity.class).getSerializableExtra("data")).getId());
    }

    /** A certified user's post with a video: the clip and its first frame are uploaded, and the post is stored as a video. */
    @Test
    public void publishingAVideoPost() throws Exception {
        grant();
        Map<String, Object> me = backend.user("1001");
        // put returns the previous value, or null if there was none, and the finally block writes
        // it back after the test.
        Object approved = me.put("approve_stats", "2");
        try {
            FindFragment find = (FindFragment) tab(login(), 1);
            find.getView().findViewById(R.id.iv_create).performClick();
            FindPublishActivity screen = Robolectric.buildActivity(FindPublishActivity.class, started(FindPublishActivity.class)).setup().get();
            tap(screen.findViewById(R.id.find_publish_pic_rv), "+");
            tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择");
            // a clip as the picker hands it over, with what the media reader finds in it
            File clip = File.createTempFile("clip", ".mp4");
            java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            // The shadow retriever answers width 720, height 1280 and a 72×128 frame at time 0 for
            // this path, so the screen's metadata reads and frame grab get these values.
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
            pick(screen, clip.getPath());
            ((EditText) screen.findViewById(R.id.find_publish_content_et)).append("插管前的准备要点");
            right(screen, R.id.mPublishTitle).performClick();
            Map<String, Object> post = until("the post stored", () -> {
                Map<String, Object> p = backend.list("mf_blogs").get(0);
                return str(p.get("content")).contains("插管前的准备要点") ? p : null;
            });
            // The stored post has type "1", a video URL under the backend's /files/ path, and one
            // image, the uploaded frame.
            assertEquals("1", str(post.get("type")));
            assertTrue(str(post.get("video_url")).startsWith(backend.url() + "/files/"));
            assertEquals(1, ((List<?>) post.get("image")).size());
            until("the confirmation", () -> "发布成功".equals(toast()));
        } finally {
            me.put("approve_stats", approved);
        }
    }

    /** The short-video player shows the video's author and text; like and follow reach the stand-in. */
    @Test
    public void theVerticalVideoPlayer() {
        // Removes any existing follow of 2001 by 1001, so the follow click below must create the
        // row the final check looks for.
        backend.list("follows").removeIf(f -> "1001".equals(str(f.get("user_id"))) && "2001".equals(str(f.get("fid"))));
        FindFragment find = (FindFragment) tab(login(), 1);
        ((android.support.v4.view.ViewPager) find.getView().findViewById(R.id.view_pager)).setCurrentItem(3);
        View videos = until("短视频", () -> {
            VideoFragment f = fragment(find.getChildFragmentManager(), VideoFragment.class);
            return f == null ? null : f.getView();
        });
        tap(videos, "急诊气道管理操作演示");
        FindVerticalVideoActivity player = Robolectric.buildActivity(FindVerticalVideoActivity.class,
                started(FindVerticalVideoActivity.class)).setup().get();
        View root = player.getWindow().getDecorView();
        shows(root, "急诊气道管理操作演示");
        // The praiser count is taken before the click, and the check only needs it to change, so a
        // like or an unlike both pass.
        int likes = ((List<?>) backend.byId("mf_blogs", "3005").get("praisers")).size();
        shows(root, "王明");
        root.findViewById(R.id.detail_like_layout).performClick();
        until("the like changed", () -> ((List<?>) backend.byId("mf_blogs", "3005").get("praisers")).size() != likes);
        root.findViewById(R.id.iv_video_follow).performClick();
        until("the follow stored", () -> backend.where("follows", "user_id", "1001").stream()
                .anyMatch(f -> "2001".equals(str(f.get("fid")))));
    }

    /** Swiping on to the next video and commenting on it: the sheet lists that video's comments and stores and adds the new ones. */
    @Test
    public void theVerticalVideoPlayerSwipesAndComments() {
        // Puts one earlier comment on video 3002, so the comment sheet has something to list
        // before the new ones are added.
        backend.insert("mf_blog_comments", server.Backend.row("parent_id", "0", "blog_id", "3002", "user_id", "2001", "to_uid", "",
                "content", "探头角度讲得很清楚", "name", "王明", "head_img_url", "", "uname", "", "share", "0", "comment", "0",
                "praise", "0", "status", "1", "created_time", "2026-04-02 10:00:00", "update_time", "2026-04-02 10:00:00"));
        FindFragment find = (FindFragment) tab(login(), 1);
        ((android.support.v4.view.ViewPager) find.getView().findViewById(R.id.view_pager)).setCurrentItem(3);
        View videos = until("短视频", () -> {
            VideoFragment f = fragment(find.getChildFragmentManager(), VideoFragment.class);
            return f == null ? null : f.getView();
        });
        tap(videos, "急诊气道管理操作演示");
        FindVerticalVideoActivity player = Robolectric.buildActivity(FindVerticalVideoActivity.class,
                started(FindVerticalVideoActivity.class)).setup().get();
        // the opened video first, then the 短视频 feed in its order
        List<String> feed = new ArrayList<>();
        // The feed is the type "1" posts in backend order. With feed [3005, 3002], 3002 sits at
        // index 1, so its page is at = 2, because page 0 is the opened video.
        for (Map<String, Object> b : backend.list("mf_blogs")) if ("1".equals(str(b.get("type")))) feed.add(str(b.get("id")));
        int at = 1 + feed.indexOf("3002");
        android.support.v4.view.ViewPager pager = player.findViewById(R.id.verticalVP);
        // setCurrentItem(at) is only meaningful once the adapter has more than `at` pages.
        until("the feed", () -> pager.getAdapter().getCount() > at);
        // the opened video starts (half a second on) and loads its detail before the swipe, which loads the next one's
        idle(500);
        // Zero running calls on OkHttpUtils' shared dispatcher is taken as the sign that the
        // opened video's request has finished; queued calls are not counted.
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        until("the opened video's detail", () -> requests.runningCallsCount() == 0 ? true : null);
        pager.setCurrentItem(at);
        // Pager children are not kept in page order, so the page is found through the ViewHolder
        // tag's position.
        View page = until("the next video", () -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if (((FindVerticalVideoAdapter.ViewHolder) pager.getChildAt(i).getTag()).position == at) return pager.getChildAt(i);
            return null;
        });
        shows(page, "超声影像判读小技巧");
        android.widget.PopupWindow sheet = until("that video's comments", () -> {
            // The click is repeated on every try, so the sheet is opened again until one appears
            // whose list shows the earlier comment.
            page.findViewById(R.id.video_comment_layout).performClick();
            android.widget.PopupWindow w = shadowOf(app()).getLatestPopupWindow();
            if (w == null) return null;
            View content = w.getContentView();
            // The sheet is measured and laid out at 720×1280 so its list binds rows and `texts`
            // can find their text views.
            content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 720, 1280);
            return !texts(content, "探头角度讲得很清楚").isEmpty() ? w : null;
        });
        // An empty submit is refused with the 请输入内容 toast before any text is entered.
        sheet.getContentView().findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入内容", toast());
        ((EditText) sheet.getContentView().findViewById(R.id.input_edit_et)).setText("学到了，谢谢");
        sheet.getContentView().findViewById(R.id.submit_tv).performClick();
        until("the comment stored", () -> "学到了，谢谢".equals(first("mf_blog_comments", "content")));
        // The comment is stored under 3002, the swiped-to video, not the opened one.
        assertEquals("3002", first("mf_blog_comments", "blog_id"));
        // listed (the input still holds its text), then a second comment joins the earlier ones on the sheet
        android.support.v7.widget.RecyclerView comments = sheet.getContentView().findViewById(R.id.recycler_view);
        // Two is the earlier comment plus the new one; after the second submit the count must
        // reach three.
        until("two comments listed", () -> comments.getAdapter().getItemCount() == 2 ? true : null);
        ((EditText) sheet.getContentView().findViewById(R.id.input_edit_et)).setText("下次讲讲插管");
        sheet.getContentView().findViewById(R.id.submit_tv).performClick();
        until("three comments listed", () -> comments.getAdapter().getItemCount() == 3 ? true : null);
        // The list is laid out up to 4000 pixels tall so all three rows are bound. Each comment is
        // then expected exactly once, which also rules out a comment listed twice.
        comments.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        comments.layout(0, 0, 720, comments.getMeasuredHeight());
        for (String comment : new String[]{"下次讲讲插管", "学到了，谢谢", "探头角度讲得很清楚"}) assertEquals(comment, 1, texts(comments, comment).size());
        sheet.getContentView().findViewById(R.id.close).performClick();
        assertFalse(sheet.isShowing());
    }

    /** An article needs a title; with text and a cover it is previewed and published, and the app returns to the main screen. */
    @Test
    public void writingAndPublishingAnArticle() throws Exception {
        grant();
        FindFragment find = (FindFragment) tab(login(), 1);
        // A long click on the create button opens the article writer, while a plain click opens
        // the post screen.
        find.getView().findViewById(R.id.iv_create).performLongClick();
        FindPushArticleActivity write = Robolectric.buildActivity(FindPushArticleActivity.class,
                started(FindPushArticleActivity.class)).setup().get();
        right(write, R.id.my_title).performClick();
        // Going on without a title is refused with the 请输入标题！ toast.
        assertEquals("请输入标题！", toast());

        ((EditText) write.findViewById(R.id.top_title)).setText("随访工作小结");
        ((EditText) write.findViewById(R.id.edit_text_input)).setText("本月共随访患者三十人");
        write.findViewById(R.id.img_cover).performClick();
        pick(write, picture());
        idle(100);
        // The next button is clicked on every try until a started activity is recorded, so the
        // step passes only once the click moves on to the preview.
        until("the cover uploaded", () -> {
            right(write, R.id.my_title).performClick();
            return shadowOf(app()).peekNextStartedActivity();
        });
        Intent preview = started(ToPreViewActivity.class);
        assertEquals("随访工作小结", preview.getStringExtra("title"));
        ToPreViewActivity screen = Robolectric.buildActivity(ToPreViewActivity.class, preview).setup().get();
        shows(screen.getWindow().getDecorView(), "随访工作小结");
        right(screen, R.id.myTitle).performClick();
        until("the article stored", () -> "随访工作小结".equals(first("cs_articles", "title")));
        // The article content is stored as HTML, so it is converted to plain text before the body
        // text is searched.
        assertTrue(android.text.Html.fromHtml(first("cs_articles", "content")).toString().contains("本月共随访患者三十人"));
        // After the preview's publish button, the screen goes back to MainActivity; the wait ends
        // once that start is recorded.
        until("the main screen again", () -> shadowOf(app()).peekNextStartedActivity());
        started(MainActivity.class);
    }

    /** The image viewer shows the picture it was given and offers to save it on a long press. */
    @Test
    public void theImageViewer() {
        ArrayList<String> images = new ArrayList<>();
        images.add(backend.url() + "/img/a.png");
        images.add(backend.url() + "/img/b.png");
        ShowImageActivity screen = Robolectric.buildActivity(ShowImageActivity.class,
                new Intent(app(), ShowImageActivity.class).putExtra("position", 1).putStringArrayListExtra("images", images)).setup().get();
        View pager = screen.findViewById(R.id.show_image_pv);
        // performLongClick returns true only if a listener handled it, here the save offer.
        assertTrue(pager.performLongClick());
        // A plain click on the picture finishes the viewer.
        pager.performClick();
        assertTrue(screen.isFinishing());
    }
}
