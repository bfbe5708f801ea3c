package com.DalleRex.dallerex.ui.Mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.MainActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the "me" screens the way a user goes: logged in, the "me" tab, then its rows. */
public abstract class MineTestBase extends AppTest {
    /** Logs the seeded user in, opens the "me" tab and waits for the profile the stand-in returned. */
    protected static MainActivity openMine() {
        MainActivity main = login();
        settle(); // the home tab's answers first: it fills its views as they come
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        waitFor("the profile", () -> main.findViewById(R.id.fragment_mine_fans_number) == null
                || text(main, R.id.fragment_mine_fans_number).isEmpty() ? null : true);
        return main;
    }

    /** Logs in, opens the "me" tab and taps the view id of it; returns the screen that opens (built and resumed). */
    protected static <T extends Activity> T openFromMine(int id, Class<T> cls) {
        return tap(openMine(), id, cls);
    }

    /** Taps the view, as a user does: after what is already queued has run (ButterKnife lets one tap through at a time). */
    protected static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Taps the view and returns the screen it starts, built and resumed. */
    protected static <T extends Activity> T tap(Activity on, int id, Class<T> cls) {
        click(on.findViewById(id));
        return next(cls);
    }

    /** Taps the view and returns the intent of the screen it starts (not built). */
    protected static Intent started(View v) {
        click(v);
        return waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
    }

    /** The screen the activity just started for a result (also taken off the app's list of started screens). */
    protected static org.robolectric.shadows.ShadowActivity.IntentForResult askedFor(Activity screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        return asked;
    }

    /** Builds and resumes the screen an intent starts. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the answers already on their way arrive (runs the main looper for half a second). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor("a pause", () -> System.currentTimeMillis() > end ? true : null);
    }

    /** The first view under root showing text (depth first), or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Returns the result the screen set when it finished, after checking it finished with RESULT_OK. */
    protected static Intent result(Activity finished) {
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        return shadowOf(finished).getResultIntent();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits until the list (a RecyclerView or a PullLoadMoreRecyclerView) has count rows. */
    protected static void waitRows(Activity a, int id, int count) {
        waitFor(count + " rows", () -> rows(a.findViewById(id)) == count ? true : null);
    }

    static int rows(View list) {
        RecyclerView rv = list instanceof PullLoadMoreRecyclerView ? ((PullLoadMoreRecyclerView) list).getRecyclerView() : (RecyclerView) list;
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row view at position of a list (laid out first). */
    protected static View item(Activity a, int id, int position) {
        View list = a.findViewById(id);
        RecyclerView rv = list instanceof PullLoadMoreRecyclerView ? ((PullLoadMoreRecyclerView) list).getRecyclerView() : (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
