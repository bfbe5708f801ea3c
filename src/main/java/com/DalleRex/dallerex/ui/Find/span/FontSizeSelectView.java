/*
 * A row of three buttons acting as a single-choice size picker. Choosing one marks only that
 * button as selected and reports the matching FontStyle size constant to the registered listener.
 * ButterKnife binds the button fields once inflation finishes, so they are unset before
 * onFinishInflate.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.DalleRex.dallerex.ui.Find.utils.FontStyle;
import com.DalleRex.dallerex.ui.richtext.ViewState;

import butterknife.ButterKnife;

/**
 * 字号选择：小/正常/大
 */
public class FontSizeSelectView extends LinearLayout {

    public interface FontSizeSelectListener {
        void onFontSizeChanged(int fontSize);
    }

    Button btn_font_size_small;
    Button btn_font_size_normal;
    Button btn_font_size_big;

    /**
     * May be null; a choice then still updates the buttons' selected state, but nothing is
     * reported.
     */
    private FontSizeSelectListener listener;
    private ViewState fontStyle;

    public FontSizeSelectView(Context context) {
        super(context);
    }

    public FontSizeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setOnFontSizeChangeListener(FontSizeSelectListener listener) {
        this.listener = listener;
    }

    public void setFontStyle(ViewState fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Selects exactly the given button and clears the other two, so at most one size ever shows as
     * chosen. It then forwards fontSize, for example FontStyle.BIG for the big button.
     */
    private void select(Button button, int fontSize) {
        btn_font_size_small.setSelected(button == btn_font_size_small);
        btn_font_size_normal.setSelected(button == btn_font_size_normal);
        btn_font_size_big.setSelected(button == btn_font_size_big);
        if (listener != null) listener.onFontSizeChanged(fontSize);
    }

    void btn_font_size_small_onClick() {
        select(btn_font_size_small, FontStyle.SMALL);
    }

    void btn_font_size_normal_onClick() {
        select(btn_font_size_normal, FontStyle.NORMAL);
    }

    void btn_font_size_big_onClick() {
        select(btn_font_size_big, FontStyle.BIG);
    }
}
