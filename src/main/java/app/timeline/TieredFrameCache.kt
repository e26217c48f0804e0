/*
 * Layers an optional external bitmap cache over a WindowFrameCache and an LruFrameCache for one
 * video path. getFrame first tries the external cache by ThumbnailManager key and writes hits back
 * through put. Otherwise the current step decides which inner cache answers. put sends frames to
 * the window cache when the step is at least 1000 ms, and to the LRU cache otherwise.
 */
package app.timeline

import android.graphics.Bitmap
import android.util.LruCache
import app.thumbnail.Frame2
import app.thumbnail.FrameCache
import app.thumbnail.ThumbnailManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoThumbnailSource

/**
 * 分层查询逻辑
 * <p>
 * 先按 hashKey 查外部缓存，命中则写回本缓存。
 * <p>
 * 步长不小于 1000ms 且采样点是步长整数倍时，直接查 WindowFrameCache；
 * 否则先查 LruFrameCache，未命中再查 WindowFrameCache 并以采样时间重新包装。
 */
class TieredFrameCache(
    private val path: String,
    holder: VideoThumbnailSource,
    private val stepProvider: () -> Long,
) : FrameCache {
    private val windowCache = WindowFrameCache(holder)
    private val lruCache = LruFrameCache()
    /**
     * Re-read on every access, so a changing stepProvider can switch the routing between calls.
     */
    private val step: Long
        get() {
            val proxyResult = PatchProxy.apply(null, this, TieredFrameCache::class.java, "2")
            return (if (proxyResult == PatchProxyResult::class.java) stepProvider() else proxyResult as Number).toLong()
        }

    private var extCache: LruCache<Int, Bitmap>? = null

    override fun getFrame(time: Long): Frame2? {
        if (PatchProxy.isSupport(TieredFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, TieredFrameCache::class.java, "4");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Frame2?
            }
        }

        // With step 1000, time 3000 uses the window and 3500 does not. With step 500, no time uses
        // it.
        val useWindow = step >= 1000 && time % step == 0L
        val hashKey = ThumbnailManager.computeKey(path, time)
        val bmp = extCache?.get(hashKey)
        return if (bmp != null) {
            Frame2(time, bmp).also { put(it) }
        } else {
            if (useWindow) windowCache.getFrame(time)
            else {
                // LruFrameCache.getFrame falls back to its nearest bitmap, so the window cache is
                // consulted only when the LRU holds no bitmap at all.
                lruCache.getFrame(time) ?: windowCache.getFrame(time)?.let { Frame2(time, it.bitmap) }
            }
        }
    }

    override fun contains(time: Long): Boolean {
        if (PatchProxy.isSupport(TieredFrameCache::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(time, this, TieredFrameCache::class.java, "3");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }

        // Checks exact entries only, and ignores the external cache.
        return windowCache.contains(time) || lruCache.contains(time)
    }

    override fun put(frame: Frame2) {
        if (PatchProxy.applyVoidOneRefs(frame, this, TieredFrameCache::class.java, "5")) {
            return;
        }

        // Applies the same 1000 ms threshold as getFrame but not its multiple-of-step test.
        if (step >= 1000) windowCache.put(frame) else lruCache.put(frame)
    }

    override fun clear() {
        if (PatchProxy.applyVoid(null, this, TieredFrameCache::class.java, "6")) {
            return;
        }

        windowCache.clear()
        lruCache.clear()
    }

    fun setExtCache(extCache: LruCache<Int, Bitmap>) {
        if (PatchProxy.applyVoidOneRefs(extCache, this, TieredFrameCache::class.java, "1")) {
            return;
        }

        // Until this is called, extCache is null and getFrame skips the external lookup.
        this.extCache = extCache
    }
}
