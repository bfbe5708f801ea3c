/*
 * Drives the classroom's category screens under Robolectric against the test backend. A user logs
 * in, the category grid is built from the categories stored after login, and tapping a cell opens
 * a category page whose voice and video lists are checked row by row. A second test opens the
 * free-course screen and the lecture hall. Both rely on ListsBase helpers: lists are laid out at a
 * fixed size so their rows exist as children, rows() returns null until enough rows show, and
 * started() checks the next launched screen and one string extra.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ListView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryItemActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.ChengxianClassroomActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.CategoryBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ChengxianClassroomFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeVideoFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeWktFragment;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CategoryListsTest extends ListsBase {

    /** The categories the home stored after login (live/indexExtra), as the 分类 menu entry passes them. */
    static CategoryBean categories() {
        // The lambda turns a null or empty stored string into null, so an absent value counts as
        // not yet stored.
        String extra = waitFor("the stored categories", () -> {
            String s = MyInfoManager.getInstance().getIndexExtra(app());
            return TextUtils.isEmpty(s) ? null : s;
        });
        // The stored JSON is parsed as LiveIndexExtraBean and only the category list under its
        // data is wrapped in a CategoryBean, the form CategoryActivity receives as its "category"
        // extra.
        return new CategoryBean(GsonUtils.fromJson(extra, LiveIndexExtraBean.class).getData().getCategory());
    }

    /** The pager page of class cls among fragments for a category (0: all; the lecture hall keeps it as "position"). */
    static <T extends Fragment> T page(java.util.List<Fragment> fragments, Class<T> cls, int catId) {
        // Returns the first fragment of class cls whose category id matches; fragments of other
        // classes are skipped. The id is read from "cat_id", and when that key is missing the
        // "position" argument is read instead, so the lecture hall's page at position 0 matches
        // catId 0. If neither key is set the value is 0. The method returns null when nothing
        // matches, so callers can pass its result to rows() while the pager is still filling.
        for (Fragment f : fragments)
            if (cls.isInstance(f) && f.getArguments().getInt("cat_id", f.getArguments().getInt("position")) == catId) return cls.cast(f);
        return null;
    }

    /** A category's page lists its voice lessons, switches to its video courses, pages on, and a row opens its course. */
    @Test
    public void aCategoryListsItsVoiceAndVideoCourses() {
        // Logging in first makes the stored categories that categories() reads available.
        login();
        Intent menu = new Intent(app(), CategoryActivity.class).putExtra("category", categories());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the grid is read.
        CategoryActivity grid = Robolectric.buildActivity(CategoryActivity.class, menu).setup().get();
        // The grid is laid out explicitly so its cells exist as child views; the first cell must
        // be the 临床 category.
        RecyclerView cells = laidOut((RecyclerView) grid.findViewById(R.id.category_rv));
        assertEquals("临床", text(cells.getChildAt(0), R.id.category_name));
        cells.getChildAt(0).performClick();

        CategoryItemActivity screen = next(CategoryItemActivity.class);
        // The category's content is the fragment placed in category_fl. Its getOther() and
        // getOther2() give the voice list fragment and the video list fragment.
        OtherTypeFragment page = (OtherTypeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.category_fl);
        // rows() gives null until at least three rows show, so this waits for the first page of
        // voice lessons.
        ListView voice = waitFor("the voice lessons of 临床", () -> rows(page.getOther(), R.id.class_other_type_lv, 3));
        assertEquals(3, voice.getAdapter().getCount());
        assertEquals("临床思维第一讲", text(voice.getChildAt(0), R.id.class_list_name));
        assertEquals("口腔种植要点", text(voice.getChildAt(1), R.id.class_list_name));
        // Position 1 is the second lesson; the WktDetailsActivity it launches must carry uid 303.
        voice.performItemClick(voice.getChildAt(1), 1, 1);
        started(WktDetailsActivity.class, "uid", "303");

        // Tapping the video switch brings up the second list fragment, getOther2().
        page.getView().findViewById(R.id.class_other_type_video).performClick();
        ListView video = waitFor("the video courses of 临床", () -> rows(page.getOther2(), R.id.class_other_type_lv, 3));
        // live courses first, then replays
        assertEquals("牙体修复技术", text(video.getChildAt(0), R.id.video_title));
        assertEquals("康复训练方法", text(video.getChildAt(1), R.id.video_title));
        assertEquals("急诊处置实战", text(video.getChildAt(2), R.id.video_title));

        // the next page is empty: paging stops and the rows stay
        SmartRefreshLayout refresh = page.getOther2().getView().findViewById(R.id.refreshLayout);
        // autoLoadMore asks for the next page. The wait ends when getStart() reads 0 again, and
        // the three rows must still be there after that.
        refresh.autoLoadMore();
        waitFor("the empty second page", () -> page.getOther2().getStart() == 0);
        assertEquals(3, video.getAdapter().getCount());
        // The second video row must open VideoDetailActivity with room_id 404.
        video.performItemClick(video.getChildAt(1), 1, 1);
        started(VideoDetailActivity.class, "room_id", "404");
    }

    /** The free courses page shows only free videos; the lecture hall lists its videos under its top image. */
    @Test
    public void freeCoursesAndTheLectureHall() {
        login();
        // Calling categories() waits until login has stored the categories before the free-course
        // screen opens.
        categories();
        // The "type" extra "free" selects the free-course variant of FreeOrBestActivity.
        FreeOrBestActivity free = Robolectric.buildActivity(FreeOrBestActivity.class,
                new Intent(app(), FreeOrBestActivity.class).putExtra("type", "free")).setup().get();
        Fragment videoTab = waitFor("the video tab", () -> {
            // The video tab is the top-level fragment whose "isWkt" argument is false. getBoolean
            // also returns false when the key is absent.
            for (Fragment f : free.getSupportFragmentManager().getFragments())
                if (!f.getArguments().getBoolean("isWkt")) return f;
            return null;
        });
        // Inside the video tab, the OtherTypeVideoFragment for category 0 is the all-courses page,
        // and two rows are expected there.
        ListView all = waitFor("the free videos", () -> rows(page(videoTab.getChildFragmentManager().getFragments(),
                OtherTypeVideoFragment.class, 0), R.id.class_other_type_lv, 2));
        assertEquals(2, all.getAdapter().getCount());
        assertEquals("牙体修复技术", text(all.getChildAt(0), R.id.video_title));
        assertEquals("急诊处置实战", text(all.getChildAt(1), R.id.video_title));
        // Both rows must show 免费 as their price.
        for (int i = 0; i < 2; i++) assertEquals("免费", text(all.getChildAt(i), R.id.video_price));

        ChengxianClassroomActivity hall = Robolectric.buildActivity(ChengxianClassroomActivity.class).setup().get();
        // The hall's all-videos page is the ChengxianClassroomFragment at position 0, which page()
        // finds through its fallback to "position".
        Fragment allHall = waitFor("the lecture hall", () -> page(hall.getSupportFragmentManager().getFragments(), ChengxianClassroomFragment.class, 0));
        RecyclerView videos = waitFor("the hall's videos", () -> rows(allHall, R.id.class_other_type_rv, 4));
        assertEquals("牙体修复技术", text(videos.getChildAt(0), R.id.tv_title));
        // The click goes to the title view of the third row rather than to the row itself. It must
        // launch VideoDetailActivity with room_id 401.
        videos.getChildAt(2).findViewById(R.id.tv_title).performClick();
        started(VideoDetailActivity.class, "room_id", "401");
    }
}
