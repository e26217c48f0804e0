/*
 * Turns a video's visible time window into thumbnail requests and gathers the decoded frames for
 * drawing. updateVisibleRange snaps the window to the step grid from stepProvider and notifies the
 * producer if any grid timestamp is missing from frameCache. observeEvents emits a request for
 * each missing timestamp. setListener receives each response, caches its bitmap and reports it
 * through callback. getDrawListForVisible then builds one frame per grid step, with fallbacks.
 * These paths share visibleStart, visibleEnd, frameCache and stepProvider. Producer notifications
 * only fire after setCallback(FrameListener) has been called.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video

import android.graphics.Bitmap
import android.util.LruCache
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import util.geometry.LongRanges
import android.text.TextUtils
import app.thumbnail.Frame2
import app.thumbnail.FrameListener
import app.thumbnail.ThumbnailRequest
import app.thumbnail.ThumbnailResponse
import app.thumbnail.ThumbnailSource
import app.timeline.TieredFrameCache

@Suppress("MemberVisibilityCanBePrivate", "PublicApiImplicitType", "PropertyName", "LocalVariableName")
class VideoThumbnailSource(
    val path: String,
    var scale: Double,
    private var offset: Double,
    @JvmField val width: Int,
    @JvmField val height: Int,
    private var callback: Callback2,
    private var stepProvider: () -> Long,
) : ThumbnailSource {
    var visibleStart: Long = 0
        private set
    private var visibleEnd: Long = 0
    private var currentBitmap: Bitmap? = null
    private var fallbackFrame: Frame2? = null

    val bitmap: Bitmap? get() = currentBitmap

    /**
     * The request's timestamp is the frame's time, both as the cache key and in the
     * callback.
     */
    override fun setListener(response: ThumbnailResponse) {
        // Responses for other paths are ignored. TextUtils.equals also treats two null paths as
        // equal.
        if (!TextUtils.equals(response.request.path, path)) return
        // Only forced reloads replace currentBitmap, which getDrawListForVisible uses as its last
        // fallback.
        if (response.request.forceReload) {
            currentBitmap = response.bitmap
        }
        response.bitmap?.let {
            frameCache.put(Frame2(response.request.timestamp, it))
        }
        val timestamp = response.request.timestamp
        // Success means the timestamp lies inside the current window, with both ends included.
        callback.onFrameResult(visibleStart <= timestamp && timestamp <= visibleEnd, timestamp)
    }

    private fun alignToProvidedInterval(value: Double): Long {
        val interval = stepProvider()
        // Floors to a multiple of the step: value 2500.0 with step 1000 gives 2000.
        return (value / interval).toLong() * interval
    }

    fun updateVisibleRange(_visibleStart: Double, _visibleEnd: Double) {
        // An empty window is ignored, and the previous window stays in effect.
        if (_visibleStart == _visibleEnd) return
        val newVisibleStart = alignToProvidedInterval(_visibleStart)
        // For start 2500, end 7300 and step 1000, the window becomes 2000 to 8000.
        val newVisibleEnd = alignToProvidedInterval(_visibleEnd) + 1_000 // 末尾多加 1000 作为余量
        LogManager.verbose("newVisibleStart=$newVisibleStart;newVisibleEnd=$newVisibleEnd ; visibleStart=$_visibleStart visibleEnd=$_visibleEnd")
        visibleStart = newVisibleStart
        visibleEnd = newVisibleEnd
        LogManager.warn("mVisibleStart=$visibleStart;mVisibleEnd=$visibleEnd duration=${visibleEnd - visibleStart}")
        val s = stepProvider()
        var loadRequest = false;
        // Stops at the first uncached grid timestamp, because one miss is enough to trigger a
        // reload.
        for (ts in visibleStart until visibleEnd step s) {
            val ret = !frameCache.contains(ts)
            if (ret) {
                loadRequest = true
                break
            }
        }
        // A null removal serves as the reload signal. Nothing happens if no producer has been set.
        if (loadRequest) producer?.onFrameRemoved(null)
    }

    fun getDrawListForVisible(): List<Frame2> {
        LogManager.info("getDrawListForVisible mVisibleStart=$visibleStart mVisibleEnd=$visibleEnd")
        // While the callback is inactive, nothing is drawn.
        if (!callback.isActive()) return listOf()
        val step = stepProvider()
        val newList = mutableListOf<Frame2>()
        for (visible in visibleStart until visibleEnd step step) {
            // Fallback order is the cached frame, then fallbackFrame's bitmap relabelled to this
            // time, then currentBitmap. Steps with none of these are left out.
            val bitmapCache = frameCache.getFrame(visible) ?: fallbackFrame?.let { Frame2(visible, it.bitmap) } ?: currentBitmap?.let { Frame2(visible, it) }
            bitmapCache?.let { newList.add(it) }
        }
        return newList
    }

    private fun getLoadRequest(): Flowable<ThumbnailRequest> {
        // Each subscription reads the window and cache at that moment. LATEST keeps only the
        // newest request when the consumer lags.
        val flowable = Flowable.create({ emitter: FlowableEmitter<ThumbnailRequest> ->
            if (callback.isActive()) {
                if (emitter.isCancelled) {
                    emitter.onComplete()
                    return@create
                }
                val s = stepProvider()
                for (visible in visibleStart until visibleEnd step s) {
                    if (emitter.isCancelled) break
                    if (!frameCache.contains(visible)) {
                        // The request time is rounded down to a multiple of 100: 2350 becomes
                        // 2300.
                        val alignTime = visible - visible % 100
                        emitter.onNext(ThumbnailRequest(path, alignTime, width, height))
                    }
                    LogManager.debug("getLoadRequest -> interval=$s")
                }
            }
            // Completes in every case, including while inactive, so subscribers always see the
            // stream end.
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
        return flowable
    }

    override fun observeEvents() = getLoadRequest()

    override fun setCache(cache: LruCache<Int, Bitmap>) {
        frameCache.setExtCache(cache)
    }

    private var producer: FrameListener? = null

    override fun setCallback(producer: FrameListener) {
        this.producer = producer
    }

    fun clearBitmap() {
        currentBitmap = null
    }

    fun isInRange(timestamp: Long) = timestamp in LongRanges.of(visibleStart, visibleEnd)
    fun setCallback(cb: Callback2) {
        this.callback = cb
    }

    /**
     * Receives the provider held at construction, so a later setStepProvider call changes only
     * this class's own reads.
     */
    private val frameCache = TieredFrameCache(path, this, stepProvider)
    fun setStepProvider(provider: () -> Long) {
        stepProvider = provider
    }

    fun setZoom(newScale: Double, offset: Double) {
        this.scale = newScale
        this.offset = offset
    }

    fun requestLoad() {
        // Uses scale, truncated to a Long, as the timestamp and sets forceReload so that the
        // response replaces currentBitmap.
        val loadThumbnail = ThumbnailRequest(path, scale.toLong(), width, height, forceReload = true)
        producer?.onFrameAdded(loadThumbnail)
    }

    /**
     * Receives per-frame results and gates drawing and request emission through isActive.
     */
    interface Callback2 {
        fun onFrameResult(isSuccess: Boolean, timestamp: Long)
        fun isActive(): Boolean
    }
}
