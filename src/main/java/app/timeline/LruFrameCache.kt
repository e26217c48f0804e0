/*
 * Caches thumbnail bitmaps in an LRU keyed by LongRangeTracker tiles, so several timestamps can
 * share one bitmap. put groups frames by whole second and reuses a tile when a bitmap in that
 * second is pixel-identical. framesByTime maps each timestamp to its tile. getFrame returns the
 * exact tile's bitmap, or else the cached bitmap whose tile edge is closest to the requested time.
 */
package app.timeline

import android.graphics.Bitmap
import android.util.LruCache
import app.thumbnail.Frame2
import app.thumbnail.FrameCache
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs
import kotlin.math.min

class LruFrameCache : FrameCache {
    private val capacity = 20
    /**
     * LruCache's default sizeOf counts entries, so this holds at most 20 bitmaps rather than 20
     * bytes.
     */
    private val bitmaps = LruCache<LongRangeTracker, Bitmap>(capacity)
    /**
     * Timestamp-to-tile entries are kept after the tile's bitmap is evicted, so every lookup also
     * checks bitmaps.
     */
    private val framesByTime = mutableMapOf<Long, LongRangeTracker>()
    /**
     * Keyed by the second start (the timestamp rounded down to a multiple of 1000) and lists the
     * tiles created within that second.
     */
    private val framesBySecond = mutableMapOf<Long, MutableList<LongRangeTracker>>()

    override fun getFrame(time: Long): Frame2? {
        if (PatchProxy.isSupport(LruFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, LruFrameCache::class.java, "2");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Frame2?
            }
        }

        val tracker = framesByTime[time]
        val bitmap = tracker?.let { bitmaps[it] }
        if (bitmap == null) {
            // 没有精确命中时，取时间范围最接近的缓存帧
            var minDiff = Long.MAX_VALUE
            var ans: Bitmap? = null
            bitmaps.snapshot().forEach { (key, value) ->
                if (min(abs(time - key.min), abs(time - key.max)) < minDiff) {
                    minDiff = min(abs(time - key.min), abs(time - key.max))
                    ans = value
                }
            }
            // Returns null only when the LRU holds no bitmap at all; otherwise some bitmap is
            // always chosen.
            return ans?.let { Frame2(time, it) }
        } else {
            return Frame2(time, bitmap)
        }
    }

    override fun contains(time: Long): Boolean {
        if (PatchProxy.isSupport(LruFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, LruFrameCache::class.java, "1");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }

        val tracker = framesByTime[time]
        // A tile evicted from bitmaps reports false even though framesByTime still maps the time
        // to it.
        return tracker != null && tracker.contains(time) && bitmaps[tracker] != null
    }

    override fun put(frame: Frame2) {
        if (PatchProxy.applyVoidOneRefs(frame, this, LruFrameCache::class.java, "3")) {
            return;
        }

        val key = frame.timestampMs
        // Timestamp 2750 gives start 2000, which selects the framesBySecond bucket.
        val start = key - (key % 1000)
        if (framesByTime.containsKey(key)) {
            val tracker = framesByTime[key]!!
            var oldBmp = bitmaps.get(tracker)
            // A known timestamp whose tile still has a bitmap is left as is; only an evicted tile
            // is refilled with this frame.
            if (oldBmp == null) {
                tracker.add(key)
                bitmaps.put(tracker, frame.bitmap)
            }
        } else {
            val tiles = framesBySecond[start]
            if (tiles != null) {
                // 同一秒内画面相同的帧共用一个条目
                var tile = LongRangeTracker()
                var isNewTile = true
                for (candidate in tiles) {
                    val bmp1 = frame.bitmap
                    val bmp2 = bitmaps[candidate]
                    // sameAs compares dimensions, config and pixels. A candidate already evicted
                    // yields null here and never matches.
                    if (bmp1.sameAs(bmp2)) {
                        isNewTile = false
                        tile = candidate
                        break
                    }
                }
                if (isNewTile) {
                    tiles.add(tile)
                }
                tile.add(key)
                bitmaps.put(tile, frame.bitmap)
                framesByTime[key] = tile
            } else {
                val tile = LongRangeTracker()
                val tiles = mutableListOf<LongRangeTracker>()
                tiles.add(tile)
                tile.add(key)
                bitmaps.put(tile, frame.bitmap)
                framesBySecond[start] = tiles
                framesByTime[key] = tile
            }
        }
    }

    override fun clear() {
        if (PatchProxy.applyVoid(null, this, LruFrameCache::class.java, "4")) {
            return;
        }

        bitmaps.evictAll()
    }
}
