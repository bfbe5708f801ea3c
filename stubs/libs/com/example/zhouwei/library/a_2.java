// Stand-in for the CustomPopWindow library (com.example.zhouwei.library) under its obfuscated names: a PopupWindow
// around a given view (l = showAtLocation, k = dismiss); its builder c_2 takes d = the view, c = focusable,
// b = outside touchable, a = create.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class a_2 {
    public static class c_2 {
        private final Context context;
        private View view;
        private boolean focusable, outsideTouchable;

        public c_2(Context context) {
            this.context = context;
        }

        public c_2 d(View view) {
            this.view = view;
            return this;
        }

        public c_2 c(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public c_2 b(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private final PopupWindow popup;

    private a_2(c_2 b) {
        if (b.view.getParent() instanceof ViewGroup) ((ViewGroup) b.view.getParent()).removeView(b.view);
        popup = new PopupWindow(b.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable);
        popup.setOutsideTouchable(b.outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public a_2 l(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void k() {
        popup.dismiss();
    }
}
