package com.DalleRex.dallerex.ui.login;

import android.widget.EditText;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.login.activity.PhoneLoginActivity;
import com.DalleRex.dallerex.utils.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class PhoneLoginTest extends AppTest {

    /** The code the stand-in issued logs the user in; the profile it returned is stored. */
    @Test
    public void phoneLoginEndsInMainWithTheProfile() {
        login();
        Map<String, Object> user = backend.first("users", "phone", PHONE);
        assertEquals(str(user.get("app_user_id")), MyInfoManager.getInstance().getAppUserId());
        assertEquals(str(user.get("name")), MyInfoManager.getInstance().getName());
        assertEquals(PHONE, MyInfoManager.getInstance().getPhone());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    /** A code other than the one issued is refused: the screen stays, nothing is stored. */
    @Test
    public void aWrongCodeIsRefused() {
        PhoneLoginActivity screen = openPhoneLogin();
        String code = requestCode(screen, PHONE);
        ((EditText) screen.findViewById(R.id.login_code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.login_btn).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(MyInfoManager.getInstance().getToken().isEmpty());
    }

    /** Sending a code while the server cannot be reached says so. */
    @Test
    public void sendingACodeWithoutTheServerSaysSo() {
        PhoneLoginActivity screen = openPhoneLogin();
        ((EditText) screen.findViewById(R.id.login_phone_edit)).setText(PHONE);
        String server = System.getProperty("dallerex.backend");
        System.setProperty("dallerex.backend", "http://127.0.0.1:1");
        try {
            screen.findViewById(R.id.login_send_code).performClick();
            waitFor("the network notice", () -> "网络异常，请稍候重试".equals(toast()));
        } finally {
            System.setProperty("dallerex.backend", server);
        }
        assertFalse(screen.isFinishing());
    }

    /** A WeChat sign-in code the sign-in side does not know is refused with its message; the login screen stays. */
    @Test
    public void anUnknownWeChatCodeIsRefused() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new TextHolder("unknown-code"));
        waitFor("the refusal", () -> toast() != null && toast().contains("invalid code"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
