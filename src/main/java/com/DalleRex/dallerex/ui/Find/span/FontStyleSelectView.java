/*
 * Four independent toggle buttons for bold, italic, underline and strikethrough. Each handler
 * flips its own button's selected state and reports the new value through the matching listener
 * method. The buttons' selected state is the only record of the current styles kept here, and the
 * fields are bound by ButterKnife after inflation.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.DalleRex.dallerex.ui.richtext.ViewState;

import butterknife.ButterKnife;

/**
 * 粗体/斜体/下划线/删除线选择，按钮的选中状态即当前样式
 */
public class FontStyleSelectView extends LinearLayout {

    public interface FontStyleSelectListener {
        void onBoldChanged(boolean isBold);

        void onItalicChanged(boolean isItalic);

        void onUnderlineChanged(boolean isUnderline);

        void onStreakChanged(boolean isStreak);
    }

    Button btn_bold;
    Button btn_italic;
    Button btn_underline;
    Button btn_streak;

    /**
     * May be null; the buttons still toggle their look without reporting anything.
     */
    private FontStyleSelectListener listener;
    private ViewState fontStyle;

    public FontStyleSelectView(Context context) {
        super(context);
    }

    public FontStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setOnFontStyleSelectListener(FontStyleSelectListener listener) {
        this.listener = listener;
    }

    public void setFontStyle(ViewState fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * The state is flipped before it is read, so the listener gets the state after the click: an
     * unselected button becomes selected and reports true.
     */
    void btn_bold_click(View v) {
        v.setSelected(!v.isSelected());
        if (listener != null) listener.onBoldChanged(v.isSelected());
    }

    void btn_italic_click(View v) {
        v.setSelected(!v.isSelected());
        if (listener != null) listener.onItalicChanged(v.isSelected());
    }

    void btn_underline_click(View v) {
        v.setSelected(!v.isSelected());
        if (listener != null) listener.onUnderlineChanged(v.isSelected());
    }

    void btn_streak_click(View v) {
        v.setSelected(!v.isSelected());
        if (listener != null) listener.onStreakChanged(v.isSelected());
    }
}
