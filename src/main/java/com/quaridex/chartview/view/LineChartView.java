/*
 * Draws a single-series line chart directly on the canvas. setData turns each ChartPoint into a
 * label and a float value. onDraw lays out the drawing area, scales the y values against the
 * largest value, and draws the labels, the path (straight or curved), an optional shaded area
 * under it, the points, optional guide lines and a value box over the last point. Each setter only
 * changes a field or paint and calls invalidate, so settings take effect on the next draw.
 */
package com.quaridex.chartview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaridex.chartview.drawtype.DrawBgType;
import com.quaridex.chartview.drawtype.DrawLineType;

import java.util.ArrayList;
import java.util.List;

import com.quaridex.chartview.model.ChartPoint;

/**
 * A line chart: one point per entry (a value over its label on the x axis), joined by straight
 * lines or a curve, with the axis, the y-axis caption and the value of the last point in a box.
 */
public class LineChartView extends View {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    /**
     * The caption is drawn at the top left. The setter turns null into an empty string so drawText
     * never receives null.
     */
    private String yLableText = "";
    private DrawBgType drawBgType;
    private int showPicResource;
    /**
     * The bitmap is decoded lazily in drawValueBox and cleared whenever the resource changes.
     */
    private Bitmap showPic;
    private DrawLineType drawLineType = DrawLineType.Draw_Line;
    /**
     * Only null versus non-null matters here: any non-null type, together with
     * needDrawConnectYDataLine, draws a vertical line from each point to the axis.
     */
    private DrawLineType drawConnectLineType;
    private boolean needDrawConnectYDataLine = true;
    private boolean needBg = true;
    /**
     * Stored in pixels; the setters convert from dp.
     */
    private float pointRadius;
    /**
     * Space reserved above the highest point so the value box fits; stored in pixels.
     */
    private float pointMarginHeight;

    public LineChartView(Context context) {
        this(context, null);
    }

    /**
     * These are the defaults: a grey 1dp axis, a blue 2dp stroke for the line, grey 12sp text, 3dp
     * points and a 20dp margin above the top point.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1));
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(sp(12));
        pointRadius = dp(3);
        pointMarginHeight = dp(20);
    }

    /**
     * Converts dp to pixels with the current display density. For example, 8dp at density 2.0
     * gives 16px.
     */
    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setyLableText(String text) {
        yLableText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawBgType(DrawBgType type) {
        drawBgType = type;
        invalidate();
    }

    /** The picture stretched behind the value box when the bg type is DrawBitmap. */
    public void setShowPicResource(int resId) {
        showPicResource = resId;
        // The cached bitmap is cleared so the next draw decodes the new resource.
        showPic = null;
        invalidate();
    }

    /** The guide line from each point down to the x axis; null draws none. */
    public void setDrawConnectLineType(DrawLineType type) {
        drawConnectLineType = type;
        invalidate();
    }

    public void setPointDefaultRadius(int radiusDp) {
        pointRadius = dp(radiusDp);
        invalidate();
    }

    public void setNeedDrawConnectYDataLine(boolean need) {
        needDrawConnectYDataLine = need;
        invalidate();
    }

    /** Colour of the line that joins the points. */
    public void setConnectLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Fills the area under the line with a light shade of its colour. */
    public void setNeedBg(boolean need) {
        needBg = need;
        invalidate();
    }

    /** Colour of the axis and of the texts. */
    public void setAxisColor(int color) {
        axisPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setDrawLineType(DrawLineType type) {
        // A null type falls back to straight segments.
        drawLineType = type == null ? DrawLineType.Draw_Line : type;
        invalidate();
    }

    /** Room kept above the highest point, in dp. */
    public void setPointMarginHeight(int marginDp) {
        pointMarginHeight = dp(marginDp);
        invalidate();
    }

    /** Takes each entry's value (a number; anything else counts as 0) and its x-axis label. */
    public void setData(ArrayList<ChartPoint> data) {
        labels.clear();
        values.clear();
        if (data != null) {
            for (ChartPoint point : data) {
                labels.add(point.labelText());
                // A value that is not a number is stored as 0 but still gets its label and its
                // place on the x axis.
                values.add(parse(point.valueText()));
            }
        }
        // requestLayout is called as well as invalidate.
        requestLayout();
        invalidate();
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public void setDefaultTextSize(int textSizeSp) {
        textPaint.setTextSize(sp(textSizeSp));
        invalidate();
    }

    /** Drops the points shown so far; the next setData draws afresh. */
    public void clearData() {
        labels.clear();
        values.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size stands in for the line height in every layout calculation below.
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        // Above the plot area, room is kept for two lines of text for the caption, plus the point
        // margin.
        float top = getPaddingTop() + textHeight * 2 + pointMarginHeight;
        // Below the axis, room is kept for two lines of text for the x labels.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        canvas.drawText(yLableText, left, getPaddingTop() + textHeight, textPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        int count = values.size();
        // With no data, or a view too small for a plot area, only the caption and the axis are
        // drawn.
        if (count == 0 || right <= left || bottom <= top) {
            return;
        }
        // max starts at 0, so a negative value never becomes the scale; if no value is above 0,
        // every point is drawn on the axis.
        float max = 0f;
        for (float v : values) {
            max = Math.max(max, v);
        }
        // Points are spread evenly from left to right. A single point has no step and is centred
        // instead.
        float step = count > 1 ? (right - left) / (count - 1) : 0f;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = count > 1 ? left + step * i : (left + right) / 2;
            // A value is scaled against the largest one. With values 2 and 4, the 4 sits at top
            // and the 2 halfway between top and bottom.
            ys[i] = max > 0 ? bottom - (bottom - top) * values.get(i) / max : bottom;
            float labelWidth = textPaint.measureText(labels.get(i));
            // Each label is centred under its point, with its baseline one and a half text heights
            // below the axis.
            canvas.drawText(labels.get(i), xs[i] - labelWidth / 2, bottom + textHeight * 1.5f, textPaint);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            if (drawLineType == DrawLineType.Draw_Curve) {
                // Both control points sit at the horizontal midpoint, one at each end's height, so
                // the curve leaves and enters every point flat.
                float midX = (xs[i - 1] + xs[i]) / 2;
                line.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (needBg) {
            // The shaded area copies the line and closes it down to the axis, so it follows the
            // straight or curved shape exactly.
            Path area = new Path(line);
            area.lineTo(xs[count - 1], bottom);
            area.lineTo(xs[0], bottom);
            area.close();
            bgPaint.setColor(linePaint.getColor());
            // setColor also sets the alpha from the colour, so setAlpha must come after it; 48 of
            // 255 gives a faint fill.
            bgPaint.setAlpha(48);
            canvas.drawPath(area, bgPaint);
        }
        canvas.drawPath(line, linePaint);
        // A copy of the line paint is used so that switching to FILL for the dots does not turn
        // the line itself into a filled shape.
        Paint pointPaint = new Paint(linePaint);
        pointPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            if (needDrawConnectYDataLine && drawConnectLineType != null) {
                canvas.drawLine(xs[i], ys[i], xs[i], bottom, axisPaint);
            }
            canvas.drawCircle(xs[i], ys[i], pointRadius, pointPaint);
        }
        // Only the last point gets a value box.
        drawValueBox(canvas, xs[count - 1], ys[count - 1], values.get(count - 1), textHeight);
    }

    private void drawValueBox(Canvas canvas, float x, float y, float value, float textHeight) {
        // Whole values are shown without a fraction: 5.0 becomes "5", while 5.5 stays "5.5".
        String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        float width = textPaint.measureText(text) + dp(12);
        // The box sits just above the dot, separated from it by the point radius plus 4dp.
        float boxBottom = y - pointRadius - dp(4);
        // The box is clamped horizontally so it stays inside the view when the last point is near
        // the right edge.
        float boxLeft = Math.max(0, Math.min(x - width / 2, getWidth() - width));
        Rect box = new Rect((int) boxLeft, (int) (boxBottom - textHeight - dp(8)), (int) (boxLeft + width), (int) boxBottom);
        if (drawBgType == DrawBgType.DrawBitmap && showPicResource != 0) {
            // The resource is decoded only on the first draw after it was set, then reused.
            if (showPic == null) {
                showPic = BitmapFactory.decodeResource(getResources(), showPicResource);
            }
            if (showPic != null) {
                canvas.drawBitmap(showPic, null, box, null);
            }
        }
        // The value text sits inside the box with 6dp of inset from its left and bottom edges.
        canvas.drawText(text, box.left + dp(6), box.bottom - dp(6), textPaint);
    }
}
