/*
 * An ImageSpan whose draw places the drawable so that its vertical middle sits at the middle of
 * the font's ascent-to-descent band rather than on the baseline.
 */
package com.DalleRex.dallerex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Center the drawable vertically on the text line
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // The save and restore keep the translation from shifting whatever the canvas draws after
        // this span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
