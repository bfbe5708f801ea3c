/*
 * Draws the image and then, below 100 percent, a translucent black band from the progress line to
 * the bottom, with the percentage text centred over it.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with an upload progress overlay: the part not yet sent is dimmed, and the percentage shows
 * in the middle.
 */
public class ProcessImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be set from an upload thread, not only from the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        paint.setColor(0x99000000);
        // The band starts at progress percent of the height: on a 200-pixel view at 30 percent it
        // covers y 60 to 200.
        canvas.drawRect(0, getHeight() * progress / 100f, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        String text = progress + "%";
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, getHeight() / 2f, paint);
    }
}
