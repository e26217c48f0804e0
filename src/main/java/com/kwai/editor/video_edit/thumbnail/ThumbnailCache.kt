/*
 * Persists thumbnail bitmaps keyed by CacheKey; open prepares storage from a Context, and
 * loadBitmap may return null.
 */
package com.kwai.editor.video_edit.thumbnail

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException

/**
 * bitmap数据持久化
 */
interface ThumbnailCache {

    @Throws(IOException::class)
    fun open(context: Context)

    fun close()

    fun put(key: CacheKey, bitmap: Bitmap)

    @Throws(IOException::class)
    fun loadBitmap(key: CacheKey): Bitmap?
}
