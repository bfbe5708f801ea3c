/*
 * Drives a resend-code control with a countdown. Each tick disables the control and shows the
 * seconds left; on finish it shows the resend text and enables the control again. Each constructor
 * sets only one of textView or button, and the button path also swaps backgrounds and sets white
 * text.
 */
package com.DalleRex.dallerex.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;
    private Button button;

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public VerifyCodeTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    //在计时完成时会回调onFinish方法
    @Override
    public void onFinish() {
        // A null button means the TextView constructor was used.
        if (button != null) {
            button.setText("重新获取验证码");
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.btn_rounded_corners_confirm);
        } else {
            textView.setText("重新获取验证码");
            textView.setClickable(true);
        }
    }

    //在计时过程中会回调onTick方法，参数millisUntilFinished是剩余的倒计时。
    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setClickable(false);
            // Seconds are truncated: 59,600 ms left shows 59.
            button.setText(millisUntilFinished / 1000 + "秒后重试");
            button.setBackgroundResource(R.drawable.cycle_solid_corner_gray);
            button.setTextColor(Color.WHITE);
        } else {
            textView.setClickable(false);
            textView.setText(millisUntilFinished / 1000 + "秒后重试");
        }

    }
}
