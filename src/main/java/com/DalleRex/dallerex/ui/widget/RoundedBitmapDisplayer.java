/*
 * Displays Universal Image Loader bitmaps with rounded corners. display wraps each bitmap in a
 * RoundedBitmapDrawable that carries the displayer's radius and corner flags. The drawable paints
 * through a bitmap shader that onBoundsChange scales to fill its bounds. It first draws one
 * rounded rectangle and then covers each corner whose flag bit is clear with a square patch.
 */
package com.DalleRex.dallerex.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer
        implements BitmapDisplayer {
    /**
     * The radius is in pixels and passed on as given. The flag bits are 1 for top-left, 2 for
     * top-right, 4 for bottom-left and 8 for bottom-right, and a set bit keeps that corner
     * rounded.
     */
    protected int cornerRadius;
    protected int cornerFlags;

    public RoundedBitmapDisplayer(int cornerRadius, int flags) {
        this.cornerRadius = cornerRadius;
        this.cornerFlags = flags;
    }

    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only image-view targets are accepted; anything else throws before a drawable is built.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap, this.cornerRadius, this.cornerFlags));
    }

    public static class RoundedBitmapDrawable
            extends Drawable {
        protected final float cornerRadius;
        /**
         * A local-space rectangle the size of the drawable, with its origin at zero.
         */
        protected final RectF bounds = new RectF();
        protected final BitmapShader shader;
        protected final RectF bitmapRect;
        protected final Paint paint;
        private int cornerFlags;

        public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius, int flags) {
            this.cornerRadius = cornerRadius;
            this.cornerFlags = flags;
            // Drawing goes through a shader rather than a scaled copy, so the same source pixels
            // are painted at whatever size the bounds give.
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapRect = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setShader(this.shader);
        }

        public void draw(Canvas canvas) {
            RectF bounds = this.bounds;
            float cornerRadius = this.cornerRadius;

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.paint);
            // Corners whose bit is not set in cornerFlags are painted over to stay square
            int square = this.cornerFlags ^ 0xF;
            if ((square & 0x1) != 0)
                canvas.drawRect(0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.paint);
            if ((square & 0x2) != 0)
                canvas.drawRect(this.bounds.right - this.cornerRadius, 0.0F, this.bounds.right, this.cornerRadius, this.paint);
            if ((square & 0x4) != 0)
                canvas.drawRect(0.0F, this.bounds.bottom - this.cornerRadius, this.cornerRadius, this.bounds.bottom, this.paint);
            if ((square & 0x8) != 0)
                canvas.drawRect(this.bounds.right - this.cornerRadius, this.bounds.bottom - this.cornerRadius, this.bounds.right, this.bounds.bottom, this.paint);
        }

        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The bounds offset is dropped, so drawing happens at the canvas origin in a rectangle
            // of the new size.
            this.bounds.set(0.0F, 0.0F, bounds.width(), bounds.height());

            Matrix matrix = new Matrix();
            // FILL stretches each axis independently, so aspect ratio is not kept. For example, a
            // 200x100 bitmap in 400x400 bounds is scaled by 2 in x and by 4 in y.
            matrix.setRectToRect(this.bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
            this.shader.setLocalMatrix(matrix);
        }

        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        public void setColorFilter(ColorFilter cf) {
            this.paint.setColorFilter(cf);
        }

        /**
         * Translucent because the rounded corners leave transparent pixels.
         */
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
