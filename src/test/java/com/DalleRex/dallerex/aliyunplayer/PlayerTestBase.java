package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the player tests share: opening a screen with its extras, the latest dialog's buttons, the clock. */
abstract class PlayerTestBase extends AppTest {

    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, new Intent(app(), cls).putExtras(b)).setup().get();
    }

    static Intent started(Class<?> cls) {
        Intent i = waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the given seconds pass on the main thread's clock, one second at a time. */
    static void play(int seconds) {
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The latest dialog, once one shows. */
    static Dialog dialog() {
        return waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** Taps the view showing this text in the dialog. */
    static void tap(Dialog d, String label) {
        View v = find(d.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no \"" + label + "\" in the dialog");
        v.performClick();
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
