/*
 * Lets the user submit an account-cancellation request. Tapping the logout text shows a
 * confirmation dialog. Confirming posts the user id to the server, and the callback sends 1001 or
 * 1002 to the handler. The handler then shows either a notice dialog that closes the screen or a
 * failure toast.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.MessageDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.HashMap;
import java.util.Map;

public class LogoutNoticeActivity extends BaseActivity {

    /**
     * Injected by ButterKnife from the layout through the BindView ids, as is the click handler
     * marked with OnClick.
     */
    @BindView(R.id.myTitle)
    MyTitle myTitle;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private MessageDialog logoutDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 is posted when the server accepts the request, 1002 on a network or server error.
            if (msg.what == 1001) {
                showNoticeDialog();
            } else if (msg.what == 1002) {
                Toast.makeText(LogoutNoticeActivity.this, "注销申请提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 初始化标题
     */
    private void initTitle() {
        myTitle.setTitle("注销账户");
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    @Override
    protected int setMyLayoutId(Bundle bundle) {
        return R.layout.activity_logout_notice;
    }

    @Override
    protected boolean isSlideBack() {
        // The slide-back gesture is turned off for this screen, so it closes through the title's
        // back image or the notice dialog.
        return false;
    }

    @Override
    public void init() {
        super.init();
        initTitle();
    }

    @OnClick({R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // The dialog is built on the first tap and reused on later taps, so repeated taps
                // show the same instance.
                if (logoutDialog == null) {
                    logoutDialog = new MessageDialog(this, R.style.MyDialog, new MessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The cancellation request is sent only from this confirm callback,
                            // never directly from the tap.
                            clearUser();
                        }
                    });
                }
                logoutDialog.show();
                break;
        }
    }

    /**
     * 请求网络注销
     */
    private void clearUser() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Success posts 1001 only when the reply's error is 1.
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/clearUser", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(String.valueOf(e));
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                Result result = GsonUtils.fromJson(response, Result.class);
                // A null parse result counts as failure, so an unparseable reply gives the failure
                // toast.
                handler.sendEmptyMessage(result != null && result.getError() == 1 ? 1001 : 1002);
            }
        });
    }

    private void showNoticeDialog() {
        // The listener ignores its confirm flag, so any button press on the notice closes this
        // screen.
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.MyDialog,
                "您提交的注销申请已成功，预计15个工作日内审核，请耐心等待！",
                "",
                new ConfirmDialog.DialogClickListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        myFinish();
                    }
                });
        dialog.setTitle("提示");
        dialog.show();
    }
}
