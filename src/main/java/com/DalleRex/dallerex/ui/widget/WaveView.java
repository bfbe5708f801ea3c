/*
 * Keeps the last 100 samples in a list and draws each one as a vertical line centred on the
 * middle. The line's length is scaled by the sample's magnitude, and the newest sample is at the
 * right edge.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Draws the latest recorded samples as a waveform, newest on the right.
 */
public class WaveView extends View {
    private static final int MAX_SAMPLES = 100;
    private final LinkedList<Short> samples = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2E7DD7);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addSample(short sample) {
        // addSample and onDraw both lock the list, so a sample added from another thread never
        // changes it in the middle of a draw.
        synchronized (samples) {
            samples.add(sample);
            if (samples.size() > MAX_SAMPLES) {
                samples.removeFirst();
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) MAX_SAMPLES;
        float mid = getHeight() / 2f;
        synchronized (samples) {
            // With 40 samples on a 500-pixel view the step is 5, so drawing starts at x 300.
            float x = getWidth() - samples.size() * step;
            for (short s : samples) {
                // A sample of 16384 reaches about halfway to the top and bottom edges.
                float h = Math.abs(s) / (float) Short.MAX_VALUE * mid;
                canvas.drawLine(x, mid - h, x, mid + h, paint);
                x += step;
            }
        }
    }
}
