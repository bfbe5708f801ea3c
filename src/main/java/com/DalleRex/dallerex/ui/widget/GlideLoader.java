/*
 * Adapts Glide to the image picker's ImageLoader interface, so the picker loads images and clears
 * cached ones through Glide.
 */
package com.DalleRex.dallerex.ui.widget;

import android.widget.ImageView;

import com.DalleRex.dallerex.application.MyApplication;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    @Override
    public void clearMemoryCache() {
        // Uses the application instance as context for Glide's shared instance.
        Glide.get(MyApplication.getInstance()).clearMemory();
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String url) {
        // Loads previews the same way as full images.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

}
