/*
 * Builds a full-screen PopupWindow that shows one rounded image loaded from a URL over a dimmed
 * background, and sizes the image from a type code and the caller's width and height. A tap on the
 * back area dismisses the window. A tap on the image dismisses it and then forwards the click to
 * the caller's listener. The caller shows the returned window itself.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.utils.BitmapUtils;

public class ImagePopup {
    private static PopupWindow popupWindow;
    private static View.OnClickListener clickListener;
    /**
     * Each call builds its own window and keeps its own listener. The click handlers dismiss
     * the window built by that call.
     */
    public static PopupWindow createImagePopup(Context context, int type, int width, int height, String url, View.OnClickListener onClickListener) {
        // Captured as a final local so the anonymous image click handler below can reach it.
        final View.OnClickListener clickListener = onClickListener;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.popup_window_image, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // The ARGB color is translucent black, which darkens whatever lies behind the full-screen
        // window.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.popup_window_bottom_anim);
        contentView.findViewById(R.id.popup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView imageView = contentView.findViewById(R.id.image);
        // Types 1 and 3 keep the given aspect ratio and need a nonzero width. On a 1080 screen a
        // 600x400 image becomes 900x600 for type 1 and 780x520 for type 3. Type 0 uses a fixed
        // 836/645 height ratio, so 900 wide gives 1165 high after integer division. Any other type
        // keeps the layout's size.
        if (type == 1) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = MyApplication.screenWidth - 180;
            layoutParams.height = layoutParams.width * (height) / (width);
            imageView.setLayoutParams(layoutParams);
        } else if (type == 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = MyApplication.screenWidth - 180;
            layoutParams.height = layoutParams.width * (836) / (645);
            imageView.setLayoutParams(layoutParams);
        } else if (type == 3) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = MyApplication.screenWidth - 300;
            layoutParams.height = layoutParams.width * (height) / (width);
            imageView.setLayoutParams(layoutParams);
        }
        BitmapUtils.INSTANCE.showRoundImage(imageView, url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The caller's listener is optional; when it is null the tap only dismisses.
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        });
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
