package com.DalleRex.dallerex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView
import com.DalleRex.dallerex.ui.widget.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.io.IOException
import java.net.URL

/**
 * Loads network images into image views: as they are, as a circle, or with rounded corners.
 */
object BitmapUtils {

    /** Decodes the image at url and closes the stream it read. A blocking network read: call it off the main thread. */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeUrl(url: URL): Bitmap? = url.openStream().use { BitmapFactory.decodeStream(it) }

    /** decodeUrl for an address given as text, as a share icon is: null (and logged) where it can't be had. */
    @JvmStatic
    fun decodeUrlOrNull(url: String?): Bitmap? = try {
        decodeUrl(URL(url))
    } catch (e: Exception) {
        LogUtils.e(e.toString())
        null
    }

    @JvmStatic
    fun ShowBitmap(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    @JvmStatic
    fun showCirImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).asBitmap().centerCrop().into(object : BitmapImageViewTarget(imageView) {
            override fun setResource(resource: Bitmap?) {
                if (resource == null) return
                val drawable = RoundedBitmapDrawableFactory.create(imageView.resources, resource)
                drawable.isCircular = true
                imageView.setImageDrawable(drawable)
            }
        })
    }

    @JvmStatic
    fun showRoundImage(imageView: ImageView, url: String?) {
        val context = imageView.context
        Glide.with(context).load(url).transform(CenterCrop(context), RoundedCornersTransformation(context)).into(imageView)
    }

    /** Rounded corners of radius dp; margin and cornerType (0 = all corners) keep the defaults. */
    @JvmStatic
    fun setRoundedImage(url: String?, radius: Int, margin: Int, cornerType: Int, imageView: ImageView) {
        val context = imageView.context
        Glide.with(context).load(url).transform(CenterCrop(context), RoundedCornersTransformation(context, radius)).into(imageView)
    }

    /** A grey placeholder shows until the image has loaded. */
    @JvmStatic
    fun ShowBitmapLoading(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).placeholder(ColorDrawable(Color.parseColor("#f0f0f0"))).into(imageView)
    }

    /** The file path behind a picked image's uri. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(0)
        }
        return null
    }
}
