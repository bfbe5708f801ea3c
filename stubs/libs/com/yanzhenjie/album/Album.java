// Stand-in for Album (com.yanzhenjie.album): startAlbum picks up to maxCount images on the image picking screen of
// the lcw ImagePicker stand-in, parseResult gives the picked paths. The bar colours are not used.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

public class Album {
    public static void startAlbum(Activity activity, int requestCode, int maxCount, int toolbarColor, int statusBarColor) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("title", "图库")
                .putExtra("maxCount", maxCount).putExtra("showImage", true).putExtra("showVideo", false), requestCode);
    }

    public static List<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
        return paths != null ? paths : new ArrayList<>();
    }
}
