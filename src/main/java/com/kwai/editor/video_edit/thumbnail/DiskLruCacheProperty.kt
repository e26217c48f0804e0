/*
 * Exposes a ThumbnailDiskCache's mDiskLruCache field as a bound, mutable Kotlin property
 * reference: get and set read and write the target's field directly.
 */
package com.kwai.editor.video_edit.thumbnail

import com.velbeno.utility.cache.DiskLruCache
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

internal class DiskLruCacheProperty(private val target: ThumbnailDiskCache) : MutablePropertyReference0(
    target
) {
    override fun get() = target.mDiskLruCache

    override fun set(value: Any?) {
        // The cast throws ClassCastException for any non-null value that is not a DiskLruCache.
        target.mDiskLruCache = value as DiskLruCache?
    }

    override fun getName() = "mDiskLruCache"

    override fun getOwner() = Reflection.getOrCreateKotlinClass(ThumbnailDiskCache::class.java)

    override fun getSignature() = "getMDiskLruCache()Lcom/velbeno/utility/cache/DiskLruCache;"
}
