/*
 * Keeps up to 24 in-range frames in a time-sorted TreeMap, and frames outside the holder's range
 * in an LRU of 6 entries. put picks the store by holder.isInRange. When the window overflows, put
 * drops whichever end is farther from the new frame. getFrame tries an exact hit in either store,
 * then the nearest in-range frame. It yields null only when the window is empty and smallCache has
 * no exact hit.
 */
package app.timeline

import android.graphics.Bitmap
import android.util.LruCache
import app.thumbnail.Frame2
import app.thumbnail.FrameCache
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoThumbnailSource
import java.util.TreeMap
import kotlin.math.abs

/**
 * 滑动窗口
 * <p>
 * 滑动窗口采用 TreeMap 存储视频源范围内的采样帧，超出容量时淘汰离新帧最远的一端；
 * 范围外的帧放入小 LRU 缓存。
 */
class WindowFrameCache(private val holder: VideoThumbnailSource) : FrameCache {
    private val capacity = 24

    companion object {
        /**
         * Orders nullable keys with null first: (null, x) gives -1, (x, null) gives 1, and
         * otherwise normal Long order applies. (null, null) also gives -1.
         */
        private fun compareTimes(t1: Long?, t2: Long?): Int {
            val proxyResult = PatchProxy.applyTwoRefsWithListener(t1, t2, null, WindowFrameCache::class.java, "7")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toInt()
            }
            val result = if (t1 == null) -1 else t2?.let { t1.compareTo(it) } ?: 1
            // On the unpatched path, the listener form of the PatchProxy call is paired with this
            // exit notification.
            PatchProxy.onMethodExit(WindowFrameCache::class.java, "7")
            return result
        }
    }

    private val smallCache = LruCache<Long, Bitmap>(capacity / 4)

    private val sortedFrames = TreeMap<Long, Bitmap>(Comparator(::compareTimes))

    override fun getFrame(time: Long): Frame2? {
        if (PatchProxy.isSupport(WindowFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, WindowFrameCache::class.java, "2");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Frame2?
            }
        }

        // The order is the exact window hit, then the exact out-of-range hit, then the nearest
        // window frame. The nearest search never looks in smallCache.
        val bmp = sortedFrames[time] ?: smallCache[time] ?: nearestBitmap(time)
        return bmp?.let { Frame2(time, it) }
    }

    override fun contains(time: Long): Boolean {
        if (PatchProxy.isSupport(WindowFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, WindowFrameCache::class.java, "1");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }

        return sortedFrames[time] != null || smallCache[time] != null
    }

    override fun put(frame: Frame2) {
        if (PatchProxy.applyVoidOneRefs(frame, this, WindowFrameCache::class.java, "5")) {
            return;
        }

        if (!holder.isInRange(frame.timestampMs)) {
            smallCache.put(frame.timestampMs, frame.bitmap)
            return
        }
        sortedFrames[frame.timestampMs] = frame.bitmap
        if (sortedFrames.size > capacity) {
            val firstTime = sortedFrames.firstKey()
            val lastTime = sortedFrames.lastKey()
            val t = frame.timestampMs
            // The map already includes the new frame. With a full window of 1000..24000, a new
            // frame at 25000 drops 1000, while a new frame at 0 drops 24000. Ties drop the last
            // key.
            if (abs(firstTime - t) > abs(lastTime - t)) sortedFrames.remove(firstTime)
            else sortedFrames.remove(lastTime)
        }
    }

    override fun clear() {
        if (PatchProxy.applyVoid(null, this, WindowFrameCache::class.java, "6")) {
            return;
        }

        // smallCache is cleared as well.
        smallCache.evictAll()
        // Clears both stores, so later lookups miss until frames are put again.
        sortedFrames.clear()
    }

    private fun nearestBitmap(time: Long): Bitmap? {
        if (PatchProxy.isSupport(WindowFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, WindowFrameCache::class.java, "4");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Bitmap?
            }
        }

        // An empty window returns null early, so the loop always sees at least one entry.
        if (sortedFrames.size == 0) return null
        var nearest: Bitmap? = null
        var minDelta = Long.MAX_VALUE
        sortedFrames.forEach { (k, v) ->
            val delta = abs(k - time)
            // Strict less-than keeps the earlier key on ties. For example, time 1500 between keys
            // 1000 and 2000 picks 1000.
            if (delta < minDelta) {
                minDelta = delta
                nearest = v
            }
        }
        return nearest
    }
}
