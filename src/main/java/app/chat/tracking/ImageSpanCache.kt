/*
 * Caches icon image spans by URL. loadImageSpan fetches a bitmap, wraps and sizes it, stores it
 * and passes it to the callback. getCachedSpan only reads what earlier loads stored and returns
 * null for a null context or an empty URL.
 */
package app.chat.tracking

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan
import com.selnovel.image.utils.ImageFetcher
import app.logging2.Logger2
import app.live.VerticalImageSpan

object ImageSpanCache {

    /**
     * Each load replaces the entry for its URL, and nothing here removes entries.
     */
    private val imageSpanMap = LinkedHashMap<String, ImageSpan>()

    /**
     * 从缓存中获取 ImageSpan
     */
    fun getCachedSpan(context: Context?, iconUrl: String?): ImageSpan? {
        return if (!iconUrl.isNullOrEmpty() && context != null) {
            imageSpanMap[iconUrl]
        } else {
            null
        }
    }

    /**
     * 加载图片并缓存
     */
    fun loadImageSpan(
        context: Context?,
        iconUrl: String?,
        w: Int,
        h: Int,
        action: (VerticalImageSpan?) -> Unit
    ) {
        if (iconUrl.isNullOrEmpty() || context == null) return
        ImageFetcher.loadBitmap(iconUrl, -1, -1, object : ImageFetcher.IBitmapLoadListener {
            override fun onBitmapLoaded(key: String?, bitmap: Bitmap?) {
                bitmap?.let {
                    val sizedBitmap = VerticalImageSpan(context.applicationContext, it, 0)
                    // Bounds are fixed to w by h whatever the bitmap's size, e.g. a 100×100 bitmap
                    // with w=20 and h=20 is drawn at 20×20.
                    sizedBitmap.drawable?.setBounds(0, 0, w, h)
                    imageSpanMap[iconUrl] = sizedBitmap
                    Logger2.IM.log("ImageSpanCacheHelper", "load success :")
                    action(sizedBitmap)
                } ?: action(null)
            }

            // On failure the callback is never invoked, so callers get no null either.
            override fun onBitmapLoadFailed(key: String?) {
                // do nothing
            }
        })
    }

}
