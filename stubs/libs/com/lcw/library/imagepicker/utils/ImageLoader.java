// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): loads the picker's thumbnails and previews.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
