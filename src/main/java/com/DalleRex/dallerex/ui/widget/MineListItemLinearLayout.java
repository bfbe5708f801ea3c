/*
 * A settings-style row with a left icon and label, a right text and right icon, and a bottom
 * divider. It is set up from XML attributes and can be changed later through setters. The
 * two-argument constructor inflates the row layout into this view and applies the styleable
 * attributes. The one-argument constructor does neither, so every view field stays null and any
 * setter or getRightText would then throw.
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
import com.DalleRex.dallerex.utils.BitmapUtils;

public class MineListItemLinearLayout extends RelativeLayout {

    ImageView leftIcon;
    TextView leftText;
    TextView rightText;
    ImageView rightIcon;
    View bottomLine;

    public MineListItemLinearLayout(Context context) {
        super(context);
    }

    public MineListItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }


    public String getRightText() {
        // Surrounding whitespace is trimmed, so a value shown as " 12 " is returned as "12".
        return rightText.getText().toString().trim();
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_list_item,
                this, true);
        leftIcon = findViewById(R.id.left_iv);
        leftText = findViewById(R.id.left_tv);
        rightIcon = findViewById(R.id.right_iv);
        rightText = findViewById(R.id.right_tv);
        bottomLine = findViewById(R.id.bottom_view);

        // The numbers passed to ta are positions in the R.styleable.MineListItemLinearLayout
        // array. Adding or removing an attribute in that styleable can shift them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MineListItemLinearLayout);
        if (ta != null) {
            // Without this attribute the left icon gets R.mipmap.sousuo.
            int id = ta.getResourceId(0, R.mipmap.sousuo);
            if (id != -1) {
                leftIcon.setImageResource(id);
            }
            String leftContent = ta.getString(1);
            if (!TextUtils.isEmpty(leftContent)) {
                leftText.setText(leftContent);
            }
            String rightContent = ta.getString(4);
            if (!TextUtils.isEmpty(rightContent)) {
                rightText.setText(rightContent);
            }
            // A value of exactly 13 counts as unset and keeps the layout's own size. Any other
            // value is applied in sp, so 15 sets 15sp.
            int textSize = ta.getInteger(3, 13);
            if (textSize != 13) {
                rightText.setTextSize(textSize);
            }
            // The color is always applied, falling back to R.color.text_gray when the attribute is
            // absent.
            int color = ta.getColor(5, context.getResources().getColor(R.color.text_gray));
            rightText.setTextColor(color);
            int ids = ta.getResourceId(2, R.mipmap.icon_youzhehao);
            if (ids != -1) {
                rightIcon.setImageResource(ids);
            }
            // All three visibility flags default to true, so the divider and both icons show
            // unless XML turns them off.
            if (ta.getBoolean(6, true)) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

            if (ta.getBoolean(7, true)) {
                leftIcon.setVisibility(View.VISIBLE);
            } else {
                leftIcon.setVisibility(View.GONE);
            }

            if (ta.getBoolean(8, true)) {
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
            }
            // The array goes back to the system here and must not be read afterwards.
            ta.recycle();
        }
    }

    /**
     * This also forces the icon visible, undoing a hidden setting from XML.
     */
    public void setLeftImg(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }


    /**
     * A null or empty path is ignored, leaving the current icon and its visibility unchanged.
     */
    public void setLeftImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            BitmapUtils.INSTANCE.showRoundImage(leftIcon,path);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(String msg) {
        leftText.setText(msg);
    }

    public void setRightText(String msg) {
        rightText.setText(msg);
    }
    public void setRightTextColor(int color){
        rightText.setTextColor(color);
    }

    public void setShowBottomLine(boolean flag) {
        bottomLine.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setShowRightText(boolean flag) {
        rightText.setVisibility(flag ? VISIBLE : GONE);
    }


}
