// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): its media-file util (is a file a video, by its
// extension).
package com.lcw.library.imagepicker.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaFileUtil {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "m4v", "webm", "rmvb");

    public static boolean isVideoFileType(String path) {
        if (path == null) return false;
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
