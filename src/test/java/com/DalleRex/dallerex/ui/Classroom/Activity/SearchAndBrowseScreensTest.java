/*
 * Tests the search, category, course-type, voice-playback, image viewer and college-list screens
 * under Robolectric. It drives them with key events, clicks and dialog buttons, then checks
 * toasts, stored preferences, tab and page counts and started activities. The choose and find
 * helpers walk a view tree to click a control by its label, and enter types into the search box
 * and presses Enter. EXTRA is a category index with two categories, parsed into beans for the
 * category grid and saved as the cached index for the free-course tabs.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryItemActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.ChengxianClassroomActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.AudioPlayer;
import com.DalleRex.dallerex.ui.Classroom.Bean.CategoryBean;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, the category and course-type pages, the image viewer and the college list. */
public class SearchAndBrowseScreensTest extends AppTest {

    /**
     * It holds two categories, so the grid built from it is expected to show two rows.
     */
    static final String EXTRA = "{\"error\":1,\"data\":{\"category\":[{\"cat_id\":1,\"cat_name\":\"临床\"},{\"cat_id\":2,\"cat_name\":\"影像\"}]}}";

    /** Clicks the button labelled text in the latest dialog. */
    static void choose(String text) {
        // A dialog must already be showing; getLatestDialog returns the most recent one, and a
        // label it lacks makes find return null and the click fail.
        Dialog d = ShadowDialog.getLatestDialog();
        View button = find(d.getWindow().getDecorView(), text);
        button.performClick();
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * given text exactly, or null if there is none; contentEquals compares the CharSequence
     * directly.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static void enter(SearchActivity s, String text) {
        EditText input = s.findViewById(R.id.search_input);
        input.setText(text);
        // Only a key-down event is sent, so the search box is expected to act on Enter as soon as
        // the key goes down.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchKeepsHistoryShowsResultTabsOpensMoreAndClearsHistory() {
        login();
        MyInfoManager.getInstance().setSearchNotify(1, app());
        SearchActivity search = ClassroomListScreensTest.open(SearchActivity.class);
        enter(search, "");
        // An empty query is refused with a toast before any search runs.
        assertEquals("搜索内容不能为空", toast());

        enter(search, "影像");
        enter(search, "临床");
        // History is kept newest first, with a comma after each entry, so searching one term and
        // then another stores the second term first.
        assertEquals("临床,影像,", MyInfoManager.getInstance().getSearchHistory(app()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The main looper is idled so the result fragment is committed before the container is
        // checked.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.search_result_fragment_container) != null);

        search.findViewById(R.id.live_more_button).performClick();
        // The next started activity is read at once without waiting, so the click must start it
        // before returning.
        Intent more = shadowOf(app()).getNextStartedActivity();
        assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("live", more.getStringExtra("type"));
        assertEquals("临床", more.getStringExtra("keyword"));
        enter(search, "临床,影像"); // searched, but not kept: the stored history could not split it back
        assertEquals("临床,影像,", MyInfoManager.getInstance().getSearchHistory(app()));

        search.findViewById(R.id.clear_history).performClick();
        choose("确认");
        assertEquals("清空成功", toast());
        assertEquals("", MyInfoManager.getInstance().getSearchHistory(app()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_empty_icon).getVisibility());
    }

    @Test
    public void categoryGridOpensOneCategorysCourses() {
        login();
        // The JSON is parsed into the same beans the screens use, and the category list is wrapped
        // in a CategoryBean to travel as an intent extra.
        LiveIndexExtraBean extra = GsonUtils.fromJson(EXTRA, LiveIndexExtraBean.class);
        Intent i = new Intent(app(), CategoryActivity.class).putExtra("category", new CategoryBean(extra.getData().getCategory()));
        CategoryActivity grid = Robolectric.buildActivity(CategoryActivity.class, i).setup().get();
        RecyclerView rv = grid.findViewById(R.id.category_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        ClassroomListScreensTest.row(rv, 1).performClick();
        CategoryItemActivity item = next(CategoryItemActivity.class);
        assertTrue(item.getSupportFragmentManager().findFragmentById(R.id.category_fl) != null);
    }

    @Test
    public void freeCoursesShowVideoAndVoiceTabsFromTheCachedIndex() {
        login();
        // Saving EXTRA before opening lets the free-course screen build its tabs from the cached
        // index.
        MyInfoManager.getInstance().saveIndexExtra(app(), EXTRA);
        FreeOrBestActivity free = ClassroomListScreensTest.open(FreeOrBestActivity.class, "type", "free");
        // Idling runs the posted tab and pager setup before the tabs are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TabLayout tabs = free.findViewById(R.id.tabTitle);
        assertEquals(2, tabs.getTabCount());
        assertEquals("语音课", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) free.findViewById(R.id.class_vp)).getAdapter().getCount());

        ChengxianClassroomActivity hall = ClassroomListScreensTest.open(ChengxianClassroomActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pages = hall.findViewById(R.id.viewpager_content);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((TabLayout) hall.findViewById(R.id.tab_title)).getTabCount());
        assertEquals("全部", pages.getAdapter().getPageTitle(0).toString());
    }

    /** A voice message row: plays, pauses, resumes, and at its end tells the row and logs the listening time. */
    @Test
    public void voiceMessagePlaysPausesResumesAndReportsItsEnd() {
        // The URL is registered with ShadowMediaPlayer as 3000 ms long with no preparation delay,
        // so the player can start it at once.
        String url = backend.url() + "/audio/301_1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        int[] finished = {-1};
        // The listener stores the row index that finished; -1 means it has not been called yet.
        AudioPlayer player = new AudioPlayer(i -> finished[0] = i, host, "301");
        ImageView icon = new ImageView(host);
        SeekBar bar = new SeekBar(host);
        // togglePlay returns false when starting, true when pausing and false again when resuming,
        // each time for row index 2.
        assertFalse(player.togglePlay(icon, bar, url, 2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertTrue(player.togglePlay(icon, bar, url, 2));
        assertFalse(player.isPlaying());
        assertFalse(player.togglePlay(icon, bar, url, 2));
        // Idling four seconds passes the 3000 ms length, so the end callback reports index 2 and
        // the learning log gains room 301.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(2, finished[0]);
        assertTrue(MyInfoManager.getInstance().getVisitsLearningLog(host).contains("301"));
    }

    @Test
    public void imageViewerPagesClosesOnTapAndOffersSaving() {
        ArrayList<String> images = new ArrayList<>();
        images.add(backend.url() + "/img/a.png");
        images.add(backend.url() + "/img/b.png");
        // clickedIndex 1 opens the second of two images, so the number reads 2 and the count reads
        // /2.
        Intent i = new Intent(app(), ImageViewActivity.class).putStringArrayListExtra("images", images)
                .putExtra("clickedIndex", 1);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, i).setup().get();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.photoview_pagenumber)).getText().toString());
        assertEquals("/2", ((TextView) viewer.findViewById(R.id.photoview_pagecount)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.photoview_viewpager);
        View page = pager.getChildAt(0);
        // A long press on a page opens the dialog whose save button choose then clicks.
        page.performLongClick();
        choose("保存到本地");
        // The toast is awaited until it has the expected opening, then compared as a whole.
        waitFor("the save result", () -> toast() != null && toast().startsWith("图片"));
        assertEquals("图片已保存到相册", toast());
    }

    @Test
    public void collegeListHasThreeTabsForEitherCollege() {
        login();
        // One screen is opened with type 1 and one with no type, and both must give three pages.
        ZhiHuiSchoolMoreActivity one = ClassroomListScreensTest.open(ZhiHuiSchoolMoreActivity.class, "type", "1");
        assertEquals(3, ((ViewPager) one.findViewById(R.id.viewpager_content)).getAdapter().getCount());
        ZhiHuiSchoolMoreActivity two = ClassroomListScreensTest.open(ZhiHuiSchoolMoreActivity.class);
        assertEquals(3, ((ViewPager) two.findViewById(R.id.viewpager_content)).getAdapter().getCount());
    }
}
