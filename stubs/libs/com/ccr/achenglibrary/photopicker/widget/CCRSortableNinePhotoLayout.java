// Stand-in for the CCR nine-photo layout (com.ccr.achenglibrary): a three-column grid of the given photo paths, each
// with a delete mark, and a "+" tile while adding is enabled; taps go to the delegate.
package com.ccr.achenglibrary.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CCRSortableNinePhotoLayout extends ViewGroup {
    public interface Delegate {
        void onClickNinePhotoItem(CCRSortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickAddNinePhotoItem(CCRSortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(CCRSortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);
    }

    private static final int COLUMNS = 3, MAX = 9;
    private ArrayList<String> data = new ArrayList<>();
    private boolean plusEnable = true;
    private Delegate delegate;
    private final int spacing;

    public CCRSortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public CCRSortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows these paths; the layout keeps this list and removes from it. */
    public void setData(ArrayList<String> data) {
        this.data = data != null ? data : new ArrayList<>();
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        rebuild();
    }

    public void removeItem(int position) {
        data.remove(position);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String model = data.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            Glide.with(getContext()).load(model).into(image);
            image.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, model, data);
            });
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickDeleteNinePhotoItem(this, v, position, model, data);
            });
            int d = spacing * 5;
            cell.addView(delete, new FrameLayout.LayoutParams(d, d, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        if (plusEnable && data.size() < MAX) {
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(32);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(0xFFEEEEEE);
            plus.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickAddNinePhotoItem(this, v, data.size(), data);
            });
            addView(plus);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(side, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows * side + Math.max(0, rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int y = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
