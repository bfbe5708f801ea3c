package com.DalleRex.dallerex.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.ChengxianClassroomActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.IndexServiceActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.InviteListActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.BrandListActivity;
import com.DalleRex.dallerex.ui.Find.Fragment.FindFragment;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndex;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndexClasses;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndexMain;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentMeting;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentQuest;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentTrainingClass;
import com.DalleRex.dallerex.ui.main.activity.LookAllMeetingActivity;
import com.DalleRex.dallerex.ui.main.activity.WendaActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicHistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (FragmentIndex) with its five pages, and the events that switch tabs. */
public class HomeTabTest extends MainFindBase {

    static FragmentIndex home(MainActivity main) {
        return (FragmentIndex) tab(main, 0);
    }

    static View page(FragmentIndex home, int position, Class<? extends android.support.v4.app.Fragment> cls) {
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(position);
        idle(200);
        return until("page " + position, () -> {
            android.support.v4.app.Fragment f = fragment(home.getChildFragmentManager(), cls);
            return f == null ? null : f.getView();
        });
    }

    /**
     * The home tab applies the live/indexExtra answer: no 网络异常 toast, the certification entry and the new-calendar dot.
     * The main screen comes back here from its saved state, which attaches the home tab a while (here a second) before
     * its views exist.
     */
    @Test
    public void theHomeTabShowsTheIndexExtra() throws InterruptedException {
        login();
        Bundle state = new Bundle();
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create(state);
        Thread.sleep(1000);
        View home = home(main.start().postCreate(state).resume().visible().get()).getView();
        until("立即认证", () -> "立即认证".equals(((TextView) home.findViewById(R.id.doctor_notarize_text)).getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_schedule).getVisibility());
        assertFalse(ShadowToast.showedToast("网络异常，请稍后重试"));
    }

    /**
     * The home tab stands an index extra without a popup ad and indexes without menu entries: the certification entry
     * and the sections of 首页 and 课程 show.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theHomeTabShowsWithoutAPopupAdOrMenu() {
        Map<String, Object> index = backend.object("mf_index");
        Map<String, Object> extra = (Map<String, Object>) index.get("extra");
        List<Object> menu = (List<Object>) index.get("middle_menu");
        Object popup;
        List<Object> seededMenu = new ArrayList<>(menu);
        synchronized (backend) {
            popup = extra.remove("popup_ads");
            menu.clear();
        }
        try {
            FragmentIndex home = home(login());
            until("立即认证", () -> "立即认证".equals(((TextView) home.getView().findViewById(R.id.doctor_notarize_text)).getText().toString()));
            shows(page(home, 0, FragmentIndexMain.class), first("cs_articles", "title"));
            shows(page(home, 2, FragmentIndexClasses.class), "临床思维第一讲");
        } finally {
            synchronized (backend) {
                extra.put("popup_ads", popup);
                menu.addAll(seededMenu);
            }
        }
    }

    /** A play status broadcast of the music service shows the music bar on the home tab. */
    @Test
    public void playingMusicShowsTheMusicBar() {
        FragmentIndex home = home(login());
        app().sendBroadcast(new Intent("com.meltaro.intent.PLAY_STATUS_UPDATE"));
        until("the music bar", () -> ((ViewGroup) home.getView().findViewById(R.id.fl_music_controller_container)).getChildCount() > 0 ? true : null);
    }

    /** The same broadcast, come while 资讯 is shown, shows 课程's own music bar, which a scroll of the page (on a phone's screen) slides away. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void playingMusicShowsTheClassesMusicBar() {
        FragmentIndex home = home(login());
        page(home, 1, FragmentQuest.class);
        app().sendBroadcast(new Intent("com.meltaro.intent.PLAY_STATUS_UPDATE"));
        idle(100); // delivered before 课程 was ever shown
        View classes = page(home, 2, FragmentIndexClasses.class);
        until("the music bar", () -> ((ViewGroup) classes.findViewById(R.id.music_controller_container)).getChildCount() > 0 ? true : null);
        classes.findViewById(R.id.class_main_scrollview).scrollTo(0, 100);
        until("the bar slid away", () -> classes.findViewById(R.id.music_controller_frame).getTranslationY() > 0 ? true : null);
    }

    /** A newly registered phone sees the new-user popup with its picture (decoded for real); a tap on it says 领取成功. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewUserClaimsThePopupsPoints() {
        home(login("13800000077"));
        ImageView picture = until("the new-user popup's picture", () -> {
            PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
            ImageView v = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.image);
            return v != null && v.getDrawable() != null ? v : null;
        });
        picture.performClick();
        assertTrue(ShadowToast.showedToast("领取成功"));
    }

    /** 首页 shows the stand-in's sections; a tap on its service card's title opens the check-in. */
    @Test
    public void theFirstPageShowsTheIndexAndItsServiceCardOpensCheckIn() {
        FragmentIndex home = home(login());
        View main = page(home, 0, FragmentIndexMain.class);
        shows(main, first("cs_articles", "title"));
        shows(main, "医友圈");
        shows(main, first("mf_blogs", "content"));
        tap(main, "签到领积分", R.id.class_service_layout);
        started(CheckInIndexActivity.class);
    }

    /**
     * The pages' links open what their areas open: 首页's 更多 shows 研修班, whose 更多 lists the courses; 课程's 搜索 the
     * search, its 查看历史 the FM history.
     */
    @Test
    public void theLinksOfThePagesOpenTheirScreens() {
        FragmentIndex home = home(login());
        tap(page(home, 0, FragmentIndexMain.class), "更多", R.id.zhihui_school_more);
        idle(200);
        assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());
        tap(page(home, 3, FragmentTrainingClass.class), "更多", R.id.more_layout);
        assertEquals("0", started(ZhiHuiSchoolMoreActivity.class).getStringExtra("type"));
        tap(page(home, 2, FragmentIndexClasses.class), "搜索", R.id.class_search);
        started(SearchActivity.class);
        tap(page(home, 2, FragmentIndexClasses.class), "查看历史", R.id.music_look_history);
        started(MusicHistoryActivity.class);
    }

    /**
     * A service card of another kind opens the reminders, where the invite reminder opens the invites; with none of
     * them, each list says 暂无数据.
     */
    @Test
    public void emptyListsBehindTheServiceCardSaySo() {
        @SuppressWarnings("unchecked")
        Map<String, Object> card = (Map<String, Object>) ((Map<String, Object>) backend.object("mf_index").get("new_index")).get("indexService");
        Map<String, Object> seededCard = new HashMap<>(card);
        List<Map<String, Object>> reminders = backend.list("cs_service_reminders"), invites = backend.list("cs_invites");
        List<Map<String, Object>> seededReminders = new ArrayList<>(reminders), seededInvites = new ArrayList<>(invites);
        synchronized (backend) {
            card.put("title", "服务提醒");
            card.put("type", "1");
            reminders.clear();
            reminders.add(Backend.row("user_id", "1001", "title", "邀请记录", "content", "您邀请的好友", "add_time", "2026-03-08 08:00:00",
                    "type", "18", "href", "", "typeid", "", "genre", "2"));
            invites.clear();
        }
        try {
            tap(page(home(login()), 0, FragmentIndexMain.class), "服务提醒", R.id.class_service_layout);
            Intent service = started(IndexServiceActivity.class);
            View list = Robolectric.buildActivity(IndexServiceActivity.class, service).setup().get().getWindow().getDecorView();
            tap(list, "邀请记录");
            View none = Robolectric.buildActivity(InviteListActivity.class, started(InviteListActivity.class)).setup().get()
                    .getWindow().getDecorView();
            assertEquals(R.id.invite_no_data, shows(none, "暂无数据").getId());

            synchronized (backend) {
                reminders.clear();
            }
            View empty = Robolectric.buildActivity(IndexServiceActivity.class, service).setup().get().getWindow().getDecorView();
            assertEquals(R.id.index_service_noData, shows(empty, "暂无数据").getId());
        } finally {
            synchronized (backend) {
                card.putAll(seededCard);
                reminders.clear();
                reminders.addAll(seededReminders);
                invites.clear();
                invites.addAll(seededInvites);
            }
        }
    }

    /**
     * The home page shows the cached index at once and the fresh answer when it comes: here the stand-in is held
     * while the main screen opens again and its home page is built from a changed cache.
     */
    @Test
    public void theCachedIndexShowsBeforeTheFreshOne() {
        MainActivity main = login();
        shows(page(home(main), 0, FragmentIndexMain.class), "新课学习");
        String fresh = MyInfoManager.getInstance().getIndexMainData(app());
        MyInfoManager.getInstance().saveIndexMainData(app(), fresh.replace("新课学习", "缓存里的新课"));
        View page;
        synchronized (backend) {
            FragmentIndex home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
            idle(200);
            page = fragment(home.getChildFragmentManager(), FragmentIndexMain.class).getView();
            assertEquals(dump(page, ""), 1, texts(page, "缓存里的新课").size());
        }
        shows(page, "新课学习");
        until("the fresh index cached", () -> MyInfoManager.getInstance().getIndexMainData(app()).contains("新课学习"));
    }

    /** 资讯, 课程, 研修班 and 活动 list the stand-in's rows, and a row opens its screen. */
    @Test
    public void theOtherPagesListTheirRowsAndOpenThem() {
        FragmentIndex home = home(login());
        tap(page(home, 1, FragmentQuest.class), first("cs_articles", "title"));
        assertEquals(first("cs_articles", "url"), started(HrefActivity.class).getStringExtra("href"));

        tap(page(home, 2, FragmentIndexClasses.class), "临床思维第一讲");
        assertEquals("301", started(WktDetailsActivity.class).getStringExtra("uid"));

        // 研修班 lists the colleges of 明远书院, and a row opens its college
        View training = page(home, 3, FragmentTrainingClass.class);
        tap(training, "明远书院·临床精进班");
        ZhiHuiSchoolActivity college = Robolectric.buildActivity(ZhiHuiSchoolActivity.class, started(ZhiHuiSchoolActivity.class)).setup().get();
        assertEquals("702", college.getIntent().getStringExtra("id"));
        shows(college.getWindow().getDecorView(), "定金报名￥500.00");

        View meetings = page(home, 4, FragmentMeting.class);
        shows(meetings, "口腔医学交流会");
        tap(meetings, "全国基层医疗大会");
        assertNotNull(started(HrefActivity.class).getStringExtra("href"));
        tap(meetings, "查看全部", R.id.meeting_look_all);
        Intent all = started(LookAllMeetingActivity.class);
        LookAllMeetingActivity screen = Robolectric.buildActivity(LookAllMeetingActivity.class, all).setup().get();
        shows(screen.getWindow().getDecorView(), "超声医学论坛");
        shows(screen.getWindow().getDecorView(), "全国基层医疗大会");
        shows(screen.getWindow().getDecorView(), "康复医学大会");
    }

    /** The menu of 课程 reaches every screen it opens, with the extras each reads (the stored categories for 分类). */
    @Test
    public void theMenuOpensEveryScreen() {
        MainActivity main = login();
        View menu = page(home(main), 2, FragmentIndexClasses.class).findViewById(R.id.index_item_rv);
        Object[][] entries = {{"免费课", FreeOrBestActivity.class, "type", "free"}, {"精品课", FreeOrBestActivity.class, "type", "best"},
                {"专题课", SpecialClassActivity.class, "title", "专题课"}, {"培训课", TeachClassActivity.class}, {"签到", CheckInIndexActivity.class},
                {"讲堂", ChengxianClassroomActivity.class}, {"品牌馆", BrandListActivity.class, "type", "3"},
                {"研修班", ZhiHuiSchoolMoreActivity.class}, {"问答", WendaActivity.class}, {"活动", HrefActivity.class, "href", backend.url() + "/article/902"}};
        for (Object[] e : entries) {
            tap(menu, (String) e[0]);
            Intent screen = started((Class<?>) e[1]);
            if (e.length > 2) assertEquals(e[3], screen.getStringExtra((String) e[2]));
        }
        tap(menu, "分类");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, started(CategoryActivity.class)).setup().get();
        shows(categories.getWindow().getDecorView(), "口腔");
        tap(menu, "短视频");
        until("the discover tab", () -> fragment(main, FindFragment.class));
    }

    /** 课程's service card stays hidden until a service message binds it; then its title opens the message's screen. */
    @Test
    public void theClassesServiceCardShowsOnceBound() {
        View classes = page(home(login()), 2, FragmentIndexClasses.class);
        assertEquals(View.GONE, classes.findViewById(R.id.class_main_service_layout).getVisibility());
        EventBus.getDefault().post("{\"data\":{\"info\":{\"title\":\"签到提醒\",\"content\":\"今日未签到\",\"type\":\"13\","
                + "\"add_time\":\"2026-04-01\",\"href\":\"\",\"typeid\":\"1\"}}}");
        tap(classes, "签到提醒", R.id.class_main_service_layout);
        started(CheckInIndexActivity.class);
    }

    /** "open_CLASS" shows the 课程 page; "open_find_tab_video" (the short videos' 查看全部) opens discover at 短视频. */
    @Test
    public void theTabEventsSwitchPagesAndTabs() {
        MainActivity main = login();
        FragmentIndex home = home(main);
        EventBus.getDefault().post("open_CLASS");
        idle(100);
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());

        tap(page(home, 0, FragmentIndexMain.class), "查看全部", R.id.music_look_his);
        idle(300);
        FindFragment find = until("the discover tab", () -> fragment(main, FindFragment.class));
        idle(300);
        assertEquals(3, ((ViewPager) find.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** 首页's 今日直播 lists the voice lesson and the video course that start today, and a row opens its course. */
    @Test
    public void todaysCoursesShowAndOpen() {
        View today = page(home(login()), 0, FragmentIndexMain.class).findViewById(R.id.today_more_layout);
        tap(today, "影像诊断入门");
        assertEquals("302", started(WktDetailsActivity.class).getStringExtra("uid"));
        tap(today, "急诊处置实战");
        assertEquals("401", started(VideoDetailActivity.class).getStringExtra("room_id"));
    }

    /** A pull on 首页 after a short video was posted shows the new video at the head of the short videos. */
    @Test
    public void aRefreshShowsANewShortVideoFirst() {
        View page = page(home(login()), 0, FragmentIndexMain.class);
        View videos = page.findViewById(R.id.videoList_rv);
        Map<String, Object> listed = backend.list("mf_blogs").stream()
                .filter(b -> "1".equals(Backend.str(b.get("type"))) && b.get("video_info") != null).findFirst().get();
        shows(videos, Backend.str(listed.get("content")));
        Map<String, Object> video = Backend.copy(listed);
        video.remove("id");
        video.putAll(Backend.row("content", "心肺复苏按压演示", "praisers", new ArrayList<>()));
        backend.insert("mf_blogs", video);
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.index_main_refresh)).autoRefresh();
            shows(videos, "心肺复苏按压演示");
        } finally {
            backend.list("mf_blogs").remove(video);
        }
    }
}
