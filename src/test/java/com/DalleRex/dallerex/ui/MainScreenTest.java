/*
 * Drives the logged-in main screen under Robolectric and checks its bottom tab host: each tab
 * index leads to its page fragment, a revisited tab keeps its fragment instance with its pager
 * filled, and bus events switch tabs. The helper shown drains the main looper before reading the
 * fragment tagged with the current tab. Any tab switch or posted event must therefore be followed
 * by shown before asserting. count walks the view tree to count the views that carry an id.
 */
package com.DalleRex.dallerex.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.Fragment.FindFragment;
import com.DalleRex.dallerex.ui.Message.MessageFragment;
import com.DalleRex.dallerex.ui.Mine.Fragment.FragmentMine;
import com.DalleRex.dallerex.ui.main.Fragment.FragmentIndex;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * Fragment transactions started by setCurrentTab or by event handlers wait on the main looper;
     * idling it first commits them, otherwise findFragmentByTag could still see the previous page
     * or none.
     */
    private static Fragment shown(MainActivity main, FragmentTabHost tabs) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    private static int count(View v, int id) {
        // Counts v itself and then, depth first, every descendant with a matching id.
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), id);
        return n;
    }

    /** Each bottom tab shows its page: home, discover, messages, me; only the message tab has the unread badge. */
    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = login();
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        Class<?>[] pages = {FragmentIndex.class, FindFragment.class, MessageFragment.class, FragmentMine.class};
        for (int i = 0; i < pages.length; i++) {
            // Index i follows the tab order home, discover, messages, me, which pages[i] mirrors.
            tabs.setCurrentTab(i);
            assertEquals(pages[i], shown(main, tabs).getClass());
        }
        // Exactly one badge in the whole tab host, so none of the other three indicators may carry
        // it.
        assertEquals(1, count(tabs, R.id.tab_unread_num));
    }

    /** Coming back to home or discover shows the same page, still holding its own pages; the other one is hidden. */
    @Test
    public void aRevisitedTabStillShowsItsPage() {
        MainActivity main = login();
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        // Tab 0 is current right after login, so this is the home fragment.
        Fragment home = shown(main, tabs);
        tabs.setCurrentTab(1);
        Fragment find = shown(main, tabs);
        tabs.setCurrentTab(0);
        // The same instance, not a recreated fragment: a tab switch must hide and show pages, not
        // replace them.
        assertSame(home, shown(main, tabs));
        assertTrue(home.isVisible() && !find.isVisible());
        // A non-empty pager shows that the home page's own child pages survived the switch away
        // and back.
        assertTrue(((ViewPager) home.getView().findViewById(R.id.viewpager)).getChildCount() > 0);
        tabs.setCurrentTab(1);
        assertSame(find, shown(main, tabs));
        assertTrue(find.isVisible() && !home.isVisible());
        assertTrue(((ViewPager) find.getView().findViewById(R.id.view_pager)).getChildCount() > 0);
    }

    /** "open_find_tab_video" goes to discover, "open_CLASS" back home; one back press only warns. */
    @Test
    public void eventsSwitchTabsAndBackWarnsFirst() {
        MainActivity main = login();
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        // The activity's bus subscriber reacts to this plain string by switching tabs; shown then
        // idles so the switch is committed before the check.
        EventBus.getDefault().post("open_find_tab_video");
        assertEquals(FindFragment.class, shown(main, tabs).getClass());
        EventBus.getDefault().post("open_CLASS");
        assertEquals(FragmentIndex.class, shown(main, tabs).getClass());

        // A single back press only toasts the exit warning and leaves the activity running; a
        // second press is not exercised.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }
}
