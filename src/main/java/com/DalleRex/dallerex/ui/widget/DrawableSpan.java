package com.DalleRex.dallerex.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * An image span centred on its line of text.
 */
public class DrawableSpan extends CenteredImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
