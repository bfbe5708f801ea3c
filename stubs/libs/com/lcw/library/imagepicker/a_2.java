// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): the picker's settings, under its obfuscated name
// (a = getInstance, f = setTitle, g = showCamera, h = showImage, i = showVideo, e = setSingleType (no mixing of
// images and videos), d = setMaxCount, c = setImagePaths (already chosen), b = setImageLoader, j = start).
// The picked paths come back in the result's "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static final a_2 INSTANCE = new ImagePicker();

    public String title = "";
    public boolean showCamera, showImage = true, showVideo = true, singleType;
    public int maxCount = 1;
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public ImageLoader imageLoader;

    a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 f(String title) {
        this.title = title;
        return this;
    }

    public a_2 g(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public a_2 h(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public a_2 i(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public a_2 e(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public a_2 d(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public a_2 c(List<String> imagePaths) {
        this.imagePaths.clear();
        if (imagePaths != null) this.imagePaths.addAll(imagePaths);
        return this;
    }

    public a_2 b(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void j(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("title", title)
                .putExtra("maxCount", maxCount).putExtra("showImage", showImage).putExtra("showVideo", showVideo)
                .putExtra("singleType", singleType).putStringArrayListExtra("imagePaths", imagePaths), requestCode);
    }
}
