/*
 * Seeds the backend with rows for the logged-in user, opens each list screen of the "me" area and
 * waits until its list shows as many rows as the backend holds under that screen's filters. Every
 * seeded row goes through add, which records its key and inserted value so removeAdded can drop
 * them after each test. Expected counts are recomputed from the whole backend, because other tests
 * may leave their own rows for the same user. Screens the app never starts are built directly with
 * Robolectric and only checked for their parts.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBlogActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBuyHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCollectionActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCreateClassActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMyHomeActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMyInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMyLiveActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineWatchHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.OrderCenterActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import server.Backend;

import static server.Backend.row;

public class ListsTest extends MineTestBase {
    /** Rows a test put in the stand-in, taken out again at its end. */
    private final List<Object[]> added = new ArrayList<>();

    /**
     * Returns r itself, not the insert result, so callers can keep reading or changing the same
     * map.
     */
    private Map<String, Object> add(String key, Map<String, Object> r) {
        added.add(new Object[]{key, backend.insert(key, r)});
        return r;
    }

    /**
     * Runs after every test, failed ones included, so seeded rows never inflate later tests'
     * counts.
     */
    @org.junit.After
    public void removeAdded() {
        for (Object[] a : added) backend.list((String) a[0]).remove(a[1]);
    }

    /**
     * Read from MyInfoManager at each call, so it reflects whoever is logged in at that moment.
     */
    private static String uid() {
        return MyInfoManager.getInstance().getAppUserId();
    }

    /** My posts lists the user's own posts from the stand-in. */
    @Test
    public void myPostsAreListed() {
        MainActivity main = openMine();
        for (String content : new String[]{"第一条动态", "第二条动态"}) {
            // Each new post starts from Backend.copy of the user's first post, so the user needs
            // at least one seeded post; the id is dropped so the insert does not reuse it.
            Map<String, Object> post = Backend.copy(backend.first("mf_blogs", "user_id", uid()));
            post.remove("id");
            post.put("content", content);
            add("mf_blogs", post);
        }
        MineBlogActivity blog = tap(main, R.id.fragment_mine_blog_layout, MineBlogActivity.class);
        // Expects every post of the user, the seeded ones plus the two just added.
        waitRows(blog, R.id.mine_blog_rv, backend.where("mf_blogs", "user_id", uid()).size());
    }

    /** Orders come in six tabs; a bought course shows under 课程, paid member orders under 会员 and recharges under 充值; a member order opens the member centre. */
    @Test
    public void ordersByKindInSixTabs() {
        MainActivity main = openMine();
        // Type 2 with status 1 and no kind key is exactly what the course count below selects.
        add("orders", row("order_id", "V1", "user_id", uid(), "type", "2", "typeid", "1", "title", "视频课", "money", "20",
                "status", "1", "pay_time", "2024-01-01 10:00:00"));
        // The single type 17 order; page 4 below expects one row, and opening it must lead to the
        // member centre.
        add("orders", row("order_id", "T1", "user_id", uid(), "type", "17", "typeid", "1", "title", "VIP会员一年", "money", "198",
                "status", "1", "pay_time", "2024-01-02 10:00:00"));
        // Two recharges marked by kind, which page 5 below expects as its two rows.
        for (String m : new String[]{"50", "100"})
            add("orders", row("order_id", "R" + m, "user_id", uid(), "type", "6", "kind", "recharge", "title", "余额充值", "money", m,
                    "status", "1", "pay_time", "2024-01-03 10:00:00"));
        MineBuyHistoryActivity orders = tap(main, R.id.fragment_mine_buy_history_layout, MineBuyHistoryActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        // The tabs are filled asynchronously, so the count is polled rather than read at once.
        waitFor("six tabs", () -> tabs.getTabCount() == 6 ? true : null);
        assertEquals("活动", tabs.getTabAt(0).getText().toString());
        ViewPager pages = orders.findViewById(R.id.viewpager);
        // 课程: a tap while a pull-to-refresh is under way opens nothing; once the page is back, a row opens its course
        pages.setCurrentItem(1);
        // The count is capped at 15: with 20 matching orders the wait expects 15, with 3 it
        // expects 3.
        int courses = (int) Math.min(15, backend.where("orders", "user_id", uid()).stream().filter(o -> !o.containsKey("kind")
                && "2".equals(Backend.str(o.get("type"))) && "1".equals(Backend.str(o.get("status")))).count());
        waitRows(orders, R.id.pull_load_more_recycler_view, courses);
        // Held before the refresh, so the tap lands on the row as it was while reloading runs.
        View first = item(orders, R.id.pull_load_more_recycler_view, 0);
        ((PullLoadMoreRecyclerView) orders.findViewById(R.id.pull_load_more_recycler_view)).refresh();
        first.performClick();
        // A tap during the refresh must start nothing; the row is fetched again afterwards since
        // reloading may rebind the views.
        assertNull(shadowOf(app()).getNextStartedActivity());
        waitRows(orders, R.id.pull_load_more_recycler_view, courses);
        assertEquals(VideoDetailActivity.class.getName(), started(item(orders, R.id.pull_load_more_recycler_view, 0)).getComponent().getClassName());
        pages.setCurrentItem(4);
        // Page 4's list is read after switching to page 5; as its neighbour it stays attached, so
        // findViewById still finds it.
        waitRows(orders, R.id.more_recyclerView, 1);
        pages.setCurrentItem(5);
        waitRows(orders, R.id.mine_buy_rv, 2);
        Intent member = started(item(orders, R.id.more_recyclerView, 0));
        assertEquals(NewMemberCenterActivity.class.getName(), member.getComponent().getClassName());
    }

    /** Watch history (video and voice tabs) and collections list what the stand-in recorded for the user. */
    @Test
    public void watchHistoryAndCollections() {
        MainActivity main = openMine();
        // Each pair is a learning type and an item id: two of type 1 and two of type 2.
        for (String[] l : new String[][]{{"1", "401"}, {"1", "402"}, {"2", "301"}, {"2", "302"}}) {
            add("learning", row("user_id", uid(), "day", "20240102", "type", l[0], "typeid", l[1], "seconds", "600",
                    "into_time", "2024-01-02 10:00:00"));
            // Learning type 1 maps to collection type 2 and learning type 2 to type 1, matching
            // the tab pairs checked below.
            String type = l[0].equals("1") ? "2" : "1";
            if (backend.where("collections", "user_id", uid()).stream().noneMatch(c -> type.equals(Backend.str(c.get("type")))
                    && l[1].equals(Backend.str(c.get("id"))))) // a course is collected once (another test may have done it)
                add("collections", row("user_id", uid(), "type", type, "id", l[1], "add_time", "2024-01-02 10:00:00"));
        }
        MineWatchHistoryActivity watch = tap(main, R.id.fragment_mine_watch_history_layout, MineWatchHistoryActivity.class);
        // mine counts distinct ids, so repeated records of one item make a single expected row.
        waitRows(watch, R.id.listView, mine("learning", "1", "typeid"));
        ((ViewPager) watch.findViewById(R.id.VpContainer)).setCurrentItem(1);
        waitRows(watch, R.id.recycler, mine("learning", "2", "typeid"));

        // Built directly rather than through a tap, so it opens on its first page.
        MineCollectionActivity collected = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        waitRows(collected, R.id.collection_rv, mine("collections", "2", "id"));
        ((ViewPager) collected.findViewById(R.id.mine_buy_vp)).setCurrentItem(1);
        waitRows(collected, R.id.pub_pullload_rv, mine("collections", "1", "id"));
    }

    /** How many items of a type the stand-in holds for the user under key (other tests add their own too). */
    private static int mine(String key, String type, String idKey) {
        // Counts distinct idKey values among the user's rows of that type; rows with ids 401, 402
        // and 401 give 2.
        return (int) backend.where(key, "user_id", uid()).stream().filter(r -> type.equals(Backend.str(r.get("type"))))
                .map(r -> Backend.str(r.get(idKey))).distinct().count();
    }

    /** My classes: the on-now, upcoming and ended tabs each list the voice classes the user hosts in that state. */
    @Test
    public void myLivesInThreeTabs() {
        MainActivity main = openMine();
        // Whole seconds, the unit the begin and end times are stored in as strings.
        long now = System.currentTimeMillis() / 1000;
        // Two rooms span now, one starts an hour ahead and one has ended; the tabs therefore
        // expect 2, 1 and 1.
        long[][] times = {{now - 600, now + 3600}, {now - 60, now + 600}, {now + 3600, now + 7200}, {now - 7200, now - 3600}};
        for (long[] t : times)
            add("cs_voice_rooms", row("user_id", uid(), "room_name", "我的课" + t[0], "total_users", "3",
                    "begin_time", String.valueOf(t[0]), "end_time", String.valueOf(t[1])));
        MineMyLiveActivity live = tap(main, R.id.fragment_mine_live_layout, MineMyLiveActivity.class);
        waitRows(live, R.id.mine_my_living_rv, 2);
        // The upcoming list is checked without switching pages, so it must already be built next
        // to the first page.
        waitRows(live, R.id.mine_my_livestart_rv, 1);
        ((ViewPager) live.findViewById(R.id.VpContainer)).setCurrentItem(2);
        waitRows(live, R.id.mine_my_liveend_rv, 1);
    }

    /** Screens nothing in the app starts still build and show their parts; the order centre shows its five tabs and lists the user's recharges. */
    @Test
    public void screensNothingStartsStillBuild() {
        // Only logged in, without the "me" tab, since every screen here is built directly.
        login();
        for (String m : new String[]{"30", "60"})
            add("orders", row("order_id", "C" + m, "user_id", uid(), "type", "6", "kind", "recharge", "title", "余额充值", "money", m,
                    "status", "1", "pay_time", "2024-01-04 10:00:00"));
        // Counts every paid recharge of the user, the two added plus any others; kind is compared
        // as stored, without str.
        int recharges = (int) backend.where("orders", "user_id", uid()).stream()
                .filter(o -> "recharge".equals(o.get("kind")) && "1".equals(Backend.str(o.get("status")))).count();
        OrderCenterActivity centre = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        assertEquals(5, ((TabLayout) centre.findViewById(R.id.order_tab)).getTabCount());
        waitRows(centre, R.id.mine_buy_rv, recharges);
        // The home screen's pager must hold three pages.
        assertEquals(3, ((ViewPager) Robolectric.buildActivity(MineMyHomeActivity.class).setup().get()
                .findViewById(R.id.home_page_vp)).getAdapter().getCount());
        assertNotNull(Robolectric.buildActivity(MineMyInfoActivity.class).setup().get().findViewById(R.id.sb));
        assertNotNull(Robolectric.buildActivity(MineCreateClassActivity.class).setup().get().findViewById(R.id.tv_time));
    }
}
