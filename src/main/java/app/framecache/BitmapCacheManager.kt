/*
 * Keeps bitmaps in one process-wide LRU cache keyed by path and bounded by total bytes, with a
 * cache mode read once from a remote switch. putBitmap looks up the path through getBitmap before
 * inserting, so writes also move the lookup counters. entryCount rises on insert and falls in the
 * removal hook. scheduleReport starts a 30 second main-thread loop that reports and resets stats
 * until cancelReport, and in mode 2 initialisation starts a similar loop that empties the cache.
 */
package app.framecache

import android.graphics.Bitmap
import app.util6.AppContextHolder
import android.util.LruCache
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.analytics.KanasReporter
import app.switchconfig.SwitchConfigManagerImpl

object BitmapCacheManager {

    /**
     * Mode 0 caches everything and mode 1 nothing; mode 2 caches only bitmaps at or under
     * bigBitmapLimit bytes unless force is set. A live entry already stored for the path is never
     * replaced.
     */
    fun putBitmap(path: String, bitmap: Bitmap, force: Boolean = false) {
        when (cacheMode) {
            0 -> {} // 正常逻辑
            1 -> return // 不缓存
            2 -> if(bitmap.byteCount > bigBitmapLimit && !force) return // 只缓存小Bitmap
        }

        if (getBitmap(path) == null) {
            // Forced big bitmaps in mode 2 are counted here too.
            if(bitmap.byteCount > bigBitmapLimit) bigCount++
            entryCount++
            cache.put(path, bitmap)
        }
    }

    fun clearCache() {
        cache.evictAll()
    }

    fun resetStats() {
        bigCount = 0
        hitCount = 0
        totalCount = 0
    }

    fun getBitmap(path: String): Bitmap? {
        if (cacheMode == 1) return null

        totalCount++
        val bitmap = cache.get(path)
        // A recycled bitmap is dropped from the cache and returned as a miss, though it still
        // counts toward totalCount.
        if (bitmap?.isRecycled == true) {
            cache.remove(path)
            return null
        }
        if (bitmap != null) hitCount++
        return bitmap
    }

    fun reportStats() {
        // Coerced to 1 so that an empty cache divides 0 by 1 instead of by zero.
        val entrySize = entryCount.coerceAtLeast(1)
        val cacheSize = cache.size() // total size in bytes
        KanasReporter.reportCustomStatWithMap("KTV_FRAME_ANI_STATUS", mapOf(
            "bigCount" to bigCount.toString(),
            "cacheSize" to "${cache.size()}",
            "avgSize" to (cacheSize/entrySize).toString(),
            "totalCount" to totalCount.toString(),
            "hitCount" to hitCount.toString(),
            "limit" to bigBitmapLimit.toString()), false)
        resetStats()
    }

    fun scheduleClear() {
        mainHandler.postDelayed(clearTask, 30 * 1000L)
    }

    fun scheduleReport() {
        mainHandler.postDelayed(reportTask, 30 * 1000L)
    }

    fun cancelReport() {
        mainHandler.removeCallbacks(reportTask)
        resetStats()
    }

    private class LruBitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        // size of an entry, in bytes
        override fun sizeOf(key: String, value: Bitmap): Int =value.byteCount

        // called when an entry is evicted, removed or replaced
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // This balances the increment in putBitmap, so entryCount drops on eviction, remove
            // and evictAll alike.
            entryCount--
        }
    }

    private val bigBitmapLimit by lazy { readBigBitmapLimit() }
    private val cacheMode by lazy { readCacheOption() }
    private var bigCount = 0

    private var hitCount = 0

    private var totalCount = 0

    private var entryCount = 0
    private val cache by lazy { createCache() }


    private val reportTask = Runnable { reportAndReschedule() }

    private val clearTask = Runnable { clearAndReschedule() }

    /**
     * Reading cacheMode here fixes the mode for the process; debug builds show the active mode in
     * a toast.
     */
    init {
        if (cacheMode == 2) scheduleClear()
        if(AppContextHolder.isDebuggable() && cacheMode > 0) {
            ToastUtil.showToast("命中实验 组${cacheMode}")
        }
    }

    private fun createCache(): LruBitmapCache {
        val memAvailableCache = (Runtime.getRuntime().maxMemory() / 8)
        // Capacity is in bytes, at one eighth of the heap limit capped at 40 MiB, so a 256 MiB
        // heap gives 32 MiB and a 512 MiB heap gives 40 MiB.
        val maxMemory = minOf(memAvailableCache, 40 * 1024 * 1024L)
        return LruBitmapCache(maxMemory.toInt())
    }

    private fun clearAndReschedule() {
        clearCache()
        scheduleClear()
    }

    /**
     * The task posts its own next run, so a single scheduleReport keeps reporting until
     * cancelReport removes the pending task.
     */
    private fun reportAndReschedule() {
        reportStats()
        scheduleReport()
    }

    private fun readCacheOption(): Int {
        return SwitchConfigManagerImpl.getInstance().getInt("imvFrameAniCacheOpt", 0)
    }

    private fun readBigBitmapLimit() : Int {
        return SwitchConfigManagerImpl.getInstance().getInt("bitMapBigLimit", 50 * 10000)
    }
}
