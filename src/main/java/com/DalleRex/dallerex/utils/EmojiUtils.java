/*
 * Scans a text view's current text for bracketed codes and looks each one up in the emotion map.
 * Every match that has a drawable gets a centred image span sized to 1.2 times the text size.
 * replaceEmoji, bind, setEmojiText and attachTo only call apply.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.DalleRex.dallerex.ui.chat.EmotionUtils;
import com.DalleRex.dallerex.ui.widget.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emotion codes ("[微笑]") in a text view's text as their images.
 */
public class EmojiUtils {
    private static final EmojiUtils INSTANCE = new EmojiUtils();
    /**
     * A code is one or more CJK ideographs or word characters inside square brackets.
     */
    private static final Pattern CODE = Pattern.compile("\\[([一-龥\\w])+\\]");

    public static EmojiUtils getInstance() {
        return INSTANCE;
    }

    /** Replaces each known code in the view's current text by its image, keeping other spans. */
    public void apply(Context context, TextView textView) {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = CODE.matcher(text);
        boolean found = false;
        // A text size of 20 pixels gives 24-pixel square images.
        int size = (int) (textView.getTextSize() * 1.2f);
        while (matcher.find()) {
            Integer resId = EmotionUtils.EMOTION_STATIC_MAP.get(matcher.group());
            // Codes missing from the map, or whose drawable cannot be loaded, stay as plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new CenteredImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        // The text is set only when something matched, leaving the view untouched otherwise.
        if (found) {
            textView.setText(spannable);
        }
    }

    public void replaceEmoji(Context context, TextView textView) {
        apply(context, textView);
    }

    public void bind(Context context, TextView textView) {
        apply(context, textView);
    }

    public void setEmojiText(Context context, TextView textView) {
        apply(context, textView);
    }

    public void attachTo(Context context, TextView textView) {
        apply(context, textView);
    }
}
