/*
 * Counts down on a Button or a TextView, chosen by the constructor used, showing the remaining
 * seconds and blocking clicks on every tick, then restoring the retry text and clickability at the
 * end; the Button takes precedence when both are set.
 */
package com.DalleRex.dallerex.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 * 计时器管理
 */

public class CountDownTimerUtils extends CountDownTimer {
    /**
     * Set only by the Button constructor; when it is null the TextView branch is used, so one of
     * the two must be given.
     */
    private Button mView;
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView=textView;
    }

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mView=button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mView != null) {
            mView.setClickable(false);
            // Integer division truncates: 59999 ms left shows 59.
            mView.setText(millisUntilFinished / 1000 + "秒后重试");
            mView.setBackgroundResource(R.color.searchTextColor);
            mView.setTextColor(Color.WHITE);
        }else {
            mTextView.setClickable(false);
            mTextView.setText(millisUntilFinished / 1000 + "秒后重试");
        }

    }
    @Override
    public void onFinish() {
        if (mView != null) {
            mView.setText("重新获取验证码");
            mView.setClickable(true);
            // Background changes only for the Button path; the TextView keeps its look.
            mView.setBackgroundResource(R.color.green);
        }else {
            mTextView.setText("重新获取验证码");
            mTextView.setClickable(true);
        }
    }
}
