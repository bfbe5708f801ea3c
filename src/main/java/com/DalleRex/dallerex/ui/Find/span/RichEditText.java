/*
 * An editable text field that keeps a set of current style flags and turns them into spans. Each
 * setter records the new state and restyles the current selection through applyToSelection.
 * onTextChanged stamps the current styles onto newly typed text. Styling a selection replaces
 * same-kind spans only inside it and keeps the parts outside, and setImg hands image loading to
 * ImageInserter.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.DalleRex.dallerex.ui.richtext.ImageInserter;

/**
 * 富文本输入框：粗体、斜体、下划线、删除线、字号、颜色作用于选中文字和之后输入的文字，可插入网络图片
 */
public class RichEditText extends AppCompatEditText {

    public interface OnSelectChangeListener {
    }

    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderline;
    private boolean isStreak;
    /**
     * 0 means no size has been chosen; onTextChanged adds a size span, in dip, only when this is
     * above 0.
     */
    private int fontSize;
    private int fontColor;
    /**
     * A separate flag is needed because any int, 0 included, is a valid color, so fontColor alone
     * cannot mark "unset".
     */
    private boolean hasFontColor;
    private OnSelectChangeListener selectChangeListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * 插入网络图片
     */
    public void setImg(String url) {
        new ImageInserter(this, getContext()).loadImage(url);
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
        // Turning bold off passes a null span, which only strips bold StyleSpans from the
        // selection; the style argument keeps italic spans untouched.
        applyToSelection(isBold ? new StyleSpan(Typeface.BOLD) : null, StyleSpan.class, Typeface.BOLD);
    }

    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
        applyToSelection(isItalic ? new StyleSpan(Typeface.ITALIC) : null, StyleSpan.class, Typeface.ITALIC);
    }

    public void setUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
        applyToSelection(isUnderline ? new UnderlineSpan() : null, UnderlineSpan.class, -1);
    }

    public void setStreak(boolean isStreak) {
        this.isStreak = isStreak;
        applyToSelection(isStreak ? new StrikethroughSpan() : null, StrikethroughSpan.class, -1);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        applyToSelection(new AbsoluteSizeSpan(fontSize, true), AbsoluteSizeSpan.class, -1);
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
        this.hasFontColor = true;
        applyToSelection(new ForegroundColorSpan(fontColor), ForegroundColorSpan.class, -1);
    }

    /**
     * 选中文字时：去掉同类样式后加上新样式（span为null时只去掉）
     */
    private void applyToSelection(Object span, Class<?> type, int textStyle) {
        Editable editable = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // With only a cursor (start equal to end) or no selection, the setter just changes the
        // flag used for later typing.
        if (editable == null || start < 0 || start >= end) {
            return;
        }
        for (Object old : editable.getSpans(start, end, type)) {
            // StyleSpan covers both bold and italic, so spans of the other style are skipped; the
            // other span kinds pass -1, and every span found of that kind is handled.
            if (textStyle != -1 && ((StyleSpan) old).getStyle() != textStyle) {
                continue;
            }
            // Example: an old span over 2..10 with the selection 4..7 is removed and re-added as
            // 2..4 and 7..10; a new span, if given, then covers 4..7.
            int spanStart = editable.getSpanStart(old);
            int spanEnd = editable.getSpanEnd(old);
            editable.removeSpan(old);
            // 选区外的部分保留原样式
            if (spanStart < start) {
                editable.setSpan(copyOf(old), spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(copyOf(old), end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (span != null) {
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is typed at its
            // edges; text typed later is styled by onTextChanged instead.
            editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds a fresh span with the same kind and values, because re-adding the same object would
     * move it rather than duplicate it. Anything unmatched becomes UnderlineSpan, which holds
     * because only these five kinds reach here.
     */
    private Object copyOf(Object span) {
        if (span instanceof StyleSpan) return new StyleSpan(((StyleSpan) span).getStyle());
        if (span instanceof AbsoluteSizeSpan) return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        if (span instanceof ForegroundColorSpan) return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        if (span instanceof StrikethroughSpan) return new StrikethroughSpan();
        return new UnderlineSpan();
    }

    /**
     * 新输入的文字带上当前样式
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        // A deletion (lengthAfter 0) adds nothing, and the length check keeps the range inside the
        // text.
        if (lengthAfter <= 0 || editable == null || start + lengthAfter > editable.length()) {
            return;
        }
        // Example: inserting two characters at position 5 gives start 5 and lengthAfter 2, so each
        // active style covers 5..7.
        int end = start + lengthAfter;
        if (isBold) editable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isItalic) editable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isUnderline) editable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isStreak) editable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (fontSize > 0) editable.setSpan(new AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasFontColor) editable.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
