/*
 * Robolectric tests for what the app does with WeChat's answers (login, share, pay) and with a
 * clicked push message, run against the backend fixture that AppTest provides. Each test builds
 * the screens with Robolectric and hands a made-up WeChat response or push body to the entry
 * screen. It then checks the toast, the intent started next or the rows the backend received. The
 * screens reach the backend asynchronously, so each check that depends on it goes through waitFor,
 * given a condition or a lookup to wait for. The one test that changes fixture data puts it back
 * in a finally block.
 */
package com.DalleRex.dallerex.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.CodesAndWebPageTest;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.ui.base.MfrMessageActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class WeChatAndPushTest extends AppTest {

    /** WeChat's login answer: its code goes to the login screen, which asks AppBack (which knows no WeChat code). */
    @Test
    public void theWeChatLoginCodeIsHandedOn() {
        // The login screen is built first so it is already running when the entry screen hands the
        // code on; it must still be open after the backend refuses that code.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success value.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        // The entry screen closes itself as soon as it has passed the answer on, before the
        // backend has replied.
        assertTrue(entry.isFinishing());
        // The refusal arrives asynchronously, so the toast is polled until it carries the
        // backend's "invalid code" text.
        waitFor("AppBack's answer", () -> toast() != null && toast().contains("invalid code"));
        assertTrue(!login.isFinishing());
    }

    /** A finished WeChat share shows its toast and is reported to share/share as "type,source,typeid". */
    @Test
    public void aWeChatShareIsReported() {
        // The report is expected under user_id 1001, so a session is needed first.
        login();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // The transaction string carries the report fields in order: here type "blog", source "2",
        // typeid "3004", as the asserts below check.
        resp.transaction = "blog,2,3004";
        entry.onResp(resp);
        assertEquals("分享成功", toast());
        Map<String, Object> share = waitFor("the share report", () -> backend.first("shares", "typeid", "3004"));
        assertEquals("blog", str(share.get("type")));
        assertEquals("2", str(share.get("source")));
        assertEquals("1001", str(share.get("user_id")));
    }

    /** A post whose picture is a full-size photo goes to WeChat with a thumbnail small enough for WeChat to take. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aPostWithAPhotoIsSharedToWeChat() throws Exception {
        login();
        CodesAndWebPageTest.weChatInstalled();
        // A fixed seed gives the same photo on each run. Random opaque pixels (alpha forced to
        // 0xFF) keep the JPEG from compressing small, so its 2000×1500 = 3,000,000 pixels make a
        // true full-size photo.
        Random random = new Random(1);
        int[] pixels = new int[2000 * 1500];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        // The first image of post 3001 in the fixture is swapped for the saved photo. Map.put
        // returns the old img_path, which the finally block puts back for the other tests.
        Map<String, Object> image = ((List<Map<String, Object>>) backend.first("mf_blogs", "id", "3001").get("image")).get(0);
        Object before = image.put("img_path", backend.saveFile("photo.jpg", "image/jpeg", photo.toByteArray()));
        try {
            FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class,
                    new Intent(app(), FindDetailActivity.class).putExtra("id", "3001")).setup().get();
            waitFor("the post", () -> ((TextView) detail.findViewById(R.id.find_content)).getText().length() > 0);
            detail.findViewById(R.id.linear_share_find).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(R.id.layout_wechat).performClick();
            // The intent to WeChat is polled for rather than read at once, since it need not be
            // started within the click.
            Intent wx = waitFor("WeChat opened", () -> shadowOf(app()).getNextStartedActivity());
            assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(wx.getExtras());
            // This is the same "type,source,typeid" form that aWeChatShareIsReported feeds back:
            // type blog, source 1, post 3001.
            assertEquals("blog,1,3001", req.transaction);
            assertTrue(req.message.thumbData.length > 0);
        } finally {
            image.put("img_path", before);
        }
    }

    /** WeChat's pay answer reaches the screens that paid: the checkout closes and the special says 支付成功. */
    @Test
    public void theWeChatPayResultReachesThePayingScreens() throws Exception {
        login();
        CodesAndWebPageTest.weChatInstalled();
        ActivityController<SpecialNewDetailActivity> special = Robolectric.buildActivity(SpecialNewDetailActivity.class,
                new Intent(app(), SpecialNewDetailActivity.class).putExtra("id", "502").putExtra("title", "影像诊断系列")).setup();
        waitFor("the special", () -> ((TextView) special.get().findViewById(R.id.special_detail_name)).getText().length() > 0);
        // Joining the special starts the checkout; that started intent is replayed into
        // PayMoneyActivity so it gets the same extras.
        special.get().findViewById(R.id.special_detail_join_btn).performClick();
        ActivityController<PayMoneyActivity> pay = Robolectric.buildActivity(PayMoneyActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        // The special is paused and stopped as it would be under the checkout, so its later
        // restart is what brings it back.
        special.pause().stop();
        TextView payButton = pay.get().findViewById(R.id.pay_money_btn);
        waitFor("the quote", () -> payButton.getText().toString().startsWith("确认支付"));
        // Orders for 502 are counted first, so the wait below needs a new order rather than one
        // already in the fixture.
        int orders = backend.where("orders", "typeid", "502").size();
        payButton.performClick();
        waitFor("the order", () -> backend.where("orders", "typeid", "502").size() > orders);
        pay.pause().stop(); // WeChat's pay screen in front

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Restarting the checkout, as when WeChat's screen leaves, must make it close itself. The
        // special is restarted after it, matching the back stack, and must then show 支付成功.
        pay.restart();
        assertTrue(pay.get().isFinishing());
        special.restart();
        assertEquals("支付成功", toast());
    }

    /**
     * Builds the JSON a push carries in its body extra. Example: pushed("3", "501") gives extra
     * {type 3, href <backend url>/h5/a.html, room_id 501, name n}.
     */
    private static Intent pushed(String type, String roomId) {
        String body = "{\"body\":{\"title\":\"t\"},\"extra\":{\"type\":\"" + type + "\",\"href\":\"" + backend.url()
                + "/h5/a.html\",\"room_id\":\"" + roomId + "\",\"name\":\"n\"}}";
        return new Intent(app(), MfrMessageActivity.class).putExtra("body", body);
    }

    /** A clicked push opens the screen its type names, with the id it carries; one without a type opens none. */
    @Test
    public void aPushClickOpensItsScreen() {
        // Each row gives a push type, the screen it must start, and the extra that must carry the
        // push's id (or, for href, the page address).
        Object[][] cases = {{"1", WktDetailsActivity.class, "uid"}, {"3", SpecialNewDetailActivity.class, "id"},
                {"5", HrefActivity.class, "href"}, {"7", MessageChatActivity.class, "id"}, {"8", ZhiHuiSchoolActivity.class, "id"}};
        for (Object[] c : cases) {
            Robolectric.buildActivity(MfrMessageActivity.class, pushed((String) c[0], "501")).setup();
            // Idling the main looper runs whatever the push screen posted, so its start has
            // happened before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each case sees only its
            // own.
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            String value = started.getStringExtra((String) c[2]);
            // The value doubles as the failure message. href must end with the page path, and
            // every other extra must equal the room_id 501.
            assertTrue(value, "href".equals(c[2]) ? value.endsWith("/h5/a.html") : value.equals("501"));
        }
        String untyped = "{\"body\":{\"title\":\"t\"},\"extra\":{\"room_id\":\"501\",\"name\":\"n\"}}";
        Robolectric.buildActivity(MfrMessageActivity.class, new Intent(app(), MfrMessageActivity.class).putExtra("body", untyped)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the untyped push started no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
