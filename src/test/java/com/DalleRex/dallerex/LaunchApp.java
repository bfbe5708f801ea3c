/*
 * Runs the app as a device launch would, inside one test. It builds the activity named by the
 * manifest's launcher intent, lets the main looper run for three seconds, then builds the activity
 * that launch started next. Robolectric only records service starts, so services asked for along
 * the way are built and started between these steps. The screen it reaches is printed as an
 * indented view tree and drawn to target/launch.png. main runs the test through JUnitCore, so it
 * can be started without a test runner, and exits with 0 on success and 1 otherwise.
 */
package com.DalleRex.dallerex;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a device does, with Robolectric as the host: the backend stand-in (AppTest), the launcher
 * activity of the manifest, the splash's delay; then prints the screen it reaches and writes target/launch.png.
 * Run: mvn -q test-compile exec:exec@launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // This drains the services asked for before any activity exists; the second call, after
        // the delay, catches those the launcher activity asked for.
        startServices();
        Robolectric.buildActivity(activityClass(launch), launch).setup();
        // Three seconds of looper time let the launcher's delayed posts run, including the start
        // of the next activity read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        startServices();
        // Null here means nothing was started, and the build below then fails on the missing
        // component.
        Intent next = shadowOf(app()).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("backend stand-in: " + backend.url());
        System.out.println("launched " + launch.getComponent().getClassName() + " -> " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "");
        View root = shown.getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // A view that was never laid out has zero size, and createBitmap rejects zero sides,
            // so each side is at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screen written to target/launch.png");
        } catch (Exception | LinkageError e) {
            System.out.println("no screen image: " + e);
        }
    }

    /** The host's part that Robolectric leaves out: the services the app asked to start are created and started. */
    @SuppressWarnings("unchecked")
    private static void startServices() {
        // Each call takes one recorded intent off the queue, so the loop ends when none are left;
        // a service started by one of these services is picked up by the same loop.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                // startCommand is passed flags 0 and start id 1.
                Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View v, String indent) {
        // A hidden or gone view is left out of the printout, together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        try {
            // Only positive ids are looked up; an id with no resource entry throws, and the name
            // is then left empty.
            id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException ignored) {
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
