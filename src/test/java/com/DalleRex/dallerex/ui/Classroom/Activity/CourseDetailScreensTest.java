/*
 * Drives the classroom detail screens under Robolectric and checks what they show, which activity
 * each click starts and which rows the inherited backend tables gain or keep. The helpers open
 * screens through ClassroomListScreensTest.open, read text views, take started activities off the
 * application's shadow queue and scan the follows rows of user_id 1001. Screen data arrives after
 * opening, so each test waits with waitFor on a visible result before clicking. Tests that add or
 * remove rows in follows, cs_comments or cs_calendar undo the change in a finally block, so later
 * tests see the tables as they were.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ClassScheduleActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.InviteCodeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** The course detail screens: what they show, and where joining leads (paid items end at the unpaid checkout). */
public class CourseDetailScreensTest extends AppTest {

    /**
     * Delegates to ClassroomListScreensTest.open so both test classes launch screens the same way;
     * extras are given as name and value in turn, as every call here shows.
     */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        return ClassroomListScreensTest.open(cls, extras);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass; an id
     * missing from the screen fails with a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the shadow application reports a started activity and removes it from the queue,
     * so each call consumes exactly one start. Passing null skips the class check, which the
     * WeChat share test needs because its target lies outside the app.
     */
    static Intent started(Class<?> cls) {
        Intent i = waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
        if (cls != null) assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * True when any follows row of user_id 1001 has fid equal to teacher after str is applied;
     * false when that user has no follows rows at all.
     */
    static boolean following(String teacher) {
        for (Map<String, Object> f : backend.where("follows", "user_id", "1001"))
            if (str(f.get("fid")).equals(teacher)) return true;
        return false;
    }

    /**
     * Room 401 is expected to be free, so joining opens VideoLiveActivity with id 401. Room 402 is
     * paid, so joining opens PayMoneyActivity with type 2 and stores no payment.
     */
    @Test
    public void videoCourseJoinsFreeAndChecksOutPaidAndFavouritesAndFollows() {
        login();
        VideoDetailActivity free = open(VideoDetailActivity.class, "room_id", "401", "title", "急诊处置实战", "total_users", "30");
        waitFor("the course", () -> "急诊处置实战".equals(text(free, R.id.wkt_title)));
        free.findViewById(R.id.wkt_join_btn).performClick();
        assertEquals("401", started(VideoLiveActivity.class).getStringExtra("id"));

        free.findViewById(R.id.wkt_shoucang).performClick();
        waitFor("the favourite stored", () -> !backend.where("collections", "user_id", "1001").isEmpty());
        // The follow button toggles, so the state is recorded first and the test waits for it to
        // flip, instead of assuming the teacher starts unfollowed.
        boolean before = following("2001");
        free.findViewById(R.id.wkt_like).performClick();
        waitFor("the follow stored", () -> following("2001") != before);

        VideoDetailActivity paid = open(VideoDetailActivity.class, "room_id", "402", "title", "超声影像精讲", "total_users", "31");
        waitFor("the course", () -> "超声影像精讲".equals(text(paid, R.id.wkt_title)));
        paid.findViewById(R.id.wkt_join_btn).performClick();
        Intent pay = started(PayMoneyActivity.class);
        assertEquals("2", pay.getStringExtra("type"));
        // Reaching checkout alone must not mark item 402 as paid for user 1001.
        assertFalse(backend.paid("1001", "2", "402"));
    }

    /** A video course laid out on a phone screen: its "you may like" rows (each opening its course), the users of this
     * room, and the member tip while the course is unpaid. */
    @Test
    public void aLaidOutVideoCourseShowsLikedCoursesItsUsersAndTheMemberTip() {
        login();
        VideoDetailActivity detail = open(VideoDetailActivity.class, "room_id", "402", "title", "超声影像精讲", "total_users", "31");
        waitFor("the course", () -> "超声影像精讲".equals(text(detail, R.id.wkt_title)));
        // The test window has no real size, so the decor view is measured and laid out by hand at
        // 1080 by 1920. Without this step the RecyclerView would create no child rows and
        // getChildCount would stay at zero.
        android.view.View screen = detail.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView like = detail.findViewById(R.id.wkt_like_class);
        // getChildCount counts only rows that have been laid out, so three means all three liked
        // courses fit in the 1920-pixel height.
        assertEquals(3, like.getChildCount());
        assertEquals("王明 · 30人 · 共2节课", ((TextView) like.getChildAt(0).findViewById(R.id.mUClassNameViewsClasssnum)).getText().toString());
        like.getChildAt(0).performClick();
        // A liked row opens the detail of its own course, here room 401, taken from the next
        // started intent.
        assertEquals("401", started(VideoDetailActivity.class).getStringExtra("room_id"));
        // The users list is checked through its adapter rather than its children, so its count
        // does not depend on the layout.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.wkt_baoming_rv)).getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.video_detail_rank_info_ll).getVisibility());
        assertEquals("开通VIP会员，畅学全部课程", text(detail, R.id.video_detail_rank_info_into));
    }

    /** The rows of the service dialog the screen's service button opened (its two servicers of type 1). */
    static int servicers() {
        // The dialog appears after the click is handled, so the latest dialog is awaited instead
        // of being read at once.
        android.app.Dialog d = waitFor("the service dialog", ShadowDialog::getLatestDialog);
        RecyclerView list = d.findViewById(R.id.dialog_list_quest);
        return list.getAdapter().getItemCount();
    }

    /** A video course shows its comments and its servicers, and shares to WeChat (to a friend, reported as "video,1,id"). */
    @Test
    public void videoCourseShowsCommentsServicersAndSharesToWeChat() throws Exception {
        login();
        // Makes WeChat appear installed, so the share click is expected to go on and start an
        // activity in the WeChat package.
        CodesAndWebPageTest.weChatInstalled();
        VideoDetailActivity detail = open(VideoDetailActivity.class, "room_id", "401", "title", "急诊处置实战", "total_users", "30");
        // The comment count text is awaited first, because the comment list fills only when that
        // data arrives.
        waitFor("the comments", () -> "共2个评价".equals(text(detail, R.id.video_detail_estimate_sum)));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.video_detail_estimate_rv)).getAdapter().getItemCount());
        waitFor("the course", () -> "急诊处置实战".equals(text(detail, R.id.wkt_title)));
        detail.findViewById(R.id.wkt_quest).performClick();
        assertEquals(2, servicers());

        // The share icon is the right_img inside the title bar, so the lookup goes through the
        // title view and cannot hit another view with the same id.
        detail.findViewById(R.id.wkt_detail_title).findViewById(R.id.right_img).performClick();
        detail.findViewById(R.id.wkt_share_friend).performClick();
        Intent wx = started(null);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The outgoing request is rebuilt from the intent extras with the SDK's Req.fromBundle, so
        // its transaction field can be compared with the expected "video,1,401".
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.fromBundle(wx.getExtras());
        assertEquals("video,1,401", req.transaction);
    }

    /**
     * Lesson 302 is paid and expects checkout with type 1. Lesson 301 is free and opens
     * WktActivity, whose lecture, slides and discussion are then checked, followed by sending a
     * message.
     */
    @Test
    public void voiceCourseShowsLikeCoursesAndJoinsTheLessonRoom() {
        login();
        WktDetailsActivity paid = open(WktDetailsActivity.class, "uid", "302", "title", "影像诊断入门");
        waitFor("the lesson", () -> "影像诊断入门".equals(text(paid, R.id.wkt_title)));
        paid.findViewById(R.id.wkt_join_btn).performClick();
        assertEquals("1", started(PayMoneyActivity.class).getStringExtra("type"));

        WktDetailsActivity free = open(WktDetailsActivity.class, "uid", "301", "title", "临床思维第一讲");
        waitFor("the lesson", () -> "临床思维第一讲".equals(text(free, R.id.wkt_title)));
        ListView like = free.findViewById(R.id.wkt_like_class);
        assertEquals(3, like.getAdapter().getCount());
        free.findViewById(R.id.wkt_join_btn).performClick();
        Intent room = started(WktActivity.class);
        assertEquals("301", room.getStringExtra("id"));
        // Only the ending is checked, so the share URL's host may follow whatever backend address
        // is in use.
        assertTrue(room.getStringExtra("shareUrl").endsWith("/share/live/301"));

        // Robolectric records the start without creating the activity, so the started intent is
        // handed to a new WktActivity built here.
        WktActivity lesson = Robolectric.buildActivity(WktActivity.class, room).setup().get();
        RecyclerView lecture = ((PullLoadMoreRecyclerView) lesson.findViewById(R.id.wkt_chat_info_rv)).getRecyclerView();
        // Three lecture items and, after that, a slide counter of 1/3 show the first of three
        // slides is on screen.
        waitFor("the lecture", () -> lecture.getAdapter().getItemCount() == 3);
        waitFor("the slides", () -> "1/3".equals(text(lesson, R.id.wkt_change_ppt)));
        RecyclerView discussion = ((PullLoadMoreRecyclerView) lesson.findViewById(R.id.discuss_chat_info_rv)).getRecyclerView();
        waitFor("the discussion", () -> discussion.getAdapter().getItemCount() == 2);

        lesson.findViewById(R.id.wkt_live_msg).performClick();
        // Sending with an empty input is refused with a toast and adds nothing to the discussion.
        assertEquals("请输入内容", toast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the button takes clicks again
        ((EditText) lesson.findViewById(R.id.wkt_input)).setText("我也来讨论");
        lesson.findViewById(R.id.wkt_live_msg).performClick();
        // The new message must show as the third discussion item, and the backend must have stored
        // its text.
        waitFor("the message shown", () -> discussion.getAdapter().getItemCount() == 3);
        // get(0) takes the first cs_room_chat row of user 1001, so this test relies on that user
        // having no earlier chat rows.
        assertEquals("我也来讨论", str(backend.where("cs_room_chat", "user_id", "1001").get(0).get("message")));
    }

    /**
     * Every paid item ends at PayMoneyActivity: special 502 with type 3, training 602 carrying its
     * id, and college 701 with type 5 and no payment stored. Free training 601 instead opens
     * TeachActivity with id 6011, which differs from the course id 601.
     */
    @Test
    public void specialTrainingAndCollegeCheckOutUnpaidAndAFreeCourseOpensItsFirstLesson() {
        login();
        SpecialNewDetailActivity special = open(SpecialNewDetailActivity.class, "id", "502", "title", "影像诊断系列");
        waitFor("the special", () -> "影像诊断系列".equals(text(special, R.id.special_detail_name)));
        special.findViewById(R.id.special_detail_join_btn).performClick();
        assertEquals("3", started(PayMoneyActivity.class).getStringExtra("type"));

        TeachDetailActivity paidTrain = open(TeachDetailActivity.class, "id", "602");
        // The button label is set only once the course detail arrives, and its text is what tells
        // a paid course from a free one.
        waitFor("the course", () -> "立即购买".equals(text(paidTrain, R.id.teacherJoin)));
        paidTrain.findViewById(R.id.teacherJoin).performClick();
        assertEquals("602", started(PayMoneyActivity.class).getStringExtra("id"));

        TeachDetailActivity freeTrain = open(TeachDetailActivity.class, "id", "601");
        waitFor("the course", () -> "免费进入".equals(text(freeTrain, R.id.teacherJoin)));
        freeTrain.findViewById(R.id.teacherJoin).performClick();
        assertEquals("6011", started(TeachActivity.class).getStringExtra("id"));

        ZhiHuiSchoolActivity college = open(ZhiHuiSchoolActivity.class, "id", "701");
        // startsWith is used because the label carries more text after its opening words.
        waitFor("the deposit button", () -> text(college, R.id.zhihui_pay).startsWith("定金报名"));
        college.findViewById(R.id.zhihui_pay).performClick();
        assertEquals("5", started(PayMoneyActivity.class).getStringExtra("type"));
        assertFalse(backend.paid("1001", "5", "701"));
    }

    /**
     * A college shows its back arrow and share icon (laid out with a size); the icon opens the share panel with its
     * words, 取消 closes it, and the arrow leaves.
     */
    @Test
    public void collegeShowsItsBackArrowAndSharePanel() {
        login();
        ZhiHuiSchoolActivity college = open(ZhiHuiSchoolActivity.class, "id", "701");
        waitFor("the deposit button", () -> text(college, R.id.zhihui_pay).startsWith("定金报名"));
        View back = college.findViewById(R.id.zhihui_back), share = college.findViewById(R.id.zhihui_share);
        View panel = college.findViewById(R.id.share_layout);
        // Widths and heights above zero show the arrow and icon were laid out with real sizes, not
        // merely present in the view tree.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        assertTrue(share.getWidth() > 0 && share.getHeight() > 0);
        // The share panel starts hidden, so a visible panel later can only come from the click.
        assertEquals(View.GONE, panel.getVisibility());

        share.performClick();
        // Idling the main looper runs the work posted by the click, so the panel is shown and laid
        // out before its buttons are measured.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String[] words = {"微信好友", "朋友圈", "转发到发现", "取消"};
        int[] ids = {R.id.share_friend, R.id.share_moments, R.id.share, R.id.share_cancle};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], text(college, ids[i]));
            // The label serves as the assertion message, so a failure names the button that got no
            // height.
            assertTrue(words[i], college.findViewById(ids[i]).getHeight() > 0);
        }
        college.findViewById(R.id.share_cancle).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        back.performClick();
        // isFinishing confirms the back arrow closed the screen.
        assertTrue(college.isFinishing());
    }

    /** A special lists its rooms (each opening its course), its comments and servicers, and follows its teacher. */
    @Test
    public void specialShowsRoomsCommentsServicersAndFollowsItsTeacher() {
        login();
        // Any follow of teacher 2001 by user 1001 is taken out first, so the later click must
        // create a fresh one; the removed rows are kept in mine and put back afterwards.
        List<Map<String, Object>> mine = new java.util.ArrayList<>();
        for (Map<String, Object> f : backend.where("follows", "user_id", "1001"))
            if (str(f.get("fid")).equals("2001")) mine.add(f);
        backend.list("follows").removeAll(mine);
        try {
            SpecialNewDetailActivity special = open(SpecialNewDetailActivity.class, "id", "501", "title", "临床思维专题");
            waitFor("the comments", () -> "共2个评价".equals(text(special, R.id.comment_sun)));
            RecyclerView rooms = special.findViewById(R.id.special_detail_class);
            assertEquals(2, rooms.getAdapter().getItemCount());
            // Row 0 is expected to open the voice course 301 and row 1 the video course 401, each
            // on its own detail screen.
            ClassroomListScreensTest.row(rooms, 0).performClick();
            assertEquals("301", started(WktDetailsActivity.class).getStringExtra("uid"));
            ClassroomListScreensTest.row(rooms, 1).performClick();
            assertEquals("401", started(VideoDetailActivity.class).getStringExtra("room_id"));
            assertEquals("王明", text(special, R.id.special_detail_nick_name));
            special.findViewById(R.id.special_detail_avatar).performClick();
            assertEquals("2001", started(UserHomeActivity.class).getStringExtra("id"));

            special.findViewById(R.id.special_detail_quest).performClick();
            assertEquals(2, servicers());
            special.findViewById(R.id.special_detail_invite_code).performClick();
            assertEquals("501", started(InviteCodeActivity.class).getStringExtra("room_id"));
            special.findViewById(R.id.special_detail_like).performClick();
            // Unlike the toggle checks elsewhere, this one expects a follow because the rows were
            // cleared above.
            waitFor("the follow stored", () -> following("2001"));
            waitFor("the follow answer", () -> "关注成功".equals(toast()));
        } finally {
            // Removes the follow the test made and then restores the original rows, whether the
            // assertions passed or not.
            backend.list("follows").removeIf(f -> str(f.get("user_id")).equals("1001") && str(f.get("fid")).equals("2001"));
            backend.list("follows").addAll(mine);
        }
    }

    /** A special with more comments than a page (15): 查看更多 adds the ones after them, none twice. */
    @Test
    public void specialLooksAtMoreCommentsAfterTheFirstPage() {
        login();
        List<Map<String, Object>> more = new java.util.ArrayList<>();
        // Seventeen copies of a comment on special 501 are relabelled to 502. With 15 per page,
        // the first page shows 15 and the second adds the remaining 2, for a total of 17.
        for (int i = 0; i < 17; i++) {
            more.add(server.Backend.copy(backend.where("cs_comments", "typeid", "501").get(0)));
            more.get(i).put("typeid", "502");
        }
        backend.list("cs_comments").addAll(more);
        try {
            SpecialNewDetailActivity special = open(SpecialNewDetailActivity.class, "id", "502", "title", "影像诊断系列");
            waitFor("the first comments", () -> "共17个评价".equals(text(special, R.id.comment_sun)));
            RecyclerView comments = special.findViewById(R.id.comment_list);
            assertEquals(15, comments.getAdapter().getItemCount());
            special.findViewById(R.id.tv_look_more).performClick();
            waitFor("the next comments", () -> comments.getAdapter().getItemCount() > 15);
            // Exactly 17 after the wait proves the second page added only the 2 remaining comments
            // and repeated none.
            assertEquals(17, comments.getAdapter().getItemCount());
        } finally {
            backend.list("cs_comments").removeAll(more);
        }
    }

    /** Both special screens (the older one a web page's "other" opens): the share panel used before the detail has
     * come, WeChat does nothing and 取消 closes it, and the detail still shows once it comes. */
    @Test
    public void aSpecialsSharePanelWorksBeforeTheDetailHasCome() throws Exception {
        login();
        CodesAndWebPageTest.weChatInstalled();
        SpecialDetailActivity old;
        SpecialNewDetailActivity special;
        // Both screens are opened and their share panels used while the backend's lock is held,
        // and the details are awaited only after the block ends.
        synchronized (backend) { // the stand-in answers only after the taps, like a slow network
            old = open(SpecialDetailActivity.class, "id", "502", "title", "影像诊断系列");
            old.findViewById(R.id.special_detail_title).findViewById(R.id.right_img).performClick();
            for (int id : new int[]{R.id.btn_to_wechat, R.id.btn_to_wechat_friends, R.id.btn_cancel}) {
                old.findViewById(id).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle(); // the buttons take clicks again
            }
            assertEquals(View.GONE, old.findViewById(R.id.share_layout).getVisibility());
            special = open(SpecialNewDetailActivity.class, "id", "502", "title", "影像诊断系列");
            special.findViewById(R.id.special_detail_title).findViewById(R.id.right_img).performClick();
            special.findViewById(R.id.share_to_wx).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            special.findViewById(R.id.share_close_btn).performClick();
            assertEquals(View.GONE, special.findViewById(R.id.share_layout).getVisibility());
        }
        // Both names must still appear, showing each screen fills in after its panel was used and
        // closed.
        waitFor("the details", () -> "影像诊断系列".equals(text(old, R.id.special_detail_name))
                && "影像诊断系列".equals(text(special, R.id.special_detail_name)));
    }

    /**
     * Teacher 2001's home page shows its info, courses, blogs and a voice-course tab; it also
     * toggles the follow and starts a chat with touid 2001.
     */
    @Test
    public void teacherHomeShowsInfoCoursesByTabBlogsTogglesFollowAndChats() {
        login();
        UserHomeActivity home = open(UserHomeActivity.class, "id", "2001");
        waitFor("the teacher", () -> "王明".equals(text(home, R.id.user_nick)));
        RecyclerView courses = home.findViewById(R.id.user_class_rv);
        // The adapter is null until the courses first arrive, so it is checked before counting.
        waitFor("the shared courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        RecyclerView blogs = ((PullLoadMoreRecyclerView) home.findViewById(R.id.find_rv)).getRecyclerView();
        waitFor("the teacher's two blogs", () -> blogs.getAdapter().getItemCount() == 2);
        home.findViewById(R.id.user_about_class_wkt).performClick();
        // Switching to the voice-course tab replaces the list contents, so the same RecyclerView
        // is expected to hold two items afterwards.
        waitFor("the two voice courses", () -> courses.getAdapter().getItemCount() == 2);
        boolean before = following("2001");
        home.findViewById(R.id.user_like).performClick();
        waitFor("the follow stored", () -> following("2001") != before);
        home.findViewById(R.id.sendMessage).performClick();
        assertEquals("2001", started(MessageChatActivity.class).getStringExtra("touid"));
    }

    /** The home's calendar: today's lessons, booking one (stored once), and a lesson opening its course. */
    @Test
    public void courseCalendarListsTodaysLessonsAndBooksOne() {
        login();
        ClassScheduleActivity calendar = open(ClassScheduleActivity.class);
        RecyclerView rv = calendar.findViewById(R.id.rtv_class_schedule);
        // The adapter can still be null right after opening, so it is checked before the count of
        // two is compared.
        waitFor("today's lessons", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // find searches the second row's views for the booking button by its label.
        android.view.View book = SearchAndBrowseScreensTest.find(ClassroomListScreensTest.row(rv, 1), "去预约");
        book.performClick();
        waitFor("the booking", () -> "预约成功".equals(toast()));
        // Exactly one subscription row for user 1001 shows the booking was stored once.
        assertEquals(1, backend.where("cs_subscriptions", "user_id", "1001").size());
        // A second click on the same button is answered with a different toast.
        book.performClick();
        assertEquals("该课程已预约！", toast());

        ClassroomListScreensTest.row(rv, 0).performClick();
        assertEquals("401", started(VideoDetailActivity.class).getStringExtra("room_id"));
    }

    /** A day with more lessons than a page: scrolled to its end, the calendar adds the next page and stays there. */
    @Test
    public void courseCalendarKeepsItsPlaceWhenTheNextPageComes() {
        login();
        List<Map<String, Object>> more = new java.util.ArrayList<>();
        // Ten copies of the first calendar row get ids 490 to 499. Added to the two existing
        // lessons, that makes twelve: a first page of ten and a second page of two.
        for (int i = 0; i < 10; i++) {
            more.add(server.Backend.copy(backend.list("cs_calendar").get(0)));
            more.get(i).put("id", "49" + i);
        }
        backend.list("cs_calendar").addAll(more);
        try {
            ClassScheduleActivity calendar = open(ClassScheduleActivity.class);
            RecyclerView rv = calendar.findViewById(R.id.rtv_class_schedule);
            waitFor("the first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
            Runnable layOut = () -> { // the list gets no height on the test screen, so it is laid out by hand
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1000);
            };
            layOut.run();
            // Scrolling to position 9, the tenth row, reaches the end of the first page, which
            // must make the screen load the next one.
            rv.smoothScrollToPosition(9);
            waitFor("the second page", () -> rv.getAdapter().getItemCount() == 12);
            // The list is laid out again so the two new rows and the scroll position count in the
            // check below.
            layOut.run();
            // A first visible position above zero shows the list kept its place rather than
            // jumping back to the top when the new rows came.
            assertTrue(((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        } finally {
            backend.list("cs_calendar").removeAll(more);
        }
    }
}
