/*
 * Robolectric tests for three classroom screens: the map screen that marks a place found by an
 * address search, a training course's product and video tabs, and the college list with one
 * college's details, map link and videos. Each test builds an activity from an Intent. It then
 * waits until the needed fragment has a view and its list has rows, clicks a row or button, and
 * checks the Intent that click started with `started`. When a click leads to another screen, the
 * test builds that screen from the captured Intent. `shown`, `field` and `marks` read fragment and
 * map state for the assertions, `field` through reflection.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.MapActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Fragment.LikeTeacherClassFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ProductFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolClassFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolContentFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolMorFragment;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTabsTest extends ListsBase {

    /**
     * Returns the first fragment of the given class whose view exists, or null when none has one
     * yet. The null lets callers pass it to waitFor as a "not ready" answer.
     */
    static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
        return null;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field inherited from a
     * superclass is not found and NoSuchFieldException is thrown; setAccessible opens private
     * fields for reading.
     */
    static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Once the map's place search answered: each marker's title/snippet, then the camera's centre (the AMap stand-in
     * keeps them and draws no map). */
    static String marks(MapActivity screen) throws ReflectiveOperationException {
        // The search runs on a thread named "amap-search"; once no such thread is alive, idling
        // the main looper runs whatever was queued there before the markers are read.
        waitFor("the place search", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("amap-search")));
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((MapView) screen.findViewById(R.id.map_my_vi)).getMap();
        StringBuilder s = new StringBuilder();
        // Each marker adds "title/snippet " with a trailing space. One marker titled and snippeted
        // 学院路1号 with the camera at 31.2304,121.4737 gives "学院路1号/学院路1号 31.2304,121.4737". No
        // markers and no target give "".
        for (Object marker : (List<?>) field(map, "markers")) {
            Object options = field(marker, "options");
            s.append(field(options, "title")).append('/').append(field(options, "snippet")).append(' ');
        }
        LatLng centre = (LatLng) field(map, "target");
        // A null camera target appends nothing, so markers without a centre leave the string
        // ending in a space.
        return s + (centre == null ? "" : centre.latitude + "," + centre.longitude);
    }

    /** The one place found is marked; with the city missing the search is for "null学院路1号", which finds nothing. */
    @Test
    public void theMapMarksTheOnePlaceFoundAndNothingWhenNoneIs() throws ReflectiveOperationException {
        MapActivity one = Robolectric.buildActivity(MapActivity.class, new Intent(app(), MapActivity.class)
                .putExtra("city", "上海").putExtra("address", "学院路1号")).setup().get();
        assertEquals("学院路1号/学院路1号 31.2304,121.4737", marks(one));
        // Only the address is passed, so the expected result is the empty string: no marker and no
        // camera target.
        MapActivity none = Robolectric.buildActivity(MapActivity.class, new Intent(app(), MapActivity.class)
                .putExtra("address", "学院路1号")).setup().get();
        assertEquals("", marks(none));
    }

    /** A training course shows its product tab (price, lessons, the college it belongs to) and its videos. */
    @Test
    public void aTrainingCourseShowsItsProductAndItsVideos() {
        login();
        TeachDetailActivity screen = Robolectric.buildActivity(TeachDetailActivity.class,
                new Intent(app(), TeachDetailActivity.class).putExtra("id", "601")).setup().get();
        // The product tab counts as ready once its fragment has a view; the texts below are read
        // from that view.
        ProductFragment product = waitFor("the product tab", () -> shown(screen.getSupportFragmentManager().getFragments(), ProductFragment.class));
        assertEquals("【培训专题】基层医生培训营", text(product.getView(), R.id.program_detail_title));
        assertEquals("共2台手术视频", text(product.getView(), R.id.program_detail_lesson_count));
        assertEquals("青禾书院·春季研修班", text(product.getView(), R.id.course_title));
        // Clicking the course entry opens the college the course belongs to, which is why the
        // started Intent carries the college id 701, not the course id 601.
        product.getView().findViewById(R.id.course_entry).performClick();
        started(ZhiHuiSchoolActivity.class, "id", "701");

        LikeTeacherClassFragment videos = waitFor("the video tab", () -> shown(screen.getSupportFragmentManager().getFragments(), LikeTeacherClassFragment.class));
        // Waits for the video list to hold two rows before reading its children by index.
        RecyclerView list = waitFor("two videos", () -> rows(videos, R.id.special_details_recyclerView, 2));
        // the newest video first
        assertEquals("基层医生培训营 第2课", text(list.getChildAt(0), R.id.teacher_detail_title));
        assertEquals("基层医生培训营 第1课", text(list.getChildAt(1), R.id.teacher_detail_title));
        // Row 1 is the older lesson (第1课), and its click opens TeachActivity with id 6011.
        list.getChildAt(1).performClick();
        started(TeachActivity.class, "id", "6011");
    }

    /** The colleges of a kind are listed page by page; one shows its details with the map link, and its videos. */
    @Test
    public void theCollegesListAndACollegesTabs() throws ReflectiveOperationException {
        login();
        ZhiHuiSchoolMoreActivity more = Robolectric.buildActivity(ZhiHuiSchoolMoreActivity.class,
                new Intent(app(), ZhiHuiSchoolMoreActivity.class).putExtra("type", "1")).setup().get();
        // Every tab of this screen is a ZhiHuiSchoolMorFragment, so the class alone cannot pick
        // one; the "position" argument 0 selects the 全部 tab.
        ZhiHuiSchoolMorFragment all = waitFor("the tab 全部", () -> {
            for (Fragment f : more.getSupportFragmentManager().getFragments())
                if (f instanceof ZhiHuiSchoolMorFragment && f.getArguments().getInt("position") == 0) return (ZhiHuiSchoolMorFragment) f;
            return null;
        });
        RecyclerView list = waitFor("the colleges", () -> rows(all, R.id.class_other_type_rv, 1));
        assertEquals("青禾书院·春季研修班", text(list.getChildAt(0), R.id.tv_school_title));
        list.getChildAt(0).performClick();
        // The Intent from the row click is kept and used to build the college screen itself.
        Intent open = started(ZhiHuiSchoolActivity.class, "id", "701");

        ZhiHuiSchoolActivity college = Robolectric.buildActivity(ZhiHuiSchoolActivity.class, open).setup().get();
        // The details fragment gets its view before the data arrives, so the wait also requires a
        // non-empty title; without it the assertion below could read an empty title.
        ZhiHuiSchoolContentFragment content = waitFor("the details", () -> {
            ZhiHuiSchoolContentFragment f = shown(college.getSupportFragmentManager().getFragments(), ZhiHuiSchoolContentFragment.class);
            return f != null && text(f.getView(), R.id.zhi_hui_school_content_title).length() > 0 ? f : null;
        });
        assertEquals("青禾书院·春季研修班", text(content.getView(), R.id.zhi_hui_school_content_title));
        content.getView().findViewById(R.id.zhi_hui_school_content_map).performClick();
        // The map link passes the college's city and address as extras, the same two extras the
        // map test above builds by hand.
        Intent map = started(MapActivity.class, "city", "北京");
        assertEquals("学院路1号", map.getStringExtra("address"));
        // two places stand at 北京学院路1号: the last one found is marked and the camera moves to it
        assertEquals("学院路1号东门/学院路1号 39.9925,116.3547", marks(Robolectric.buildActivity(MapActivity.class, map).setup().get()));

        ZhiHuiSchoolClassFragment classes = waitFor("the videos", () -> shown(college.getSupportFragmentManager().getFragments(), ZhiHuiSchoolClassFragment.class));
        // The college's video list is ready once it has one row; clicking that row opens the same
        // video id 6011 as the course's first lesson.
        RecyclerView videos = waitFor("its video", () -> rows(classes, R.id.zhi_hui_school_class_rv, 1));
        assertEquals("开班导学", text(videos.getChildAt(0), R.id.tv_school_title));
        videos.getChildAt(0).performClick();
        started(TeachActivity.class, "id", "6011");
    }
}
