package com.DalleRex.dallerex.ui.richtext.html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the styled text of the rich-text editors into HTML.
 */
public class HtmlConverter {
    public static String toHtml(Spanned text, int option) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.toHtml(text, option);
        }
        return Html.toHtml(text);
    }
}
