/*
 * Maps image URLs to ready-made image spans. loadSpan fetches a bitmap and wraps it in a
 * VerticalImageSpan whose drawable is sized w×h. It stores that span under the requested URL and
 * passes it to the caller's callback. getCachedSpan reads stored spans back, and clearCache
 * empties the map.
 */
package app.filter2

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan
import app.live.VerticalImageSpan
import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.util8.AppContextHolder
import com.selnovel.image.utils.ImageFetcher
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ImageSpanCache {
    /**
     * Keyed by the exact URL string given to loadSpan; nothing here removes entries except
     * clearCache.
     */
    private val cache = LinkedHashMap<String, ImageSpan>()

    fun clearCache() {
        if (PatchProxy.applyVoid(null, this, ImageSpanCache::class.java, "2")) {
            return
        }
        cache.clear()
    }

    fun getCachedSpan(context: Context?, url: String?): ImageSpan? {
        val proxyResult = PatchProxy.applyTwoRefs(context, url, this, ImageSpanCache::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ImageSpan?
        }
        // A null or empty URL or a null context yields null even if the URL is cached; the context
        // is only checked, never used.
        return if (url.isNullOrEmpty() || context == null) null else cache.get(
            url
        )
    }

    fun loadSpan(context: Context?, url: String?, w: Int, h: Int, action: ((VerticalImageSpan?) -> Unit)) {
        if (PatchProxy.isSupport(ImageSpanCache::class.java) && PatchProxy.applyVoid(
                        arrayOf(context, url, w, h, action) as Array<Any?>, this, ImageSpanCache::class.java, "4"
            )
        ) {
            return
        }
        if (url.isNullOrEmpty() || context == null) return
        // w and h are not passed to the fetcher; they are applied afterwards as the drawable's
        // bounds in SpanLoadListener.
        ImageFetcher.loadBitmap(url, -1, -1, SpanLoadListener(w, h, url, action))
    }

    private class SpanLoadListener(
        private val w: Int,
        private val h: Int,
        private val url: String,
        private val action: ((VerticalImageSpan?) -> Unit)
    ) :
        ImageFetcher.IBitmapLoadListener {
        override fun onBitmapLoaded(
            imageUrl: String?,
            bmp: Bitmap?
        ) {
            if (PatchProxy.applyVoidTwoRefs(imageUrl, bmp, this, SpanLoadListener::class.java, "1")) return
            // apply yields null only when bmp is null, and that result feeds isNull(), so the
            // callback gets null for a missing bitmap and the span otherwise.
            bmp?.apply {
                // Built with the application context, not the context handed to loadSpan.
                val span = VerticalImageSpan(AppContextHolder.getApp(), bmp, ImageSpan.ALIGN_BOTTOM)
                span.drawable?.setBounds(0, 0, w, h)
                // Stored under the requested url rather than imageUrl, so a later getCachedSpan
                // with the same string finds it; an earlier span for that URL is replaced.
                cache[url] = span
                ModuleLogger.log(Logger2.imLogger, "ImageSpanCacheHelper", "load success :")

                action(span)
            }.isNull()
                .let { if (it) action(null) }
        }

        /**
         * On failure nothing is cached and action is not invoked.
         */
        override fun onBitmapLoadFailed(imageUrl: String?) {}

    }
}
