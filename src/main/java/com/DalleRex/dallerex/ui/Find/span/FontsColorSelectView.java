/*
 * Four color swatches working as a single-choice picker. At inflation each swatch is painted with
 * its FontStyle color string. When tapped, a swatch becomes the only selected one and reports that
 * color to the listener as a parsed int.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.DalleRex.dallerex.ui.Find.utils.FontStyle;
import com.DalleRex.dallerex.ui.richtext.ViewState;

import butterknife.ButterKnife;

/**
 * 字体颜色选择：黑/灰/红/蓝
 */
public class FontsColorSelectView extends LinearLayout {

    public interface FontColorSelectListener {
        void onFontColorChanged(int fontColor);
    }

    ImageView ivw_black;
    ImageView ivw_grey;
    ImageView ivw_red;
    ImageView ivw_blue;

    private FontColorSelectListener listener;
    private ViewState fontStyle;

    public FontsColorSelectView(Context context) {
        super(context);
    }

    public FontsColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because bindColor uses the bound ImageView fields and would
        // fail on unset ones.
        ButterKnife.bind(this);
        bindColor(ivw_black, FontStyle.BLACK);
        bindColor(ivw_grey, FontStyle.GREY);
        bindColor(ivw_red, FontStyle.RED);
        bindColor(ivw_blue, FontStyle.BLUE);
    }

    private void bindColor(final ImageView view, final String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // FontStyle color constant must be a valid color string.
        view.setBackgroundColor(Color.parseColor(color));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivw_black.setSelected(v == ivw_black);
                ivw_grey.setSelected(v == ivw_grey);
                ivw_red.setSelected(v == ivw_red);
                ivw_blue.setSelected(v == ivw_blue);
                // The same string is parsed again, giving the same int used for the swatch
                // background; nothing is reported when no listener is set.
                if (listener != null) listener.onFontColorChanged(Color.parseColor(color));
            }
        });
    }

    public void setOnColorSelectListener(FontColorSelectListener listener) {
        this.listener = listener;
    }

    public void setFontStyle(ViewState fontStyle) {
        this.fontStyle = fontStyle;
    }
}
