/*
 * An ImageSpan that draws the given bitmap and keeps its Uri, returning it as the source string so
 * code reading the text can recover the image location.
 */
package com.DalleRex.dallerex.ui.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.style.ImageSpan;

/**
 * 继承自ImageSpan，专门用来存储uri
 */

public class UriImageSpan extends ImageSpan {
    private Uri uri;

    public UriImageSpan(Context context, Bitmap bitmap, Uri uri) {
        super(context, bitmap);
        this.uri = uri;
    }

    @Override
    public String getSource() {
        return uri.toString();
    }

}
