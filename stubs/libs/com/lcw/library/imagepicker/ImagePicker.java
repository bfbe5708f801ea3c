// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): the picker's settings (title, camera, images,
// videos, single type (no mixing of images and videos), maximum count, the paths already chosen, image loader)
// and its start.
// The picked paths come back in the result's "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static final ImagePicker INSTANCE = new ImagePicker();

    public String title = "";
    public boolean showCamera, showImage = true, showVideo = true, singleType;
    public int maxCount = 1;
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public ImageLoader imageLoader;

    ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The camera setting is stored but never put into the intent, so the picking screen offers no
     * camera, unlike the lcw picker, which adds a camera entry to its grid.
     */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImagePaths(List<String> imagePaths) {
        this.imagePaths.clear();
        if (imagePaths != null) this.imagePaths.addAll(imagePaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("title", title)
                .putExtra("maxCount", maxCount).putExtra("showImage", showImage).putExtra("showVideo", showVideo)
                .putExtra("singleType", singleType).putStringArrayListExtra("imagePaths", imagePaths), requestCode);
    }
}
