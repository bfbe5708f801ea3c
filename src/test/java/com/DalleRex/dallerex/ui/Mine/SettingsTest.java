/*
 * Exercises the Settings screen opened from the Mine tab: the bound phone, cache clearing, logout,
 * the privacy switch, auto-update, the offered update download, the account-deletion request and
 * the phone change. Where the stored value matters rather than the in-memory one, the tests reload
 * MyInfoManager from preferences before asserting. They also read the backend's tables directly.
 * keepTheLoginPhone runs after each test and moves the seeded user back to PHONE in case the
 * phone-change test moved it.
 */
package com.DalleRex.dallerex.ui.Mine;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.EditPhoneActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.LogoutNoticeActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.PrivacySetActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.SettingActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.VersionUpdateActivity;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class SettingsTest extends MineTestBase {

    private static SettingActivity openSettings() {
        return openFromMine(R.id.fragment_mine_rank_settings_icon, SettingActivity.class);
    }

    /** Settings shows the bound phone, clears the cache after the confirm, and logs out back to the login screen. */
    @Test
    public void settingsClearCacheAndLogOut() {
        SettingActivity settings = openSettings();
        assertEquals(PHONE, ((MineListItemLinearLayout) settings.findViewById(R.id.setting_phone)).getRightText());
        // The storage permission is granted before the click, so it is in place when the dialog's
        // apply button runs the clear.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.setting_clear_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply));
        assertEquals("清除成功", toast());

        // Logout must land on LoginActivity. Reloading from preferences before checking shows the
        // token was emptied in storage, not only in memory.
        click(settings.findViewById(R.id.setting_logout_btn));
        next(LoginActivity.class);
        MyInfoManager.getInstance().loadFromPrefs(app());
        assertTrue(MyInfoManager.getInstance().getToken().isEmpty());
    }

    /** The privacy switches and the auto-update tick are stored. */
    @Test
    public void privacySwitchesAndAutoUpdateAreStored() {
        SettingActivity settings = openSettings();
        PrivacySetActivity privacy = tap(settings, R.id.setting_set_ys, PrivacySetActivity.class);
        // The switch value is treated as 0 or 1, so one toggle must turn, for example, 1 into 1 -
        // 1 = 0.
        int search = MyInfoManager.getInstance().getSearchNotify(app());
        ((SwitchButton) privacy.findViewById(R.id.search_switch)).toggle(false);
        assertEquals(1 - search, MyInfoManager.getInstance().getSearchNotify(app()));

        VersionUpdateActivity update = tap(settings, R.id.setting_version_update, VersionUpdateActivity.class);
        boolean auto = MyInfoManager.getInstance().isAutoUpdate();
        click(update.findViewById(R.id.version_auto_select));
        // Reloading from preferences proves the tick was persisted, not just flipped in memory.
        MyInfoManager.getInstance().loadFromPrefs(app());
        assertEquals(!auto, MyInfoManager.getInstance().isAutoUpdate());
    }

    /** The newer version the home tab was told of is offered in Settings; confirmed, it downloads from the stand-in. */
    @Test
    public void theNewerVersionIsOfferedAndDownloads() {
        // External storage is reported mounted so the download has somewhere to go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = openMine();
        // The version offered in Settings is the one the main screen's update check stored.
        // Settings is opened only after that value is non-empty.
        waitFor("the home tab's update check", () -> !MyInfoManager.getInstance().getVersion().isEmpty());
        SettingActivity settings = tap(main, R.id.fragment_mine_rank_settings_icon, SettingActivity.class);
        assertEquals("当前版本V1.0", ((MineListItemLinearLayout) settings.findViewById(R.id.setting_version_update)).getRightText());
        VersionUpdateActivity update = tap(settings, R.id.setting_version_update, VersionUpdateActivity.class);
        assertEquals("有新版本 V1.1", text(update, R.id.update_code));
        assertTrue(text(update, R.id.update_content).contains("新增课程日历"));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The update button opens a confirm dialog, and its ok button starts the download,
        // announced by a toast.
        click(update.findViewById(R.id.update));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("开始下载", toast());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download counts as ended once the notification manager holds no notification with id
        // 7.
        waitFor("the download to end", () -> shadowOf(nm).getNotification(7) == null);
    }

    /** The deletion request reaches the stand-in after the confirm, and the notice closes the screen. */
    @Test
    public void accountDeletionRequestIsSent() {
        LogoutNoticeActivity notice = tap(openSettings(), R.id.setting_logout, LogoutNoticeActivity.class);
        // The request count is taken first, so only a request added by this confirm satisfies the
        // wait.
        int before = backend.list("clear_requests").size();
        click(notice.findViewById(R.id.tv_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_confirm));
        // The wait returns the latest dialog only once a new clear request exists and that dialog
        // has a btn_cancel. Cancelling it must finish the notice screen.
        Dialog done = waitFor("the notice", () -> backend.list("clear_requests").size() > before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null ? ShadowDialog.getLatestDialog() : null);
        click(done.findViewById(R.id.btn_cancel));
        assertTrue(notice.isFinishing());
    }

    /** A new phone needs the code the stand-in sent to it: a wrong code is refused, the right one changes it. */
    @Test
    public void changePhoneNeedsTheRightCode() {
        EditPhoneActivity edit = tap(openSettings(), R.id.setting_phone, EditPhoneActivity.class);
        String newPhone = "13800000099";
        ((EditText) edit.findViewById(R.id.EP_phone)).setText(newPhone);
        // Recording the toast count lets the wait below accept "验证码发送成功" only when it was shown
        // after this click.
        int shown = ShadowToast.shownToastCount();
        click(edit.findViewById(R.id.ep_send_code));
        // the screen's answer to "send" first: it toasts too, and later than a refusal it would hide it
        waitFor("the code sent", () -> ShadowToast.shownToastCount() > shown && "验证码发送成功".equals(toast()));
        // The wrong code is whichever of "000000" and "111111" differs from the issued code, so it
        // can never match it.
        String code = backend.smsCode(newPhone);
        ((EditText) edit.findViewById(R.id.EP_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(edit.findViewById(R.id.ep_save));
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // A refused code leaves the screen open.
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.EP_code)).setText(code);
        click(edit.findViewById(R.id.ep_save));
        waitFor("the change", () -> edit.isFinishing());
        // The change must reach both the backend's user row and the locally stored phone.
        Map<String, Object> user = backend.user(MyInfoManager.getInstance().getAppUserId());
        assertEquals(newPhone, str(user.get("phone")));
        assertEquals(newPhone, MyInfoManager.getInstance().getPhone());
    }

    /** The seeded user keeps the phone the other tests log in with, also when the change above stopped half-way. */
    @After
    public void keepTheLoginPhone() {
        // The row is only found when the change went through; otherwise lookup returns null and
        // nothing is touched.
        Map<String, Object> moved = backend.first("users", "phone", "13800000099");
        if (moved != null) moved.put("phone", PHONE);
    }
}
