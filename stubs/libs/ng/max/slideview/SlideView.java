// Stand-in for SlideView (ng.max.slideview): a track with a knob; dragging the knob to the end tells the listener,
// then the knob goes back.
package ng.max.slideview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlideView extends FrameLayout {
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final TextView label;
    private final View knob;
    private OnSlideCompleteListener listener;
    private float downX;

    public SlideView(Context context) {
        this(context, null);
    }

    /**
     * This stub gives the track, knob and label fixed colours and text and passes attrs only to
     * FrameLayout, so the sv_ styling attributes that the library's SlideView reads from layout
     * XML have no effect here.
     */
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDDDDD);
        label = new TextView(context);
        label.setText("向右滑动");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        knob = new View(context);
        knob.setBackgroundColor(Color.WHITE);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        addView(knob, new LayoutParams(size, LayoutParams.MATCH_PARENT));
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setTextSize(int sp) {
        label.setTextSize(sp);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float end = getWidth() - knob.getWidth();
        float x = Math.max(0, Math.min(end, event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                knob.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knob.setTranslationX(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && end > 0 && x >= end && listener != null) {
                    listener.onSlideComplete(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
