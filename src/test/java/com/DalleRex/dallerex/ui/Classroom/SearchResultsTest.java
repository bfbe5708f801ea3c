/*
 * Tests the search screen's result tabs against the test backend. search() types a keyword,
 * presses Enter and returns whatever fragment sits in the result container. tabs() does the same,
 * waits until that fragment has a view, and moves its pager to a page index. Each test finds a
 * tab's list fragment by its "type" argument through child(), waits with rows() for enough rows,
 * checks their titles, and clicks a row to check the launched screen and its id extra. These tests
 * use the pages as 0 experts, 1 videos, 2 voice lessons, 3 specials, 4 colleges, 5 dynamics, 6
 * short videos and 7 articles.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ProductFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.SearchResultDynamicFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.SearchResultLiveFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.SearchResultShortVideoFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.SearchTabFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchResultsTest extends ListsBase {

    static SearchTabFragment search(SearchActivity screen, String keyword) {
        EditText input = screen.findViewById(R.id.search_input);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The fragment is read right away, so the result is null when nothing has been placed, as
        // with a refused keyword.
        return (SearchTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.search_result_fragment_container);
    }

    static SearchTabFragment tabs(SearchActivity screen, String keyword, int page) {
        search(screen, keyword);
        // The lambda returns null until the container holds a fragment with a view, so a freshly
        // placed result fragment is waited for.
        SearchTabFragment tabs = waitFor("the result tabs", () -> {
            SearchTabFragment t = (SearchTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.search_result_fragment_container);
            return t != null && t.getView() != null ? t : null;
        });
        ((ViewPager) tabs.getView().findViewById(R.id.search_vp)).setCurrentItem(page);
        return tabs;
    }

    /** A keyword lists its hits under each kind's tab, page by page; a row opens its screen. */
    @Test
    public void aKeywordListsTheHitsOfEachKindAndARowOpensIt() {
        login();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Page 7 of the results for 理 is the 资讯 tab.
        SearchTabFragment tabs = tabs(screen, "理", 7);
        assertEquals("资讯", ((ViewPager) tabs.getView().findViewById(R.id.search_vp)).getAdapter().getPageTitle(7));
        RecyclerView articles = waitFor("three articles", () -> rows(child(tabs, SearchResultLiveFragment.class, "article"), R.id.recyclerView, 3));
        assertEquals("高血压管理指南解读", text(articles.getChildAt(0), R.id.quest_title));
        assertEquals("糖尿病足护理要点", text(articles.getChildAt(1), R.id.quest_title));
        articles.getChildAt(1).performClick();
        // The article's link must be the backend's base URL plus /article/902.
        started(HrefActivity.class, "href", backend.url() + "/article/902");

        // the next page is empty: the three rows stay
        SearchResultLiveFragment page = child(tabs, SearchResultLiveFragment.class, "article");
        // A one-element array lets the anonymous observer set a flag that the lambda below reads.
        // onChanged runs when the adapter reports a whole-data change.
        boolean[] answered = {false};
        articles.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { answered[0] = true; }
        });
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> answered[0]);
        // The empty second page adds nothing and keeps the first page's three rows.
        assertEquals(3, articles.getAdapter().getItemCount());

        // A second search on the same screen brings new result tabs; page 1 holds the video hits.
        SearchTabFragment t = tabs(screen, "实战", 1);
        RecyclerView videos = waitFor("the video", () -> rows(child(t, SearchResultLiveFragment.class, "video"), R.id.recyclerView, 1));
        assertEquals("急诊处置实战", text(videos.getChildAt(0), R.id.search_video_name));
        // The expected time comes from the room's start_time, a string of seconds. It is
        // multiplied by 1000 to get milliseconds and formatted as yyyy-MM-dd HH:mm in the default
        // time zone, and the row must show exactly that.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1000 * Long.parseLong(
                (String) backend.byId("cs_video_rooms", "401").get("start_time")))), text(videos.getChildAt(0), R.id.search_video_time));
        videos.getChildAt(0).performClick();
        started(VideoDetailActivity.class, "room_id", "401");
    }

    /** The other kinds: experts, voice lessons, specials, colleges and dynamics; each row opens its screen. */
    @Test
    public void expertsLessonsSpecialsCollegesAndDynamicsOpenTheirScreens() {
        login();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // For 王明, page 4 lists the colleges.
        SearchTabFragment byName = tabs(screen, "王明", 4);
        RecyclerView colleges = waitFor("two colleges", () -> rows(child(byName, SearchResultLiveFragment.class, "train_course"), R.id.recyclerView, 2));
        assertEquals("明远书院·临床精进班", text(colleges.getChildAt(1), R.id.m_school_title));
        colleges.getChildAt(1).performClick();
        // The second college opens ZhiHuiSchoolActivity with id 702.
        started(ZhiHuiSchoolActivity.class, "id", "702");
        ((ViewPager) byName.getView().findViewById(R.id.search_vp)).setCurrentItem(5);
        // Page 5 holds the dynamics, in a SearchResultDynamicFragment with its own list id.
        waitFor("his dynamic", () -> rows(child(byName, SearchResultDynamicFragment.class, "dynamic"), R.id.RecyclerView, 1));
        ((ViewPager) byName.getView().findViewById(R.id.search_vp)).setCurrentItem(0);
        // Page 0 lists experts under the type "special", and the expert's row opens his home page
        // with id 2001.
        RecyclerView experts = waitFor("the expert", () -> rows(child(byName, SearchResultLiveFragment.class, "special"), R.id.recyclerView, 1));
        assertEquals("王明", text(experts.getChildAt(0), R.id.item_special_name));
        experts.getChildAt(0).performClick();
        started(UserHomeActivity.class, "id", "2001");

        SearchTabFragment t = tabs(screen, "临床", 2);
        // Page 2 lists voice lessons under the type "live".
        RecyclerView lessons = waitFor("the lesson", () -> rows(child(t, SearchResultLiveFragment.class, "live"), R.id.recyclerView, 1));
        assertEquals("临床思维第一讲", text(lessons.getChildAt(0), R.id.search_video_name));
        lessons.getChildAt(0).performClick();
        started(WktDetailsActivity.class, "uid", "301");
        ((ViewPager) t.getView().findViewById(R.id.search_vp)).setCurrentItem(3);
        // Page 3 lists specials under the type "zhuanti".
        RecyclerView specials = waitFor("the special", () -> rows(child(t, SearchResultLiveFragment.class, "zhuanti"), R.id.recyclerView, 1));
        assertEquals("临床思维专题", text(specials.getChildAt(0), R.id.search_zhuanti_name));
        specials.getChildAt(0).performClick();
        started(SpecialNewDetailActivity.class, "id", "501");
    }

    /** Under 专题 a special (503, of type 3) opens the special's page and a training course the course's page. */
    @Test
    public void aSpecialAndATrainingCourseFoundOpenTheirPages() {
        login();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Under 口腔 the special found is 503, and its row opens SpecialNewDetailActivity.
        SearchTabFragment bySpecial = tabs(screen, "口腔", 3);
        RecyclerView special = waitFor("the special", () -> rows(child(bySpecial, SearchResultLiveFragment.class, "zhuanti"), R.id.recyclerView, 1));
        special.getChildAt(0).performClick();
        started(SpecialNewDetailActivity.class, "id", "503");

        SearchTabFragment byCourse = tabs(screen, "进阶", 3);
        RecyclerView course = waitFor("the course", () -> rows(child(byCourse, SearchResultLiveFragment.class, "zhuanti"), R.id.recyclerView, 1));
        assertEquals("全科医生进阶", text(course.getChildAt(0), R.id.search_zhuanti_name));
        course.getChildAt(0).performClick();
        // The Intent that started() checked is passed to buildActivity, so the course page opens
        // with the same extras.
        TeachDetailActivity page = Robolectric.buildActivity(TeachDetailActivity.class, started(TeachDetailActivity.class, "id", "603")).setup().get();
        ProductFragment product = waitFor("the product tab", () -> TrainingTabsTest.shown(page.getSupportFragmentManager().getFragments(), ProductFragment.class));
        // The product title must be the course name with the 【培训专题】 prefix.
        assertEquals("【培训专题】全科医生进阶", text(product.getView(), R.id.program_detail_title));
    }

    /** Short videos come in a grid of their own; an empty keyword is refused before anything is asked. */
    @Test
    public void shortVideosAndAnEmptyKeyword() {
        login();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A keyword of two spaces places no result fragment and shows a toast saying the keyword
        // cannot be empty.
        assertNull(search(screen, "  "));
        assertEquals("搜索内容不能为空", toast());

        search(screen, "技巧");
        // After a plain search the result pager opens on page 1.
        ViewPager results = waitFor("the result tabs", () -> (ViewPager) screen.findViewById(R.id.search_vp));
        assertEquals(1, results.getCurrentItem()); // the results open on 视频课
        // tabs() searches again and then moves to page 6, the short-video grid.
        SearchTabFragment tabs = tabs(screen, "技巧", 6);
        RecyclerView videos = waitFor("the short video", () -> rows(child(tabs, SearchResultShortVideoFragment.class, "short_video"), R.id.shortVideo_recycler_view, 1));
        videos.getChildAt(0).performClick();
        // With a null key, only the class of the launched screen is checked.
        started(FindVerticalVideoActivity.class, null, null);
    }
}
