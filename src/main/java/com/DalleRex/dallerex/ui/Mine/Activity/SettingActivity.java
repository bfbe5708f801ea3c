/*
 * Settings screen that shows version, phone, cache size and a clickable filing notice, and routes
 * taps on its list items to other screens. initHead fills the labels from MyInfoManager and the
 * cache utilities, and init calls it after setting up the status bar. onViewClicked handles every
 * tap. Clearing the cache may first need the storage permission; its result comes back in
 * onRequestPermissionsResult under the same request code. The phone and profile screens are opened
 * for a result with request code 1, and onActivityResult refreshes the phone label when they
 * report success.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.CacheUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_title)
    MyTitle mSettingTitle;
    @BindView(R.id.setting_version_update)
    MineListItemLinearLayout mSettingVersionUpdate;
    @BindView(R.id.setting_about_me)
    MineListItemLinearLayout mSettingAboutMe;
    @BindView(R.id.setting_xieyi)
    MineListItemLinearLayout mSettingXieyi;
    @BindView(R.id.setting_yinsi)
    MineListItemLinearLayout mSettingYinsi;
    @BindView(R.id.setting_clear_cache)
    MineListItemLinearLayout mSettingClearCache;
    @BindView(R.id.beian)
    TextView beian;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    private void initHead() {
        mSettingTitle.setBgColor(Color.WHITE);
        mSettingTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mSettingTitle.setTitle("设置");
        // Three cases: a stored version equal to the installed version name shows the up-to-date
        // text; a different stored version with a non-empty APK URL shows the current version; in
        // any other case, such as an empty stored version, the right text is left as the layout
        // set it.
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getVersion()) && MyInfoManager.getInstance().getVersion().equals(HttpUtils.getVersionName(this))) {
            mSettingVersionUpdate.setRightText("当前为最新版本:V" + HttpUtils.getVersionName(this));

        } else if (!TextUtils.isEmpty(MyInfoManager.getInstance().getVersion()) && !MyInfoManager.getInstance().getVersion().equals(HttpUtils.getVersionName(this)) && !TextUtils.isEmpty(MyInfoManager.getInstance().getApkUrl())) {
            mSettingVersionUpdate.setRightText("当前版本V" + HttpUtils.getVersionName(this));

        }
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
            // mSettingPhone is declared further down the class; where a field is declared does not
            // affect its use inside a method.
            mSettingPhone.setRightText(MyInfoManager.getInstance().getPhone());
        } else {
            mSettingPhone.setRightText("未绑定");
        }
        // Reading the cache size can throw; the error is only printed, and the label keeps its
        // previous text.
        try {
            mSettingClearCache.setRightText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = getResources().getString(R.string.beian);
        SpannableString colorSpan = new SpannableString(str);
        // The clickable range is end-exclusive, so it covers the characters at indices 8 through
        // 27, twenty in all; a tap opens HrefActivity with the address under the "href" key.
        colorSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://beian.miit.gov.cn/");
                ActivityUtils.launchActivity(SettingActivity.this, HrefActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {   //设置可点击文字的样式
                ds.setColor(ContextCompat.getColor(SettingActivity.this, R.color.colorTextDark));   //文字的颜色
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 8, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);   //第8位到第28位的文字可点击
        beian.setText(colorSpan);   //colorSpan代表 SpannableString 类型
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        beian.setMovementMethod(LinkMovementMethod.getInstance());  //文本点击事件
    }
    @BindView(R.id.setting_set_ys)
    MineListItemLinearLayout mSettingSetYs;
    @BindView(R.id.setting_phone)
    MineListItemLinearLayout mSettingPhone;
    @BindView(R.id.setting_feedBack)
    MineListItemLinearLayout mSettingFeedBack;
    @BindView(R.id.setting_job_list)
    MineListItemLinearLayout mSettingJobList;

    @Override
    public void init() {
        super.init();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        // The dark-font option is applied to the status bar only when init() is called, so init
        // must come after the options are set.
        mImmersionBar.init();
        initHead();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the phone and profile screens, so a successful return from
        // any of them re-reads the phone into the label.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mSettingPhone.setRightText(MyInfoManager.getInstance().getPhone());
        }
    }

    @OnClick({R.id.setting_set_ys, R.id.setting_about_me
            , R.id.setting_xieyi, R.id.setting_yinsi
            , R.id.setting_clear_cache, R.id.setting_version_update
            , R.id.setting_logout_btn, R.id.setting_job_list
            , R.id.setting_logout, R.id.setting_phone
            , R.id.setting_feedBack, R.id.my_info_edit})
    public void onViewClicked(View view) {
        // One bundle is created for every tap, but only the feedback and web page branches fill
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.setting_set_ys:
                ActivityUtils.launchActivity(this, PrivacySetActivity.class);
                break;
            case R.id.setting_clear_cache://清除缓存
                ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.MyDialogStyle, "是否清除缓存？", new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean whichButton) {
                        // Only the positive button acts; a false value takes no action in this
                        // listener.
                        if (whichButton) {
                            // 检查是否有写入权限
                            if (ContextCompat.checkSelfPermission(SettingActivity.this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 101_01 is the int 10101, the code onRequestPermissionsResult
                                // matches. The dialog closes at once, and clearing waits for the
                                // permission result.
                                ActivityCompat.requestPermissions(SettingActivity.this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE}, 101_01);
                                dialog.dismiss();
                                LogUtils.log("没有权限");
                            } else {
                                // The size is read again after clearing to refresh the label; if
                                // that read throws, the toast and the dismiss are skipped.
                                CacheUtils.clearAllCache(SettingActivity.this);
                                try {
                                    mSettingClearCache.setRightText(CacheUtils.getCacheSize(SettingActivity.this));
                                    Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                confirmDialog.setPositiveVisible(true);
                confirmDialog.setPositiveText("立即清除");
                confirmDialog.setNegativeText("以后再说");
                confirmDialog.setTitle("提示");
                confirmDialog.show();
                break;
            case R.id.setting_version_update://版本更新
                ActivityUtils.launchActivity(this, VersionUpdateActivity.class);
                break;
            case R.id.setting_feedBack://意见反馈
                // The feedback screen always receives an empty "img_url" value from here.
                bundle.putString("img_url", "");
                ActivityUtils.launchActivity(this, FeedBackActivity.class, bundle);
                break;
            case R.id.setting_about_me://关于我们
                bundle.putString("href", "https://www.clinic-app.example/index.php?r=article/detail&id=1");
                ActivityUtils.launchActivity(this, HrefActivity.class, bundle);

                break;
            case R.id.setting_xieyi://协议
                bundle.putString("href", "https://www.clinic-app.example/index.php?r=article/detail&id=76");
                ActivityUtils.launchActivity(this, HrefActivity.class, bundle);
                break;
            case R.id.setting_yinsi://隐私
                bundle.putString("href", "https://www.clinic-app.example/index.php?r=article/detail&id=63");
                ActivityUtils.launchActivity(this, HrefActivity.class, bundle);
                break;
            case R.id.setting_job_list://职位招聘
                ActivityUtils.launchActivity(this, JobListActivity.class);
                break;
            case R.id.setting_logout://注销
                ActivityUtils.launchActivity(this, LogoutNoticeActivity.class);
                break;
            case R.id.setting_phone:
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    // With a phone stored, the phone edit screen opens; without one, the name
                    // check screen opens. Both use request code 1, which onActivityResult handles.
                    ActivityUtils.launchActivityForResult(this, EditPhoneActivity.class, new Bundle(), 1);
                } else {
                    ActivityUtils.launchActivityForResult(this, MineCheckNameActivity.class, new Bundle(), 1);
                }
                break;
            case R.id.my_info_edit:
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    Intent intent2 = new Intent(this, MineEditInfoActivity.class);
                    startActivityForResult(intent2, 1);
                    // overridePendingTransition is called right after starting the activity so
                    // that the fade animation replaces the default transition.
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    Intent intent2 = new Intent(this, MineCheckNameActivity.class);
                    startActivityForResult(intent2, 1);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.setting_logout_btn:
                // Sign-out order: end the analytics profile, clear stored user data and search
                // history, finish the tracked activities, open the login screen, then finish this
                // screen.
                MobclickAgent.onProfileSignOff();
                MyInfoManager.getInstance().clearUserData(this);
                MyInfoManager.getInstance().clearSearchHistory(this);
                ActivityUtils.finishAllActivity();
                ActivityUtils.launchActivity(this, LoginActivity.class);
                myFinish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the 101_01 code sent from the cache dialog. A grant clears the cache and
            // refreshes the size label without a toast; other request codes are ignored.
            case 10101:
                // The grant results array can be empty when the request is interrupted, so its
                // length is checked first. Only the first entry, the write permission, decides the
                // outcome.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.log("有权限了");
                    CacheUtils.clearAllCache(SettingActivity.this);
                    try {
                        mSettingClearCache.setRightText(CacheUtils.getCacheSize(SettingActivity.this));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    // 如果拒绝了就会再次走这里
                    Toast.makeText(SettingActivity.this, "权限已拒绝", Toast.LENGTH_SHORT).show();

                }
                return;
        }
    }
}
