package com.DalleRex.dallerex.utils

import com.DalleRex.dallerex.loader.GlideImageLoader
import com.youth.banner.Banner

/**
 * Sets a banner up with its image urls and starts it.
 */
class BannerUtils {
    companion object {
        fun initBanner(banner: Banner, images: List<String>?) {
            banner.setImageLoader(GlideImageLoader())
            banner.setImages(images ?: ArrayList<String>())
            banner.start()
        }
    }
}
