/*
 * Plugs the app's rounded-image helper into the banner library, so each banner slide is drawn as a
 * rounded image.
 */
package com.DalleRex.dallerex.loader;

import android.content.Context;
import android.widget.ImageView;

import com.DalleRex.dallerex.utils.BitmapUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires every banner item to be a String path; any other type throws
        // ClassCastException here.
        BitmapUtils.INSTANCE.showRoundImage(imageView, (String) path);
    }
}
