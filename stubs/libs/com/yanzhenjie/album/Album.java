// Stand-in for Album (com.yanzhenjie.album) under its real names, which call the obfuscated ones of a_2.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class Album {
    public static void startAlbum(Activity activity, int requestCode, int maxCount, int toolbarColor, int statusBarColor) {
        a_2.b(activity, requestCode, maxCount, toolbarColor, statusBarColor);
    }

    public static List<String> parseResult(Intent data) {
        return a_2.a(data);
    }
}
