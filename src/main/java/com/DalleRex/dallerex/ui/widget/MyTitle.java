/*
 * A title bar with a back image, title text, search box, right texts, right and extra images, and
 * a bottom divider. It is configured from XML attributes and then through setters. Both
 * constructors inflate the layout and run the same setup, so unlike the list rows it also works
 * when built in code. Setup first calls setBgColor(Color.WHITE), which resets the left image to
 * R.mipmap.left_back and shows it; attributes may then override images, title, right text and
 * visibilities. Callers attach their own listeners to each part.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class MyTitle extends RelativeLayout implements View.OnClickListener {
    private ImageView extraImage;
    private ImageView leftImage;
    private TextView rightText;
    private TextView rightText2;
    private TextView searchText;
    private TextView titleText;
    private ImageView rightImage;
    private View bottomLine;
    private View titleBar;
    private LinearLayout searchLayout;


    public MyTitle(Context context) {
        super(context);
        // With null attrs the styled read yields only the defaults below. The bar then shows the
        // back image and divider and hides the extra image, right image and right text.
        initView(context, null);
    }

    public MyTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it, which is why the lookups
        // below find the child views.
        LayoutInflater.from(context).inflate(R.layout.layout_my_title, this);

        titleText = findViewById(R.id.title_text);
        leftImage = findViewById(R.id.left_img);
        rightImage = findViewById(R.id.right_img);
        searchLayout = findViewById(R.id.title_search_layout);
        searchText = findViewById(R.id.title_search_tv);
        titleBar = findViewById(R.id.title_bar);
        rightText = findViewById(R.id.right_tv);
        rightText2 = findViewById(R.id.right_tv2);
        extraImage = findViewById(R.id.extra_image);
        bottomLine = findViewById(R.id.bottom_view);

        // This runs before the attributes are read, so their left-image and visibility values win
        // over the reset it performs.
        setBgColor(Color.WHITE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        if (ta != null) {
            // The left image is always set, defaulting to R.mipmap.left_back.
            int id = ta.getResourceId(1, R.mipmap.left_back);
            leftImage.setImageResource(id);
            int id1 = ta.getResourceId(2, -1);

            if (id1 != -1) {
                extraImage.setImageResource(id1);
            }

            String title = ta.getString(9);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            String text = ta.getString(7);
            if (!TextUtils.isEmpty(text)) {
                rightText.setText(text);
            }
            // A default of -1 marks an absent attribute, and the image then keeps what the layout
            // gave it.
            int rightid = ta.getResourceId(5, -1);

            if (rightid != -1) {
                rightImage.setImageResource(rightid);
            }

            boolean isShowLine = ta.getBoolean(0,true);
            bottomLine.setVisibility(isShowLine ? VISIBLE : GONE);

            boolean isShowImage1 = ta.getBoolean(3, false);
            extraImage.setVisibility(isShowImage1 ? VISIBLE : GONE);

            boolean isShowLeftImg = ta.getBoolean(4, true);
            leftImage.setVisibility(isShowLeftImg ? VISIBLE : GONE);

            boolean isShowRightImg = ta.getBoolean(6, false);
            rightImage.setVisibility(isShowRightImg ? VISIBLE : GONE);

            boolean isShowRightText = ta.getBoolean(8, false);
            // rightText2 and the search box are not configured here; they keep the layout's state
            // until a setter changes them.
            rightText.setVisibility(isShowRightText ? VISIBLE : GONE);
            ta.recycle();

        }
    }

    public void setSearchVisible(boolean flag) {
        searchLayout.setVisibility(flag ? VISIBLE : GONE);
    }

    public String getTitle() {
        return this.titleText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Only the bar background takes the color, and the title color stays fixed. The left image is
     * re-shown and reset to the back icon, so a later call undoes setShowLeftImg(false).
     */
    public void setBgColor(int color) {
        titleBar.setBackgroundColor(color);
        titleText.setTextColor(getResources().getColor(R.color.message_text_normal));
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.left_back);
    }

    public void setImageOnClick(View.OnClickListener img_listener) {
        extraImage.setOnClickListener(img_listener);
    }

    public void setLeftImage(int id) {
    }

    public void setLeftImageOnClick(View.OnClickListener left_listener) {
        leftImage.setOnClickListener(left_listener);
    }

    public void setRightImageOnClick(View.OnClickListener left_listener) {
        rightImage.setOnClickListener(left_listener);
    }

    public void setRightImg(int id) {
        this.rightImage.setImageResource(id);
    }

    public void setRightSize(float size) {
        this.rightText.setTextSize(size);
    }

    public void setRightText(String title) {
        this.rightText.setText(title);
    }

    public void setRightText2(String title) {
        this.rightText2.setText(title);
    }

    public void setRightTextColor(int color) {
        this.rightText.setTextColor(color);
    }

    public void setRightTv2OnClick(View.OnClickListener Listener) {
        this.rightText2.setOnClickListener(Listener);
    }

    public void setRightTvOnClick(View.OnClickListener right_listener) {
        this.rightText.setOnClickListener(right_listener);
    }

    public void setSearchListener(View.OnClickListener listener) {
        this.searchLayout.setOnClickListener(listener);
    }

    public void setSearchText(String title) {
        // A null or empty title falls back to the fixed default text.
        if (TextUtils.isEmpty(title)) {
            searchText.setText("示例应用");
            return;
        }
        this.searchText.setText(title);
    }


    public void setShowImage1(boolean flag) {
        this.extraImage.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setShowLeftImg(boolean isShow) {
        this.leftImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowRightImg(boolean isShow) {
        this.rightImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        // Titles longer than 12 UTF-16 chars are cut to the first 12 plus "...", so a 15-char
        // title shows as 15 chars. The title must not be null.
        if (title.length() > 12) {
            titleText.setText(title.substring(0, 12) + "...");
        } else {
            titleText.setText(title);
        }
    }
}
