// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar): a column of index letters; touching one selects it (with lazy
// respond, only when the finger lifts) and tells the listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private String[] items = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private boolean lazyRespond;
    private OnSelectIndexItemListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... items) {
        this.items = items;
        invalidate();
    }

    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return items.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / items.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < items.length; i++) {
            // The touched letter is only drawn bold in this stub, unlike WaveSideBar, which bends
            // the letters around the finger in a wave and enlarges the selected one.
            paint.setFakeBoldText(i == current);
            canvas.drawText(items[i], getWidth() / 2f, getPaddingTop() + h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        if (h <= 0) return false;
        int index = Math.max(0, Math.min(items.length - 1, (int) ((event.getY() - getPaddingTop()) / h)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    invalidate();
                    if (!lazyRespond && listener != null) listener.onSelectIndexItem(items[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (lazyRespond && listener != null) listener.onSelectIndexItem(items[index]);
                current = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
