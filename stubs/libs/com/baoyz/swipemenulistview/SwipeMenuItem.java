// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): one button of a row's swipe menu (title size in sp,
// width in px).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    final Context context;
    String title;
    Drawable background;
    int titleColor = 0xFF000000;
    int titleSize = 14;
    int width = 150;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setWidth(int px) {
        width = px;
    }
}
