/*
 * Shows a splash screen, then after 3 seconds routes once. A first launch goes to IntroActivity, a
 * saved non-empty token goes to MainActivity, and anything else goes to LoginActivity; the splash
 * then finishes. Before the delay starts, push extras from the launch intent are saved when "type"
 * is non-empty. onDestroy drops the pending message, so leaving early cancels the routing.
 */
package com.DalleRex.dallerex.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends AppCompatActivity{

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first-launch check comes before the login check, so a user with a saved token
            // still sees the intro until IntroActivity clears the flag.
            if (MyInfoManager.getInstance().isFirstLaunch(SplashActivity.this)) {
                ActivityUtils.launchActivity(SplashActivity.this, IntroActivity.class);
            } else if (isLoggedIn())
                ActivityUtils.launchActivity(SplashActivity.this, MainActivity.class);
            else {
                ActivityUtils.launchActivity(SplashActivity.this, LoginActivity.class);
            }
            finish();
        }
    };
    public boolean isLoggedIn() {
        MyInfoManager.getInstance().loadUserInfo(this);
        // User info is loaded from storage before the token is read. A null or empty token counts
        // as logged out.
        return !TextUtils.isEmpty(MyInfoManager.getInstance().getToken());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance means the task already holds other activities. Finishing returns the
        // user to them instead of running the splash again.
        if (!isTaskRoot()) {//如果不是任务的根Activity
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        StatusBarUtils2.setStatusBar(this);
        //判断系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //沉浸式状态栏
            ImmersionBar with = ImmersionBar.with(this);
            with.statusBarDarkFont(false);
            with.init();
        }
            Intent intent = getIntent();
        if (intent!=null){
            String type = intent.getStringExtra("type");
            String href = intent.getStringExtra("href");
            String room_id = intent.getStringExtra("room_id");
            String name = intent.getStringExtra("name");
            // Nothing is stored unless type is non-empty. href, room_id and name are saved as they
            // are, even when null.
            if (!TextUtils.isEmpty(type)){
                MyInfoManager.getInstance().setFromPush(true);
                MyInfoManager.getInstance().setPushType(type);
                MyInfoManager.getInstance().setPushHref(href);
                MyInfoManager.getInstance().setPushRoomId(room_id);
                MyInfoManager.getInstance().setPushName(name);
                MyInfoManager.getInstance().savePushInfo(this);
            }
        }

        // The message carries no data; handleMessage routes on any message it gets.
        handler.sendMessageDelayed(new Message(), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so the routing never fires after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
