/*
 * Drives the feedback screen from the settings row through three steps: a refused empty send, a
 * picture pick answered with two freshly written PNG files, and a text send. Each step is checked
 * against what the backend recorded. The uploads and the send finish asynchronously, so each check
 * polls with waitFor instead of asserting at once. The history screen is then reached again from
 * the same settings screen and compared with the backend's rows for the sender.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Activity.FeedBackActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.FeedBackLogActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends MineTestBase {

    /**
     * Writes a 4x3 ARGB bitmap as a PNG into the app's cache dir and returns its path, so the
     * picker result points at real, decodable image files; a file already of that name is
     * overwritten.
     */
    private static String picture(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Feedback with two pictures reaches the stand-in; an empty text is refused; the history lists what was sent. */
    @Test
    public void feedbackWithPicturesIsSentAndListed() throws Exception {
        SettingActivity settings = openFromMine(R.id.fragment_mine_rank_settings_icon, SettingActivity.class);
        FeedBackActivity feedback = tap(settings, R.id.setting_feedBack, FeedBackActivity.class);
        // Publishing before any text is typed must be refused with a toast, before anything
        // reaches the backend.
        click(feedback.findViewById(R.id.mPublish_btn));
        assertEquals("请输入内容", toast());

        // Granted up front, so the tap on the grid's first cell goes on to start the picker for a
        // result, which askedFor then takes.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(item(feedback, R.id.mPublish_pic_gv, 0));
        ShadowActivity.IntentForResult picker = askedFor(feedback);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        // Counted before the result is delivered, so the wait below asks for exactly two new
        // uploads whatever rows are already there.
        int before = backend.list("propose_images").size();
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Runs the main looper a second ahead so the work posted on receiving the picked paths
        // starts before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("two uploads", () -> backend.list("propose_images").size() == before + 2 ? true : null);
        // Lets the remaining upload answers land before the text is typed and sent.
        settle();

        ((EditText) feedback.findViewById(R.id.mPublish_content_et)).setText("播放页希望加上倍速");
        click(feedback.findViewById(R.id.mPublish_btn));
        // The screen finishes itself once the backend accepts the feedback; get(0) below relies on
        // the newest row being at the front of the list.
        waitFor("the feedback sent", () -> feedback.isFinishing());
        Map<String, Object> sent = backend.list("proposes").get(0);
        assertEquals("播放页希望加上倍速", sent.get("content"));
        assertEquals(2, ((List<?>) sent.get("images")).size());

        // A fresh feedback screen is opened from the still-live settings screen, and its right
        // header text leads to the history.
        FeedBackLogActivity log = tap(tap(settings, R.id.setting_feedBack, FeedBackActivity.class), R.id.right_tv, FeedBackLogActivity.class);
        // The expected count is every row of this sender, not just the one sent now, since the
        // history lists them all; row 0 must be the newest.
        waitRows(log, R.id.mRecycler_view, backend.where("proposes", "user_id", sent.get("user_id")).size());
        assertEquals("播放页希望加上倍速", text(item(log, R.id.mRecycler_view, 0).findViewById(R.id.feedback_log_content)));
    }
}
