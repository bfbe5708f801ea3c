/*
 * A RelativeLayout that inflates a three-row key/value layout and configures it from XML
 * attributes: key texts, key and value colours, how many rows show and whether the divider shows.
 * Setters change each key and value text afterwards. Only the two-argument constructor inflates
 * the layout and fills the view fields. The setters therefore need a view built from XML or with
 * an AttributeSet.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class CustomLinearLayout extends RelativeLayout {


    LinearLayout line2;
    LinearLayout line3;
    TextView key1Text;
    TextView key2Text;
    TextView key3Text;
    TextView value1Text;
    TextView value2Text;
    TextView value3Text;
    View divider;

    public CustomLinearLayout(Context context) {
        super(context);

    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated rows become children of this view and findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_customlinear, this,true);
        LinearLayout line1 = (LinearLayout) findViewById(R.id.line1);
        line2 = (LinearLayout) findViewById(R.id.line2);
        line3 = (LinearLayout) findViewById(R.id.line3);
        key1Text = (TextView) findViewById(R.id.key1);
        key2Text = (TextView) findViewById(R.id.key2);
        key3Text = (TextView) findViewById(R.id.key3);
        value1Text = (TextView) findViewById(R.id.value1);
        value2Text = (TextView) findViewById(R.id.value2);
        value3Text = (TextView) findViewById(R.id.value3);
        divider = findViewById(R.id.dividerline);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);
        if (typedArray != null) {
            //set key1
            String key_1 = typedArray.getString(R.styleable.CustomLinearLayout_key_1);
            // A missing or empty attribute leaves the text defined in the layout.
            if (!TextUtils.isEmpty(key_1)) {
                key1Text.setText(key_1);
            }
            //set key2
            String key_2 = typedArray.getString(R.styleable.CustomLinearLayout_key_2);
            if (!TextUtils.isEmpty(key_2)) {
                key2Text.setText(key_2);
            }
            //set key3
            String key_3 = typedArray.getString(R.styleable.CustomLinearLayout_key_3);
            if (!TextUtils.isEmpty(key_3)) {
                key3Text.setText(key_3);
            }
            //set key textColor
            int keyTextColor = typedArray.getColor(R.styleable.CustomLinearLayout_keyText_color,
                    Color.GRAY);
            // A colour explicitly set to 0 (fully transparent black) is skipped, so the layout's
            // own key colours remain. When the attribute is absent, the GRAY default is applied.
            if (keyTextColor != 0) {
                key1Text.setTextColor(keyTextColor);
                key2Text.setTextColor(keyTextColor);
                key3Text.setTextColor(keyTextColor);
            }
            //set value textColor
            int valueTextColor = typedArray.getColor(R.styleable.CustomLinearLayout_valueText_color,
                    Color.parseColor("#000000"));
            if (valueTextColor != 0) {
                value1Text.setTextColor(valueTextColor);
                value2Text.setTextColor(valueTextColor);
                value3Text.setTextColor(valueTextColor);
            }
            //set showLine
            int showLine = typedArray.getInt(R.styleable.CustomLinearLayout_show_line, 3);
            setShowNum2(showLine);
            //set dividerShow
            boolean dividerShow = typedArray.getBoolean(R.styleable.CustomLinearLayout_divider_show, true);
            if(dividerShow){
                divider.setVisibility(View.VISIBLE);
            }
            else{
                divider.setVisibility(View.GONE);
            }
            // The TypedArray goes back to the system pool here and must not be read afterwards.
            typedArray.recycle();
        }
    }

    /**
     * set key1
     *
     * @param text
     */
    public void setKey1(String text) {
        key1Text.setText(text);
    }

    /**
     * set key2
     *
     * @param text
     */
    public void setKey2(String text) {
        key2Text.setText(text);
    }

    /**
     * set key3
     *
     * @param text
     */
    public void setKey3(String text) {
        key3Text.setText(text);
    }

    /**
     * 展示
     * 1:1 layout
     * 2:2 layout
     * 3;3 layout
     *
     * @param type
     */
    public void setShowNum2(int type) {
        // INVISIBLE keeps the hidden rows' space in the layout. Nothing here makes a row visible
        // again, so calling with 3 after 1 leaves rows 2 and 3 hidden, and values other than 1 or
        // 2 change nothing.
        if (type == 1) {
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            line3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * set value1
     *
     * @param text
     */
    public void setValue1(String text) {
        value1Text.setText(text);
    }

    /**
     * set value2
     *
     * @param text
     */
    public void setValue2(String text) {
        value2Text.setText(text);
    }

    /**
     * set value3
     *
     * @param text
     */
    public void setValue3(String text) {
        value3Text.setText(text);
    }
}
