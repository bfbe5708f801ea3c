/*
 * Clips an image to a rounded rectangle with per-corner radii taken from the RoundCornerImageView
 * attributes; any corner without its own radius uses the default one. onLayout caches the view
 * size, and onDraw builds a path of straight edges joined by quadratic curves, clipping the canvas
 * before the image is drawn. A view too small for its radii is drawn unclipped.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.DalleRex.dallerex.R;

public class RoundImageView extends AppCompatImageView {

    private float viewWidth;
    private float viewHeight;
    private int noRadius = 0;
    private int defaultRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Path clipping is not supported on hardware-accelerated canvases below API 18, so those
        // versions draw in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        // The indexes 0 to 4 are positions in the R.styleable.RoundCornerImageView array, so
        // changing that attribute set can change which value each index reads.
        defaultRadius = a.getDimensionPixelOffset(2, noRadius); // 默认的圆角半径
        topLeftRadius = a.getDimensionPixelOffset(1, noRadius); // 左上角圆角半径
        topRightRadius = a.getDimensionPixelOffset(4, noRadius); // 右上角圆角半径
        bottomRightRadius = a.getDimensionPixelOffset(3, noRadius); // 右下角圆角半径
        bottomLeftRadius = a.getDimensionPixelOffset(0, noRadius); // 左下角圆角半径

        // 未指定的角使用默认圆角半径
        if (noRadius == topLeftRadius) topLeftRadius = defaultRadius;
        // A corner set explicitly to 0 cannot be told from an unset one and also gets the default
        // radius.
        if (noRadius == topRightRadius) topRightRadius = defaultRadius;
        if (noRadius == bottomRightRadius) bottomRightRadius = defaultRadius;
        if (noRadius == bottomLeftRadius) bottomLeftRadius = defaultRadius;

        a.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // With top-left 20, bottom-left 10, top-right 30 and bottom-right 0, needWidth is 20 + 30
        // = 50 and needHeight is 30 + 10 = 40.
        int needWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int needHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);

        // view的宽高必须大于圆角所需面积
        if (viewWidth >= needWidth && viewHeight > needHeight) {
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
