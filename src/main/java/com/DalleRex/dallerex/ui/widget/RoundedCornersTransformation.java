/*
 * A Glide bitmap transformation that redraws each bitmap at its own size with corners rounded by a
 * fixed pixel radius converted from dp. The requested output size is not used, and getId folds the
 * rounded radius into the cache key.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Per instance, so each transformation keeps its own radius, including the value
     * used in getId.
     */
    private final float radius;

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Converted with the system display density; for example, 5 dp at density 3 gives 15
        // pixels.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public RoundedCornersTransformation(Context context) {
        this(context, 5);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
        // A null input is passed straight through as null.
        if (null == bitmap) {
            return null;
        }
        // A pooled ARGB_8888 bitmap of the same size is reused when the pool has one; otherwise a
        // new one is allocated.
        Bitmap b = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == b) {
            b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The shader fills only the rounded rectangle from the source, and nothing is drawn onto
        // the target outside the corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return b;
    }

    @Override
    public String getId() {
        // For example, a radius of 15 gives the class name followed by 15. Radii that round to the
        // same integer share an id.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return roundCorners(pool, bitmap);
    }
}
