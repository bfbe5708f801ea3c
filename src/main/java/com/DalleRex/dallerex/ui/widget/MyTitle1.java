/*
 * A title bar variant that reads no custom XML attributes. Both constructors inflate
 * layout_my_title1, look up the title, back image, right image, search box and two right texts,
 * then apply setBgColor(Color.WHITE). Everything else is set through setters after construction.
 * Compared with MyTitle, the bar here is a LinearLayout and there is no divider, no extra image
 * and no right-text-size setter.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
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

public class MyTitle1 extends RelativeLayout implements View.OnClickListener {
    private TextView rightText;
    private TextView rightText2;
    private TextView searchText;
    private TextView titleText;
    private ImageView leftImage;
    private ImageView rightImage;
    private LinearLayout searchLayout;
    private LinearLayout titleBar;

    public MyTitle1(Context context) {
        super(context);
        initView(context);
    }

    public MyTitle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs reaches only the superclass, so custom attributes on this view have no effect.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_my_title1, this);

        titleText = findViewById(R.id.title_text);
        leftImage = findViewById(R.id.left_img);
        rightImage = findViewById(R.id.right_img);
        searchLayout = findViewById(R.id.title_search_layout);
        searchText = findViewById(R.id.title_search_tv);
        // titleBar is declared as LinearLayout, so the layout's title_bar must be one or this
        // assignment throws a cast error.
        titleBar = findViewById(R.id.title_bar);
        rightText = findViewById(R.id.right_tv);
        rightText2 = findViewById(R.id.right_tv2);

        setBgColor(Color.WHITE);
    }

    public String getTitle() {
        return this.titleText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Only the bar background uses the color, and the title color stays fixed. The left image is
     * shown and reset to the back icon, which overrides an earlier setShowLeftImg(false).
     */
    public void setBgColor(int color) {
        titleBar.setBackgroundColor(color);
        titleText.setTextColor(getResources().getColor(R.color.message_text_normal));
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.left_back);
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
        // Null or empty input shows the fixed default text instead.
        if (TextUtils.isEmpty(title)) {
            searchText.setText("示例应用");
            return;
        }
        this.searchText.setText(title);
    }

    public void setShowLeftImg(boolean isShow) {
        this.leftImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowRightImg(boolean isShow) {
        this.rightImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        // Titles over 12 UTF-16 chars become the first 12 plus "...", so 20 chars show as 15. A
        // null title throws here.
        if (title.length() > 12) {
            titleText.setText(title.substring(0, 12) + "...");
        } else {
            titleText.setText(title);
        }
    }
}
