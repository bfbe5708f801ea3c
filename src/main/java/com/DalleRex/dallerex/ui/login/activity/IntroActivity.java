/*
 * Shows a four-page intro image banner and, while the agreement is still pending, a full-screen
 * agreement popup on top of it. onCreate binds the views, fills the banner and calls setAgreement.
 * Tapping the last page clears the first-launch flag and moves to LoginActivity. The popup, its
 * refusal AlertDialog and the agreementRefused flag work together: the popup keeps coming back
 * until either the no_agreement button clears the pending flag or the user picks the exit button.
 * onDestroy dismisses the popup first and then releases the ButterKnife bindings.
 */
package com.DalleRex.dallerex.ui.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;

public class IntroActivity extends AppCompatActivity {

    Unbinder unbinder;

    @BindView(R.id.intro_ly)
    BGABanner mIntroLy;
    /**
     * Created only inside setAgreement, so it stays null when nothing is pending; onDestroy checks
     * for that.
     */
    private PopupWindow popupWindow;
    /**
     * Stays 0 until the exit button sets it to 1. The dialog's dismiss listener reads it so the
     * popup is not shown again over a finishing activity.
     */
    private int agreementRefused = 0;

    private void setAgreement() {
        // The early return makes the method a no-op when nothing is pending, leaving popupWindow
        // null.
        if (!MyInfoManager.getInstance().isAgreementPending(this)) {
            return;
        }
        final View contentView = ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_agreement, null);


        // The popup fills the screen so its translucent background dims everything behind it; the
        // visible body is sized separately further down.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        // 设置允许在外点击消失
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.pop_animation_alpha);


        contentView.findViewById(R.id.no_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending flag so later launches skip the popup, then runs the
                // application's initSdks, initServices and initComponents in that order before
                // closing.
                MyInfoManager.getInstance().setAgreementPending(IntroActivity.this, false);
                MyApplication.getInstance().initSdks();
                MyApplication.getInstance().initServices();
                MyApplication.getInstance().initComponents();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first so the AlertDialog is seen on its own; the dialog's
                // handlers bring the popup back.
                popupWindow.dismiss();

                new AlertDialog.Builder(IntroActivity.this)
                        .setTitle("")
                        .setMessage("您需要同意相关协议才能使用本软件")
                        .setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                agreementRefused = 1;
                                finish();
                            }
                        })
                        .setPositiveButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // This runs on every dismissal, after either button or a cancel.
                                // Cancelling the dialog therefore also reshows the popup; only the
                                // exit button, having set the flag to 1, stops it.
                                if (agreementRefused != 1) {
                                    popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                                }
                            }
                        })
                        .show();

            }
        });
        TextView tv = contentView.findViewById(R.id.text);
        //隐私政策
        SpannableString string = new SpannableString("请您仔细阅读《用户协议》和《隐私政策》以了解详尽内容");
        ClickableSpan span_1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.app-site.example/index.php?r=article/detail&id=76");
                ActivityUtils.launchActivity(IntroActivity.this, HrefActivity.class, bundle);
            }

            //去除下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link colour and underline; the two lines
                // after it replace both.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(IntroActivity.this, R.color.lucency_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span_2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.app-site.example/index.php?r=article/detail&id=63");
                ActivityUtils.launchActivity(IntroActivity.this, HrefActivity.class, bundle);
            }

            //去除下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(IntroActivity.this, R.color.lucency_color));
                ds.setUnderlineText(false);
            }
        };
        // In the sentence, 《 is at index 6, so span 6 to 12 (end exclusive) covers 《用户协议》. Span 13
        // to 19 covers 《隐私政策》, which ends at index 18.
        string.setSpan(span_1, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(span_2, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan
                (ContextCompat.getColor(this, R.color.lucency_color)), 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan
                (ContextCompat.getColor(this, R.color.lucency_color)), 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(string);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        popupWindow.setOutsideTouchable(true);
        // Clipping is turned off so the full-screen backdrop is not limited to the screen area.
        popupWindow.setClippingEnabled(false);
        RelativeLayout body = contentView.findViewById(R.id.body);
        ViewGroup.LayoutParams layoutParams = body.getLayoutParams();
        // The body is 100 px narrower than the display and its height is 7/5 of its width. A 1080
        // px display gives 980 × 1372.
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() - 100;
        layoutParams.height = layoutParams.width * 7 / 5;
        body.setLayoutParams(layoutParams);
        // The show is deferred until after onCreate returns, when the activity window has been
        // attached. A PopupWindow shown straight from onCreate can fail for lack of a window
        // token.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        StatusBarUtils2.setStatusBar(this);
        //判断系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //沉浸式状态栏
            ImmersionBar with = ImmersionBar.with(this);
            with.statusBarDarkFont(false);
            with.init();
        }

        // Binding has to follow setContentView, because intro_ly must already exist in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        BGALocalImageSize localImageSize = new BGALocalImageSize
                (2160, 3840,
                        750, 1332);
        mIntroLy.setData(localImageSize,
                ImageView.ScaleType.FIT_XY,
                R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4);

        mIntroLy.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Position 3 is the last of the four pages. Taps on earlier pages do nothing.
                if (position == 3) {
                    // Clearing the first-launch flag makes SplashActivity skip this screen from
                    // now on.
                    MyInfoManager.getInstance().setFirstLaunch(IntroActivity.this, false);
                    ActivityUtils.launchActivity(IntroActivity.this, LoginActivity.class);
                    finish();
                }
            }
        });
        if (MyInfoManager.getInstance().isAgreementPending(this)) {
            setAgreement();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the popup from outliving the activity window it was attached to.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // unbind nulls mIntroLy and throws if it is called a second time.
        unbinder.unbind();//解绑ButterKnife
    }
}
