/*
 * A block view with an icon, a name, an optional action label and an optional description. It is
 * filled from XML attributes and can be updated through setters. The two-argument constructor
 * inflates the lump layout and applies the styleable attributes. The one-argument constructor
 * skips both, leaving every view field null. Unlike the list row, the action and description texts
 * stay hidden unless their flags are set to true.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class MineListItemLumpLayout extends RelativeLayout {

    ImageView icon;
    TextView actText;
    TextView desText;
    TextView nameText;

    public MineListItemLumpLayout(Context context) {
        super(context);
    }

    public MineListItemLumpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_list_lump,
                this, true);
        icon = findViewById(R.id.icon);
        actText = findViewById(R.id.lump_act_name);
        nameText = findViewById(R.id.lump_name);
        desText = findViewById(R.id.lump_des);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MineListItemLumpLayout);
        if (ta != null) {
            // Without an icon attribute the icon gets R.mipmap.shanchu.
            int resId = ta.getResourceId(3, R.mipmap.shanchu);
            if (resId != -1){
                icon.setImageResource(resId);
            }

            String act = ta.getString(1);
            if (!TextUtils.isEmpty(act)){
                actText.setText(act);
            }

            String name = ta.getString(4);
            if (!TextUtils.isEmpty(name)){
                nameText.setText(name);
            }

            String des = ta.getString(2);
            if (!TextUtils.isEmpty(des)){
                desText.setText(des);
            }

            // The attribute is read as a resource id, so a literal color value returns the default
            // id and the description falls back to R.color.text_gray.
            int colorId = ta.getResourceId(0, R.color.text_gray);
            if (colorId != -1) {
                desText.setTextColor(getResources().getColor(colorId));
            }
            // Both flags default to false, so XML must enable the action and description texts
            // explicitly.
            if (ta.getBoolean(5,false)) {
                actText.setVisibility(View.VISIBLE);
            } else {
                actText.setVisibility(View.GONE);
            }
            if (ta.getBoolean(6,false)) {
                desText.setVisibility(View.VISIBLE);
            } else {
                desText.setVisibility(View.GONE);
            }
            ta.recycle();
        }
    }

    public void setLumpImg(int resId){
        icon.setImageResource(resId);
    }

    /**
     * Visibility and text are set together, and the text is replaced even when hiding.
     */
    public void setShowAct(boolean flag , String actName){
        actText.setVisibility(flag ? VISIBLE : GONE);
        actText.setText(actName);
    }

    public void setLumpName(String lumpName){
        nameText.setText(lumpName);
    }

    public void setLumpDes(String lumpDes){
        desText.setText(lumpDes);
    }

}
