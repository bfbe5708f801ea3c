/*
 * Robolectric tests for the discover tab's pager of five feeds: 关注 at position 0, 推荐 at 1, then
 * 资讯, 短视频 and 我的 at 2 to 4. They cover opening posts, videos, topics and a shared college from
 * feed rows; the like, follow, comment, report and share actions of a row; deleting one's own
 * post; and the post detail screen. `page` moves the pager and waits for the feed fragment's view,
 * and `row` climbs from a text to its list row; FindScreensTest reuses `row`. Tests first reset
 * the backend rows they check (follows, praisers). Results are read back from the backend's
 * tables, and started screens from the Intents that clicks recorded.
 */
package com.DalleRex.dallerex.ui.Find;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Find.Activity.TopicActivity;
import com.DalleRex.dallerex.ui.Find.Fragment.DTFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.FindFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.LikeFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.NewFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.QuestFragment;
import com.DalleRex.dallerex.ui.Find.Fragment.VideoFragment;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.main.MainFindBase;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndexMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** The discover tab (FindFragment) and its five feeds; the actions of a feed row. */
public class FindTabTest extends MainFindBase {

    static FindFragment discover(MainActivity main) {
        // Tab 1 of the main screen holds the discover fragment.
        return (FindFragment) tab(main, 1);
    }

    static View page(FindFragment find, int position, Class<? extends Fragment> cls) {
        ((ViewPager) find.getView().findViewById(R.id.view_pager)).setCurrentItem(position);
        // Runs pending work for 200 ms after the page change, then polls until a fragment of the
        // class exists and has a view.
        idle(200);
        return until("feed " + position, () -> {
            Fragment f = fragment(find.getChildFragmentManager(), cls);
            return f == null ? null : f.getView();
        });
    }

    /** The row of the feed showing text (the view that opens the post). */
    static View row(View feed, String text) {
        // Climbs parents until the parent is a RecyclerView, so the returned view is the whole
        // list item, the one whose click opens the post. Text outside any RecyclerView reaches a
        // parent that is not a View, and the cast throws.
        View v = shows(feed, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static Map<String, Object> blog(String id) {
        return backend.byId("mf_blogs", id);
    }

    /** A college shared to the feed from its page (type 6 with its share_id) is opened again from the feed row. */
    @Test
    public void aSharedCollegeOpensFromTheFeed() {
        MainActivity main = login();
        tab(main, 0);
        // The home page lists the college, and tapping its name starts ZhiHuiSchoolActivity.
        tap(until("the home page", () -> fragment(main, FragmentIndexMain.class)).getView(), "青禾书院·春季研修班");
        ZhiHuiSchoolActivity college = Robolectric.buildActivity(ZhiHuiSchoolActivity.class, started(ZhiHuiSchoolActivity.class)).setup().get();
        shows(college.getWindow().getDecorView(), "定金报名");
        // The title bar's right image reveals the share entry. After idling, the latest popup is
        // the sheet that takes the comment for the shared post.
        college.findViewById(R.id.zhihui_head_title).findViewById(R.id.right_img).performClick();
        college.findViewById(R.id.share).performClick();
        idle(50);
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) sheet.findViewById(R.id.comment_content)).setText("推荐这个研修班");
        sheet.findViewById(R.id.btn_submit).performClick();
        // The shared post is found in mf_blogs by its typed comment text.
        Map<String, Object> post = waitFor("the post", () -> backend.first("mf_blogs", "content", "推荐这个研修班"));
        try {
            row(page(discover(main), 1, NewFragment.class), "推荐这个研修班").performClick();
            assertEquals("701", started(ZhiHuiSchoolActivity.class).getStringExtra("id"));
        } finally {
            // The shared post is removed even when an assertion fails, so later tests that read
            // the first mf_blogs row do not see it.
            backend.list("mf_blogs").remove(post);
        }
    }

    /** 推荐 (with its topic), 资讯, 短视频 and 我的 show the stand-in's posts; rows open the post, the video and the topic. */
    @Test
    public void theFeedsShowTheirPosts() {
        FindFragment find = discover(login());
        // The discover pager opens on position 1, 推荐.
        assertEquals(1, ((ViewPager) find.getView().findViewById(R.id.view_pager)).getCurrentItem());
        View recommended = page(find, 1, NewFragment.class);
        shows(recommended, "超声影像判读小技巧");
        row(recommended, "分享一个高血压随访的经验").performClick();
        assertEquals("3001", started(FindDetailActivity.class).getStringExtra("id"));
        row(recommended, "超声影像判读小技巧").performClick();
        assertEquals("3002", started(FindVerticalVideoActivity.class).getStringExtra("id"));
        // The tap is limited to the topic container, so the topic screen is started and not the
        // post detail.
        tap(recommended, "临床经验分享", R.id.mTopic_container);
        assertEquals("501", started(TopicActivity.class).getStringExtra("id"));

        shows(page(find, 2, QuestFragment.class), first("cs_articles", "title"));
        View videos = page(find, 3, VideoFragment.class);
        shows(videos, "急诊气道管理操作演示");
        shows(videos, "超声影像判读小技巧");
        shows(page(find, 4, DTFragment.class), "今天参加了病例讨论");
    }

    /** Like, follow (then 关注 lists that author), comment, report (with the post's id) and share from a feed row. */
    @Test
    public void rowActionsReachTheStandIn() {
        // Clears every follow of user 1001 and every praiser of post 3001, so the checks below
        // start from empty lists.
        backend.list("follows").removeIf(f -> "1001".equals(str(f.get("user_id"))));
        blog("3001").put("praisers", new java.util.ArrayList<>());
        FindFragment find = discover(login());
        View recommended = page(find, 1, NewFragment.class);

        View post = row(recommended, "分享一个高血压随访的经验");
        post.findViewById(R.id.mLike_layout).performClick();
        until("the like stored", () -> String.valueOf(blog("3001").get("praisers")).contains("1001"));

        // The row's mFind_like view follows the author of the video post; since the follows were
        // cleared, the one new row must have fid 2002.
        row(recommended, "超声影像判读小技巧").findViewById(R.id.mFind_like).performClick();
        until("the follow stored", () -> !backend.where("follows", "user_id", "1001").isEmpty());
        assertEquals("2002", str(backend.where("follows", "user_id", "1001").get(0).get("fid")));

        row(recommended, "分享一个高血压随访的经验").findViewById(R.id.mComment_layout).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.dialog_comment_input)).setText("随访表格能分享吗");
        comment.findViewById(R.id.dialog_comment_btn).performClick();
        until("the comment stored", () -> "随访表格能分享吗".equals(first("mf_blog_comments", "content")));
        assertEquals("3001", first("mf_blog_comments", "blog_id"));

        // The complaint count before the report lets the wait detect exactly one new row.
        int complaints = backend.list("complaints").size();
        row(recommended, "分享一个高血压随访的经验").findViewById(R.id.linear_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.input)).setText("内容不实");
        report.findViewById(R.id.input_submit).performClick();
        until("the report stored", () -> backend.list("complaints").size() == complaints + 1);
        assertEquals("3001", first("complaints", "blog_id"));
        // The newest dialog is polled until it shows 提交已成功.
        until("the report confirmed", () -> !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交已成功").isEmpty());

        row(recommended, "分享一个高血压随访的经验").findViewById(R.id.mShare_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View following = page(find, 0, LikeFragment.class);
        following.findViewById(R.id.tag_recyclerView);
        LikeFragment like = fragment(find.getChildFragmentManager(), LikeFragment.class);
        // Posting a RefreshEvent(true) on the default EventBus makes the 关注 list reload after the
        // follow above.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.DalleRex.dallerex.ui.Find.bean.RefreshEvent(true));
        shows(like.getView(), "超声影像判读小技巧");
        // The followed author's post is listed, while post 3001, whose author was not followed, is
        // not.
        assertFalse(texts(like.getView(), "分享一个高血压随访的经验").size() > 0);
    }

    /** In 我的 a post of one's own has a delete button and is deleted after the confirmation; another's post has none. */
    @Test
    public void onlyOwnPostsAreDeleted() {
        backend.insert("mf_blogs", server.Backend.row("user_id", "1001", "name", "测试用户", "type", "0", "content", "一条要删除的动态",
                "share", 0, "created_time", "2026-04-06 10:00:00", "image", new java.util.ArrayList<>(), "praisers", new java.util.ArrayList<>()));
        // The new post's id is read as the first mf_blogs row, which relies on insertion at the
        // head.
        String id = first("mf_blogs", "id");
        FindFragment find = discover(login());
        View mine = page(find, 4, DTFragment.class);
        row(mine, "一条要删除的动态").findViewById(R.id.m_find_del).performClick();
        // The delete only happens after 确定 is tapped in the confirmation dialog; the post is then
        // gone from the backend.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until("the post deleted", () -> blog(id) == null);

        View recommended = page(find, 1, NewFragment.class);
        // A post by another user keeps its delete button hidden.
        assertTrue(row(recommended, "超声影像判读小技巧").findViewById(R.id.mFind_del).getVisibility() != View.VISIBLE);
    }

    /** The post detail: content, pictures and comments with replies; a like, a comment and a follow reach the stand-in; share offers the sheet. */
    @Test
    public void thePostDetail() {
        // Removes any follow of 2001 by 1001, so the follow click must store a new row.
        backend.list("follows").removeIf(f -> "1001".equals(str(f.get("user_id"))) && "2001".equals(str(f.get("fid"))));
        FindFragment find = discover(login());
        row(page(find, 1, NewFragment.class), "分享一个高血压随访的经验").performClick();
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, started(FindDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        shows(root, "分享一个高血压随访的经验");
        shows(root, "很实用，谢谢分享");
        shows(root, "不客气");
        // The count is taken before the click, and only a change is required, so a like or an
        // unlike both pass.
        int likes = ((java.util.List<?>) blog("3001").get("praisers")).size();
        detail.findViewById(R.id.linear_like).performClick();
        until("the like changed", () -> ((java.util.List<?>) blog("3001").get("praisers")).size() != likes);

        ((EditText) detail.findViewById(R.id.find_input_et)).setText("学习了");
        detail.findViewById(R.id.find_send).performClick();
        until("the comment stored", () -> "学习了".equals(first("mf_blog_comments", "content")));
        // The new comment also appears on the detail screen, not only in the backend.
        shows(root, "学习了");

        detail.findViewById(R.id.find_like).performClick();
        // The follow confirms with the 关注成功！ toast before its row is checked in follows.
        assertEquals("关注成功！", toast());
        until("the follow stored", () -> backend.where("follows", "user_id", "1001").stream()
                .anyMatch(f -> "2001".equals(str(f.get("fid")))));
        detail.findViewById(R.id.linear_share_find).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
