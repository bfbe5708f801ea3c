/*
 * Clickable span whose click does nothing and whose text is drawn in a fixed colour with no
 * underline.
 */
package com.DalleRex.dallerex.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 设置可点击文字的颜色,去掉下划线
 */

public class MyClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The superclass sets link colour and underline first; both are then overridden here.
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor("#5378A5"));
        tp.setUnderlineText(false);
    }
}
