/*
 * Keeps decoded frame bitmaps in one process-wide LRU cache keyed by path. The cache is budgeted
 * in bytes. Reads evict recycled bitmaps, so getBitmap does not hand one back.
 */
package com.zalmevik.framework.common.ui.live.common.view.frameanim

import android.graphics.Bitmap
import android.util.LruCache
import kotlin.math.min

/**
 * 序列帧动画缓存管理类
 */
internal object FrameAnimCacheManager {
    private class BitmapLruCache(size: Int) : LruCache<String, Bitmap>(size) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            // Weighs each entry by its byte count, so the size passed to the constructor is a byte
            // budget, not an entry count.
            return value.byteCount
        }
    }

    private val bitmapCache by lazy {
        // 缓存40MB 或本应用内存的八分之一 取小值
        val maxMemory = min(Runtime.getRuntime().maxMemory() / 8, 40L * 1024 * 1024)
        // For example, a 256 MB heap gives 32 MB, while a 512 MB heap gives 64 MB, which is capped
        // to 40 MB.
        BitmapLruCache(maxMemory.toInt())
    }

    fun putBitmap(path: String, bitmap: Bitmap) {
        val target = getBitmap(path)
        // A live entry already under this path is kept rather than replaced. A recycled one has
        // just been removed by getBitmap, so it gets overwritten.
        if (target == null) {
            getCache().put(path, bitmap)
        }
    }

    fun clear() {
        getCache().evictAll()
    }

    fun getBitmap(path: String): Bitmap? {
        val bitmap = getCache().get(path)
        if (bitmap != null && bitmap.isRecycled) {
            // 移除错误的引用
            getCache().remove(path)
            return null
        }
        return bitmap
    }

    private fun getCache(): BitmapLruCache {
        return bitmapCache
    }
}
