package com.DalleRex.dallerex.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * An image span centred on its line of text.
 */
public class CenterAlignImageSpan extends CenteredImageSpan {
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }
}
