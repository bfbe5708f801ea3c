package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose look follows its pressed and enabled states through its background selector.
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
