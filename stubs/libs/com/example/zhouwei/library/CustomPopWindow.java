// Stand-in for the CustomPopWindow library (com.example.zhouwei.library): a PopupWindow around a given view, shown
// at a location and dismissed; its builder takes the view, focusable and outside touchable, and creates it.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean focusable, outsideTouchable;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }

    private final PopupWindow popup;

    private CustomPopWindow(PopupWindowBuilder b) {
        if (b.view.getParent() instanceof ViewGroup) ((ViewGroup) b.view.getParent()).removeView(b.view);
        popup = new PopupWindow(b.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable);
        popup.setOutsideTouchable(b.outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popup.dismiss();
    }
}
