package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image shown inside a chat bubble; the bubble outline comes from its background.
 */
public class BubbleImageView extends ImageView {

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
