package com.DalleRex.dallerex.ui.Classroom;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the classroom list tests share: lists laid out as on a phone screen, rows' texts, the next started screen. */
public abstract class ListsBase extends AppTest {

    /** Measures and lays out a list (RecyclerView, ListView) at phone size, so its rows exist as child views. */
    static <T extends ViewGroup> T laidOut(T list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The list with id in the fragment's view once it shows at least n rows, else null. */
    static <T extends ViewGroup> T rows(Fragment f, int id, int n) {
        if (f == null || f.getView() == null) return null;
        T list = laidOut(f.getView().<T>findViewById(id));
        return list.getChildCount() >= n ? list : null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The child fragment of parent of class cls whose "type" argument is type (any when null). */
    static <T extends Fragment> T child(Fragment parent, Class<T> cls, String type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (cls.isInstance(f) && (type == null || type.equals(f.getArguments().getString("type")))) return cls.cast(f);
        return null;
    }

    /** The screen the app started next: its class and (when key is not null) one string extra. */
    static Intent started(Class<?> cls, String key, String value) {
        Intent intent = waitFor("a screen to start", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        if (key != null) assertEquals(value, intent.getStringExtra(key));
        return intent;
    }
}
