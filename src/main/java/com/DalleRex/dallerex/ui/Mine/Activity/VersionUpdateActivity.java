/*
 * Version screen that reports whether a newer release is known, shows its update notes, and keeps
 * an auto-update preference. initView loads the stored settings, sets the version text and the
 * hasNewVersion flag, and wires the back, update and auto-update buttons. Tapping update with a
 * newer version known opens a confirm dialog. If the write permission is held, the dialog starts a
 * download of the stored APK URL; otherwise it asks for the permission and closes. Toggling
 * auto-update flips a local flag, updates the icon and saves the preference at once.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog2;
import com.DalleRex.dallerex.utils.CacheUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

public class VersionUpdateActivity extends BaseActivity {
    @BindView(R.id.update_left)
    ImageView mUpdateLeft;
    @BindView(R.id.version_new)
    ImageView mVersionNew;
    @BindView(R.id.version_auto_select)
    ImageView mVersionAutoSelect;
    @BindView(R.id.update_code)
    TextView mUpdateCode;
    @BindView(R.id.update_content)
    TextView mUpdateContent;
    @BindView(R.id.update)
    TextView mUpdate;
    private boolean autoSelect;
    /**
     * Set only in initView. When neither version branch matches, it stays false and the update
     * button just shows a toast.
     */
    private boolean hasNewVersion = false;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_version_update;
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView uses the bound view fields, so they must already be set when super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The preferences are loaded first so that the version, APK URL, update notes and
        // auto-update flag read below come from storage.
        MyInfoManager.getInstance().loadFromPrefs(this);
        mUpdateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasNewVersion) {
                    //更新
                    showUpdateDialog();
                } else {
                    Toast.makeText(VersionUpdateActivity.this, "当前为最新版本~", Toast.LENGTH_LONG).show();


                }
            }
        });
        // Same comparison as on the settings screen: equal means up to date; different with a
        // non-empty APK URL means a newer version exists. An empty stored version, or a missing
        // URL, leaves the code text unchanged and hasNewVersion false.
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getVersion()) && MyInfoManager.getInstance().getVersion().equals(HttpUtils.getVersionName(this))) {
            mVersionNew.setVisibility(View.GONE);
            mUpdateCode.setText("当前为最新版本 V" + HttpUtils.getVersionName(this));
            hasNewVersion = false;
        } else if (!TextUtils.isEmpty(MyInfoManager.getInstance().getVersion()) && !MyInfoManager.getInstance().getVersion().equals(HttpUtils.getVersionName(this)) && !TextUtils.isEmpty(MyInfoManager.getInstance().getApkUrl())) {
            mVersionNew.setVisibility(View.VISIBLE);
            mUpdateCode.setText("有新版本 V" + MyInfoManager.getInstance().getVersion());
            hasNewVersion = true;
        }
        mUpdateContent.setText(MyInfoManager.getInstance().getUpdateInfo());
        autoSelect = MyInfoManager.getInstance().isAutoUpdate();
        if (autoSelect) {
            mVersionAutoSelect.setImageResource(R.mipmap.selected);
        } else {
            mVersionAutoSelect.setImageResource(R.mipmap.select_no);

        }
        mVersionAutoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag and the icon are flipped together, so the icon always shows the
                // value that is saved next.
                if (autoSelect) {
                    autoSelect = false;
                    mVersionAutoSelect.setImageResource(R.mipmap.select_no);
                } else {
                    autoSelect = true;
                    mVersionAutoSelect.setImageResource(R.mipmap.selected);
                }
                MyInfoManager.getInstance().setAutoUpdate(autoSelect);
                // The preference is saved on every tap rather than when the screen closes, so
                // leaving the screen never loses the choice.
                MyInfoManager.getInstance().saveToPrefs(VersionUpdateActivity.this);
            }
        });
    }

    private void showUpdateDialog() {
        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(this, R.style.MyDialogStyle, "有新的版本啦！", new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean whichButton) {
                if (whichButton) {
                    if (ContextCompat.checkSelfPermission(VersionUpdateActivity.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The request uses code 101_01, which is 10101. This callback only closes
                        // the dialog, so no download starts on this tap.
                        ActivityCompat.requestPermissions(VersionUpdateActivity.this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 101_01);
                        dialog.dismiss();
                        LogUtils.log("没有权限");
                    } else {
                        // The download takes the APK URL from MyInfoManager, the same value the
                        // version check in initView required to be non-empty.
                        CacheUtils.startUpdate(VersionUpdateActivity.this, MyInfoManager.getInstance().getApkUrl(), "SampleApp");
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }

            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }
}
