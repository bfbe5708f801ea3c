package com.DalleRex.dallerex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.login.activity.PhoneLoginActivity;
import com.DalleRex.dallerex.ui.login.activity.SplashActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the one backend stand-in of this JVM, the setting that points the app at it, a phone login
 * through the real screens, and waits for the stand-in's answers.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** The seeded user who logs in by phone (stubs/server/server/seed.json). */
    public static final String PHONE = "13800000001";
    /** The backend stand-in: started once per JVM on a free port; the app reaches it through dallerex.backend, the AMap
     * stand-in's place search through amap.server. */
    protected static final Backend backend = startBackend();

    static Backend startBackend() {
        Backend b = Backend.start();
        System.setProperty("dallerex.backend", b.url());
        System.setProperty("amap.server", b.url());
        return b;
    }

    /**
     * Robolectric's runner, but the stand-in's package stays out of its sandboxes: each sandbox loads the test classes
     * anew, and this way they all share one server and its data. Tests of one sandbox share its static state, so
     * before each test (and before its application starts) the app's static state is reset (resetStatics), and after
     * each test its requests are let finish (awaitRequests), so their answers go with its main looper.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Method reset = sandbox.bootstrappedClass(AppTest.class).getDeclaredMethod("resetStatics");
            reset.setAccessible(true);
            reset.invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            try {
                Method await = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(AppTest.class.getName())
                        .getDeclaredMethod("awaitRequests");
                await.setAccessible(true);
                await.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /**
     * What the app keeps in static fields goes back to a fresh start, so events, screens and the login of earlier tests
     * do not reach this one: EventBus's default instance (with the subscribers of earlier screens), the stored
     * profile (MyInfoManager, MyInfo) and their chat sockets (closed), ActivityUtils' open and keyed screens, the
     * loading indicator, the FileProvider's roots, the player's downloader.
     */
    private static void resetStatics() throws ReflectiveOperationException {
        setStatic(EventBus.class, "defaultInstance", null);
        for (WebSocketClient socket : new WebSocketClient[]{MyInfoManager.getSocketClient(), MyInfo.getmWebSocketClient()})
            if (socket != null) socket.close();
        MyInfoManager.setSocketClient(null);
        MyInfo.setmWebSocketClient(null);
        setStatic(MyInfoManager.class, "INSTANCE", null);
        setStatic(MyInfo.class, "mInfo", null);
        ((List<?>) getStatic(ActivityUtils.class, "activities")).clear();
        ((Map<?, ?>) getStatic(ActivityUtils.class, "keyed")).clear();
        setStatic(UiUtils.class, "loadingHud", null);
        // ButterKnife turns its click listeners off until a posted runnable runs; a test that ends right after a
        // click drops that runnable with the looper's queue, which would leave every later @OnClick dead
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // the FileProvider keeps the roots it read, with the storage folders of the test that first asked
        ((Map<?, ?>) getStatic(android.support.v4.content.FileProvider.class, "sCache")).clear();
        // a key-file copy of an earlier test may have finished into that test's cleared looper, leaving it "copying"
        setStatic(com.DalleRex.dallerex.aliyunplayer.AliyunDownloader.class, "instance", null);
        // an answer (an image, a request) that reached an earlier test's views after its end left a frame for them on
        // the main looper: it runs now, before this test's application exists, and what it throws is theirs
        try {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        } catch (RuntimeException stale) {
        }
    }

    /**
     * Waits (up to 5 s) until the app's HTTP requests of the test have been answered: their answers are posted to the
     * main looper, which Robolectric then clears, instead of reaching the screens of the next test.
     */
    private static void awaitRequests() throws InterruptedException {
        okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0 && System.currentTimeMillis() < end)
            Thread.sleep(10);
    }

    private static Object getStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until value gives non-null (and not false), for up to 10 s; fails otherwise. */
    protected static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app started next (waiting for it), built and resumed; it must be of class cls. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = waitFor("an activity to start", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the phone login the way a user does: the launcher (SplashActivity, after the intro was seen and the
     * agreement accepted), then LoginActivity (agreement ticked, phone login).
     */
    protected static PhoneLoginActivity openPhoneLogin() {
        MyInfoManager.getInstance().setFirstLaunch(app(), false);
        MyInfoManager.getInstance().setAgreementPending(app(), false);
        // what MyApplication starts at launch once the agreement was accepted (the WeChat API among them)
        ((MyApplication) app()).initSdks();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LoginActivity login = next(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_agree_button)).setChecked(true);
        login.findViewById(R.id.login_phone).performClick();
        return next(PhoneLoginActivity.class);
    }

    /**
     * Types the phone, taps "send code" and returns the code the stand-in issued for it, once the screen has shown the
     * stand-in's answer (as a user reads the code only after that; the screen tells the answers apart by order).
     */
    protected static String requestCode(PhoneLoginActivity screen, String phone) {
        String before = backend.smsCode(phone);
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.login_phone_edit)).setText(phone);
        screen.findViewById(R.id.login_send_code).performClick();
        return waitFor("the SMS code", () -> {
            String code = backend.smsCode(phone);
            return code != null && !code.equals(before) && ShadowToast.shownToastCount() > toasts ? code : null;
        });
    }

    /**
     * Logs the seeded user in through the real screens (openPhoneLogin, then phone, send code, the code the stand-in
     * issued, login). Ends in MainActivity with the profile the stand-in returned stored.
     */
    protected static MainActivity login() {
        return login(PHONE);
    }

    /** Logs in with the given phone as login() does; a phone the stand-in does not know registers a new user. */
    protected static MainActivity login(String number) {
        PhoneLoginActivity phone = openPhoneLogin();
        String code = requestCode(phone, number);
        ((EditText) phone.findViewById(R.id.login_code_edit)).setText(code);
        phone.findViewById(R.id.login_btn).performClick();

        MainActivity main = next(MainActivity.class);
        assertFalse("no login stored", MyInfoManager.getInstance().getToken().isEmpty());
        return main;
    }
}
