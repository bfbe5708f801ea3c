package com.DalleRex.dallerex.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.MainActivity;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/**
 * What the home, discover, Q&A and check-in tests share: the bottom tabs, finding text on screen and tapping it. The
 * screen is tall, so that the lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h8000dp")
public abstract class MainFindBase extends AppTest {

    /** Runs the main looper for ms of its clock (delayed posts, page switches). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for value while the main looper's clock runs on (so delayed posts of the screens happen too). */
    protected static <T> T until(String what, Supplier<T> value) {
        return waitFor(what, () -> {
            idle(50);
            return value.get();
        });
    }

    /** The screen the app started next (waited for, not built); it must be of class cls. */
    protected static Intent started(Class<?> cls) {
        Intent intent = waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Field key of the first row of the stand-in's list. */
    protected static String first(String list, String key) {
        return str(backend.list(list).get(0).get(key));
    }

    /** Selects bottom tab i of the main screen (0 home, 1 discover) and returns that tab's fragment. */
    protected static Fragment tab(MainActivity main, int i) {
        // as a user sees the home page first: the discover tab reads the extra the home page caches
        until("the home page's extra cached", () -> com.DalleRex.dallerex.application.MyInfoManager.getInstance()
                .getIndexExtra(app()).isEmpty() ? null : true);
        FragmentTabHost host = main.findViewById(R.id.tabhost);
        host.setCurrentTab(i);
        idle(100);
        return main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    /** The live fragment of class cls under fm (searched in child fragment managers too), or null. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            T inner = fragment(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    /** Every shown TextView under root whose text contains text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) out.add((TextView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    /** Waits until root shows text, and returns the view showing it. */
    protected static TextView shows(View root, String text) {
        try {
            return showing(root, text);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + dump(root, ""), e);
        }
    }

    /** The views under root, one a line: class, id, size, text (what a failed wait saw). */
    static String dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        sb.append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v.getVisibility() != View.VISIBLE) sb.append(" hidden");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append("\"");
        sb.append("\n");
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        return sb.toString();
    }

    private static TextView showing(View root, String text) {
        return waitFor("\"" + text + "\" on screen", () -> {
            idle(20);
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1280, View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
            List<TextView> found = texts(root, text);
            return found.isEmpty() ? null : found.get(0);
        });
    }

    /** Taps the shown text (or the nearest view around it that reacts to taps). */
    protected static void tap(View root, String text) {
        View v = shows(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap around \"" + text + "\"");
        v.performClick();
        idle(50);
    }

    /** Taps the shown text as a user would: the tap must reach the click area with id area, laid out around it. */
    protected static void tap(View root, String text, int area) {
        View v = shows(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null || v.getId() != area)
            throw new AssertionError("a tap on \"" + text + "\" does not reach " + root.getResources().getResourceEntryName(area)
                    + " in\n" + dump(root, ""));
        assertTrue(v.getHeight() > 0);
        v.performClick();
        idle(50);
    }
}
