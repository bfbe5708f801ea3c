// Stand-in for PhotoView (com.github.chrisbanes.photoview): told where a tap hit the photo (x, y from 0 to 1).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
