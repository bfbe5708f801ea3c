/*
 * Enters invite and discount codes on the code screen and drives the in-app web page through its
 * JavaScript bridge, then checks the backend's grants and orders. codeScreen builds the screen
 * with an int type (1 in the invite test, 2 in the discount test) plus the course's class type and
 * id. enter types a code and taps submit, and granted scans user 1001's grants. weChatInstalled
 * makes WeChat look installed with the SDK's own signature; ClassroomListScreensTest also calls
 * it.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.InviteCodeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

/** Invite and discount codes, and the in-app web page with its JS bridge. No payment completes. */
public class CodesAndWebPageTest extends AppTest {

    static InviteCodeActivity codeScreen(int type, String classType, String roomId) {
        Intent i = new Intent(app(), InviteCodeActivity.class).putExtra("type", type).putExtra("title1", "课程")
                .putExtra("class_type", classType).putExtra("room_id", roomId).putExtra("avatar", "");
        return Robolectric.buildActivity(InviteCodeActivity.class, i).setup().get();
    }

    static void enter(InviteCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.code_invite).performClick();
    }

    /**
     * True only when one of user 1001's grants matches both the type and the id.
     */
    static boolean granted(String type, String id) {
        for (Map<String, Object> g : backend.where("cs_grants", "user_id", "1001"))
            if (str(g.get("type")).equals(type) && str(g.get("id")).equals(id)) return true;
        return false;
    }

    /** The test device gets a WeChat app with the signature the WeChat SDK checks for (a constant of the SDK). */
    public static void weChatInstalled() throws Exception {
        // The expected signature is read by reflection from the SDK's private constant, so the
        // installed package matches what the SDK compares against.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) sig.get(null))};
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    /** The invite code of each class type opens its course; a wrong or empty code is refused. */
    @Test
    public void inviteCodesOpenTheirCourseAndWrongOnesAreRefused() {
        login();
        InviteCodeActivity empty = codeScreen(1, "8", "302");
        // A single space counts as empty, so the input is checked after trimming.
        enter(empty, " ");
        assertEquals("输入不能为空！", toast());

        InviteCodeActivity wrong = codeScreen(1, "8", "302");
        enter(wrong, "NOPE");
        waitFor("the refusal", () -> "邀请码无效".equals(toast()));
        // A refused code leaves the screen open for another try.
        assertFalse(wrong.isFinishing());

        // Each row holds class type, course id, code and the grant type expected; for example,
        // class 9 with YQ404 must grant type 2 for course 404.
        String[][] cases = {{"8", "304", "YQ304", "1"}, {"9", "404", "YQ404", "2"}, {"6", "503", "YQ503", "3"},
                {"101101", "603", "YQ603", "3"}};
        for (String[] c : cases) {
            InviteCodeActivity screen = codeScreen(1, c[0], c[1]);
            enter(screen, c[2]);
            // An accepted code finishes the screen with RESULT_OK, and the matching grant must
            // then exist.
            waitFor("the code taken", screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertTrue(granted(c[3], c[1]));
        }
        // Lesson 304, granted by the first case, now lets the join button start the lesson screen.
        WktDetailsActivity opened = ClassroomListScreensTest.open(WktDetailsActivity.class, "uid", "304", "title", "");
        waitFor("the lesson", () -> "心电图判读".equals(CourseDetailScreensTest.text(opened, R.id.wkt_title)));
        opened.findViewById(R.id.wkt_join_btn).performClick();
        CourseDetailScreensTest.started(WktActivity.class);
    }

    /** A full discount opens the course at once; a part discount leaves an unpaid order and opens nothing. */
    @Test
    public void discountCodesFreeOrLeaveAnUnpaidOrder() throws Exception {
        login();
        weChatInstalled();
        InviteCodeActivity full = codeScreen(2, "9", "404");
        // FREE100 on course 404 finishes the screen at once and grants the course without any
        // order.
        enter(full, "FREE100");
        waitFor("the course opened", full::isFinishing);
        assertTrue(granted("2", "404"));

        InviteCodeActivity half = codeScreen(2, "8", "302");
        // HALF50 on course 302 leaves an order at status 0 for 9.95; the screen stays open, and
        // there is neither a grant nor a payment.
        enter(half, "HALF50");
        Map<String, Object> order = waitFor("the order", () -> backend.first("orders", "typeid", "302"));
        assertEquals("0", str(order.get("status")));
        assertEquals("9.95", str(order.get("money")));
        assertFalse(half.isFinishing());
        assertFalse(granted("1", "302"));
        assertFalse(backend.paid("1001", "1", "302"));
    }

    @Test
    public void webPageLoadsAndItsBridgeOpensScreensDialsSharesAndLeavesPayUnpaid() throws Exception {
        login();
        String href = backend.url() + "/article/901";
        HrefActivity page = Robolectric.buildActivity(HrefActivity.class,
                new Intent(app(), HrefActivity.class).putExtra("href", href)).setup().get();
        WebView web = page.findViewById(R.id.href_mywebview);
        assertEquals(href, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The bridge's class is not visible to the test, so JAMS__mark is found by reflection, and
        // each call passes one JSON message.
        java.lang.reflect.Method mark = bridge.getClass().getMethod("JAMS__mark", String.class);

        // a download link opens the file, not the page
        shadowOf(web).getDownloadListener().onDownloadStart(backend.url() + "/files/a.pdf", "", "", "application/pdf", 1);
        assertEquals(backend.url() + "/files/a.pdf", shadowOf(app()).getNextStartedActivity().getDataString());

        mark.invoke(bridge, "{\"type\":\"video\",\"id\":\"401\"}");
        Intent video = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("401", video.getStringExtra("room_id"));

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE granted, a tel message starts ACTION_DIAL with a tel: uri for the given
        // number.
        mark.invoke(bridge, "{\"type\":\"tel\",\"id\":\"01000000001\"}");
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000001", dial.getDataString());

        // A pay message creates an order, but it stays at status 0 and is never paid.
        mark.invoke(bridge, "{\"type\":\"pay\",\"id\":\"402\",\"money_type\":\"2\",\"share_id\":\"0\",\"extra_param\":\"\"}");
        Map<String, Object> order = waitFor("the order", () -> backend.first("orders", "typeid", "402"));
        assertEquals("0", str(order.get("status")));
        assertFalse(backend.paid("1001", "2", "402"));

        mark.invoke(bridge, "{\"type\":\"share\",\"id\":\"1\",\"share_icon\":\"\",\"share_desc\":\"d\",\"share_url\":\"" + href
                + "\",\"share_title\":\"t\"}");
        // Idles the main looper so work posted by the share message runs before the title's right
        // button is tapped; that tap shows ShareDialog2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.href_mytitle).findViewById(R.id.right_img).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.DalleRex.dallerex.ui.widget.ShareDialog2);

        // An unknown message type starts nothing.
        mark.invoke(bridge, "{\"type\":\"nothing\",\"id\":\"1\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
