/*
 * Caches ImageSpans by image key. loadImageSpan fetches a bitmap through ImageFetcher, and its
 * listener wraps the bitmap in a VerticalImageSpan sized to the requested bounds, stores it under
 * the key and passes it to the callback. getCachedImageSpan later returns the stored span for that
 * key, or null before any load has succeeded.
 */
package app.solmelix

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan
import com.selnovel.image.utils.ImageFetcher
import app.logging2.Logger2
import app.live.VerticalImageSpan

object ImageSpanCacheHelper {

    /**
     * Grows with each distinct key, because nothing here removes entries.
     */
    private val imageSpanCache = LinkedHashMap<String, ImageSpan>()

    fun getCachedImageSpan(context: Context?, key: String?): ImageSpan? {
        if (key.isNullOrEmpty() || context == null) return null
        return imageSpanCache[key]
    }

    fun loadImageSpan(
        context: Context?,
        key: String?,
        width: Int,
        height: Int,
        action: (VerticalImageSpan?) -> Unit
    ) {
        if (key.isNullOrEmpty() || context == null) return
        ImageFetcher.loadBitmap(
            key,
            -1,
            -1,
            ImageSpanLoadListener(context, width, height, key, action)
        )
    }

    class ImageSpanLoadListener(
        private val context: Context,
        private val width: Int,
        private val height: Int,
        private val key: String,
        private val action: (VerticalImageSpan?) -> Unit
    ) : ImageFetcher.IBitmapLoadListener {
        override fun onBitmapLoadFailed(url: String?) {
        }

        override fun onBitmapLoaded(url: String?, bitmap: Bitmap?) {
            if (bitmap != null) {
                // Built on the application context rather than the passed one, because spans stay
                // in the cache.
                val imageSpan = VerticalImageSpan(context.applicationContext, bitmap, 0)
                val drawable = imageSpan.drawable
                // The drawable is sized to the requested width and height, whatever the bitmap's
                // own size.
                drawable?.setBounds(0, 0, width, height)
                imageSpanCache[key] = imageSpan
                Logger2.ImLogger.log("ImageSpanCacheHelper", "load success :")
                action(imageSpan)
            } else {
                action(null)
            }
        }

    }
}
