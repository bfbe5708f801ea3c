/*
 * Tests the start-up path. SplashActivity leads either to the intro guide under an agreement popup
 * and then to login, or straight to the main screen when a login is stored. Other tests cover the
 * agreement's links and the login screens' input checks. launch builds the splash and advances the
 * main looper three seconds, so the splash's hand-off to the next screen has happened before next
 * is called. agreementOf advances 200 ms and then insists the app's latest popup is showing.
 */
package com.DalleRex.dallerex.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.login.activity.IntroActivity;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.login.activity.PhoneLoginActivity;
import com.DalleRex.dallerex.ui.login.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    /**
     * A null intent is a plain launch. Push extras are passed in for the stored-login case.
     */
    private static void launch(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Reads the app-wide latest popup; the intro argument is not consulted.
     */
    private static PopupWindow agreementOf(IntroActivity intro) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** First launch: the guide under the agreement; accepting starts the SDKs, the last page leads to login. */
    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        // Clearing wxApi first makes the later assertNotNull show that accepting the agreement
        // created it.
        MyApplication.wxApi = null;
        launch(null);
        IntroActivity intro = next(IntroActivity.class);
        PopupWindow agreement = agreementOf(intro);
        // In this test, clicking no_agreement dismisses the popup and clears the pending flag.
        agreement.getContentView().findViewById(R.id.no_agreement).performClick();
        assertFalse(agreement.isShowing());
        assertFalse(MyInfoManager.getInstance().isAgreementPending(app()));
        assertNotNull(MyApplication.wxApi);

        BGABanner banner = intro.findViewById(R.id.intro_ly);
        // The banner is moved to index 3. Every child of its pager is then clicked, so the click
        // reaches the current page's view whatever its child index. Only that page leads on to
        // login.
        banner.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        next(LoginActivity.class);
        assertFalse(MyInfoManager.getInstance().isFirstLaunch(app()));
    }

    /** Refusing the agreement asks once more; "不同意并退出" closes the guide, the agreement stays pending. */
    @Test
    public void refusingTheAgreementCloses() {
        launch(null);
        IntroActivity intro = next(IntroActivity.class);
        // Clicking the agreement id here brings up an AlertDialog. Its negative button closes the
        // guide while the agreement stays pending.
        agreementOf(intro).getContentView().findViewById(R.id.agreement).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.isFinishing());
        assertTrue(MyInfoManager.getInstance().isAgreementPending(app()));
    }

    /** The agreement's two links, its two bracketed titles, open the user agreement (76) and the privacy policy (63). */
    @Test
    public void agreementLinksOpenTheirPages() {
        launch(null);
        IntroActivity intro = next(IntroActivity.class);
        TextView text = agreementOf(intro).getContentView().findViewById(R.id.text);
        // Exactly two clickable spans must be present, and their covered text must be the two
        // bracketed titles in that order.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Spanned shown = (Spanned) text.getText();
        assertEquals("《用户协议》", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", shown.subSequence(shown.getSpanStart(links[1]), shown.getSpanEnd(links[1])).toString());
        // Each span opens HrefActivity. The href is checked only by its ending, not the whole
        // address.
        links[0].onClick(text);
        assertTrue(next(HrefActivity.class).getIntent().getStringExtra("href").endsWith("id=76"));
        links[1].onClick(text);
        assertTrue(next(HrefActivity.class).getIntent().getStringExtra("href").endsWith("id=63"));
    }

    /** A stored login opens the main screen; the push extras the launcher got open their page once. */
    @Test
    public void aStoredLoginOpensMainAndThePushedPage() {
        login();
        String href = backend.url() + "/h5/news.html";
        // The launch intent carries push extras: type "5", an href on the backend and a name. The
        // main screen must start first, then HrefActivity with exactly that href.
        launch(new Intent(app(), SplashActivity.class).putExtra("type", "5").putExtra("href", href).putExtra("name", "n"));
        next(MainActivity.class);
        assertEquals(href, next(HrefActivity.class).getIntent().getStringExtra("href"));
        assertFalse(MyInfoManager.getInstance().isUmeng());
    }

    /** Both login paths need the agreement tick; WeChat login without WeChat says so. */
    @Test
    public void loginNeedsTheTickAndWeChat() {
        // Without the tick, the phone button only toasts and starts no activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_phone).performClick();
        assertEquals("登录前请阅读并同意《用户协议》和《隐私政策》", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        ((android.widget.CheckBox) login.findViewById(R.id.login_agree_button)).setChecked(true);
        ((MyApplication) app()).initSdks();
        login.findViewById(R.id.login_wechat).performClick();
        assertEquals("您未安装微信客户端", toast());
    }

    /** The phone form refuses an empty or malformed phone and an empty code; sending a code starts the 60 s timer. */
    @Test
    public void phoneLoginChecksItsFields() {
        // The checks fire in order: an empty phone, then the malformed "12345", then a valid phone
        // with no code.
        PhoneLoginActivity screen = openPhoneLogin();
        EditText phone = screen.findViewById(R.id.login_phone_edit);
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号", toast());
        phone.setText("12345");
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("手机号输入不合法", toast());
        phone.setText(PHONE);
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入验证码", toast());

        // Requesting a code turns the button into a countdown label. Idling 61 seconds, past the
        // 60-second timer, restores the resend text.
        requestCode(screen, PHONE);
        TextView send = screen.findViewById(R.id.login_send_code);
        assertTrue(send.getText().toString().endsWith("秒后重试"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
    }
}
