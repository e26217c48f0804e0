/*
 * Process-wide cache of frame bitmaps keyed by file path, in which a recycled bitmap counts as a
 * miss.
 */
package com.kwai.hisense.live.common.view.frameanim

import android.graphics.Bitmap

object FrameAnimCacheManager {

  private val cache : BitmapLruCache by lazy {
    val availableMemory : Long = Runtime.getRuntime().maxMemory()
    // Built on first use as the heap limit divided by 8, capped at 41,943,040 bytes; a 256 MiB
    // heap gives 33,554,432.
    val maxSize : Long = Math.min(availableMemory/ 8, 40 * 1024 * 1024L)
    BitmapLruCache(maxSize.toInt())
  }

  fun put(path : String, bitmap : Bitmap) {
    if(get(path) == null) {
      cache.e(path, bitmap)
    }
  }

  fun clear() {
    cache.c()
  }

  fun get(path : String) : Bitmap? {
    val result : Bitmap? = cache.d(path)
    // A recycled hit is handed to f and returned as null, so the caller decodes the file again.
    if(result != null && result.isRecycled()) {
      cache.f(path)
      return null
    }
    return result
  }

}
