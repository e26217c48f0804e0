/*
 * Plays a numbered PNG frame sequence that FrameAnimDownloader fetches for a url. startAnim
 * registers a DownloadCallback. On success, the callback stores the directory and frame count and
 * calls loadFrame, which decodes the first frame. Each onDraw then posts frameTicker after one
 * frame interval. The ticker swaps in the prefetched nextBitmap, and advanceFrame starts decoding
 * the following file. Every decode goes through loadBitmap and its shared cache. generation
 * discards decode results that finish after a reset. needsRecover re-registers a download that a
 * detach cut off.
 */
package com.zalmevik.framework.common.ui.live.common.view.frameanim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.framecache.BitmapCacheManager
import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.zalmevik.framework.common.tools.barrage.extension.launchTaskThen
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import imaging.ImageCompressor

class FrameAnimImageView : View {

    companion object {
        /**
         * Tick delay is 1000 / 25 = 40 ms, using integer division.
         */
        const val DEFAULT_FPS = 25
    }

    private var url: String? = null
    /**
     * True while a download is pending or frames are playing; onDraw draws nothing while false.
     */
    private var listening = false
    private var framesDir: String? = null
    private var frameCount: Int = 0
    private var currentBitmap: Bitmap? = null
    // 双缓存
    private var nextBitmap: Bitmap? = null
    private var previousBitmap: Bitmap? = null
    /**
     * Index of the file last requested for decoding, which runs one ahead of the frame on screen
     * once playback starts.
     */
    private var frameIndex: Int = 0
    var mAnimListener: AnimListener? = null
    /**
     * Set when a detach removed the listener from an unfinished download, so onAttachedToWindow
     * can request it again.
     */
    private var needsRecover: Boolean = false
    private val srcRect = Rect()
    private val dstRect = Rect()
    private val paint = Paint()
    private var loop: Boolean = true
    /**
     * Each decode callback captures this value and drops its bitmap if reset has changed it
     * meanwhile.
     */
    private var generation = 0

    interface AnimListener {
        fun onAnimEnd()
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Posted by onDraw after each drawn frame, and by loadFrame while the next frame is still
     * decoding.
     */
    private val frameTicker = Runnable { loadFrame() }

    private fun loadFrame() {
        val dir = framesDir ?: return
        if (previousBitmap?.isRecycled == false && previousBitmap != currentBitmap) {
            // nothing is recycled here
        }
        if (currentBitmap == null) {
            // Names are zero-padded to two digits: index 7 gives "07.png" and index 12 gives
            // "12.png".
            val index = if (frameIndex < 10) "0$frameIndex" else frameIndex.toString()
            val frameFile = "$dir/$index.png"
            val gen = generation
            launchTaskThen({ decodeFrame(frameFile) }) {
                if (gen == generation) applyFrame(it)
            }
        } else {
            val next = nextBitmap
            if (next != null) {
                previousBitmap = currentBitmap
                currentBitmap = next
                nextBitmap = null
                invalidate()
                advanceFrame()
            } else {
                // The prefetched frame is not ready yet, so the current one stays on screen and
                // the swap is retried one tick later.
                handler?.postDelayed(frameTicker, (1000 / DEFAULT_FPS).toLong())
            }
        }
    }

    private fun decodeFrame(frameFile: String): Bitmap? {
        return loadBitmap(frameFile)
    }

    private fun applyFrame(bitmap: Bitmap?) {
        if (bitmap != null) {
            currentBitmap = bitmap
            invalidate()
            advanceFrame()
        }
    }

    private fun advanceFrame() {
        // On low-end devices playback stops after the first frame, and onDraw schedules no ticks,
        // so the view stays still.
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            return
        }
        val dir = framesDir ?: return
        // Wraps after the last file: with frameCount 3, index 2 becomes 3, which is greater than
        // 2, so it resets to 0.
        frameIndex++
        if (frameIndex > frameCount - 1) {
            frameIndex = 0
        }
        val index = if (frameIndex < 10) "0$frameIndex" else frameIndex.toString()
        val frameFile = "$dir/$index.png"
        val gen = generation
        launchTaskThen({ decodeNextFrame(frameFile) },
            {
                if (gen == generation) applyNextFrame(it)
            }
        )
    }

    private fun decodeNextFrame(frameFile: String): Bitmap? {
        return loadBitmap(frameFile)
    }

    /**
     * A failed decode leaves nextBitmap null, so loadFrame keeps rescheduling itself instead of
     * advancing.
     */
    private fun applyNextFrame(bitmap: Bitmap?) {
        if (bitmap != null) {
            nextBitmap = bitmap
        }
    }

    /**
     * Bitmaps are cached by file path, so later loops reuse decoded frames instead of decoding
     * again.
     */
    private fun loadBitmap(frameFile: String): Bitmap? {
        val sharePool = BitmapCacheManager
        var bitmap = sharePool.getBitmap(frameFile)
        if (bitmap == null) {
            bitmap = ImageCompressor.decodeBitmap(frameFile)
            if (bitmap != null) {
                sharePool.putBitmap(frameFile, bitmap)
            }
        }
        return bitmap
    }

    inner class DownloadCallback : FrameAnimDownloader.DownloadListener {
        override fun onSucceed(dir: String?, url: String, frameCount: Int) {
            // Ignores results for a url replaced by a later startAnim or cleared by reset.
            if (listening && this@FrameAnimImageView.url == url && !dir.isNullOrEmpty()) {
                this@FrameAnimImageView.frameCount = frameCount
                this@FrameAnimImageView.framesDir = dir
                loadFrame()
            }
        }

        override fun onFailed(url: String, e: Exception?) {
            if (listening && this@FrameAnimImageView.url == url) {
                reset()
            }
        }
    }

    private val downloadListener = DownloadCallback()

    // 指定 url，下载完之后触发动画
    fun startAnim(url: String?) {
        // The same url is already downloading or playing, so it is not restarted.
        if (listening && this.url == url) {
            return
        }
        reset()
        if (url.isNullOrEmpty()) {
            return
        }
        this.url = url
        listening = true
        FrameAnimDownloader.download(url, downloadListener)
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun reset() {
        // Nothing is active or pending recovery, so there is nothing to clear.
        if (!listening && !needsRecover) {
            return
        }
        listening = false
        needsRecover = false
        generation++
        framesDir = null
        currentBitmap = null
        nextBitmap = null
        previousBitmap = null
        frameIndex = 0
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE && listening) {
            invalidate()
        }
        if (needsRecover) {
            ModuleLogger.log(Logger2.ImLogger, "FrameAnimImageView", "recover info")
            needsRecover = false
            val url = this.url
            if (url != null) {
                listening = true
                FrameAnimDownloader.download(url, downloadListener)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacks(frameTicker)
        // Recovery is marked only if the listener was actually still registered with the
        // downloader.
        if (listening && FrameAnimDownloader.removeListener(url, downloadListener)) {
            ModuleLogger.log(Logger2.ImLogger, "FrameAnimImageView", "removeListener when detach")
            needsRecover = true
            listening = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!listening) {
            return
        }
        val bitmap = currentBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            srcRect.set(0, 0, bitmap.width, bitmap.height)
            dstRect.set(0, 0, width, height)
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
        }
        if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            // Because frameIndex runs one ahead, 0 here means the last frame is on screen and the
            // sequence has wrapped.
            if (currentBitmap != null && frameIndex == 0) {
                mAnimListener?.onAnimEnd()
            }
            if (currentBitmap != null && frameIndex == 0 && !loop) {
                reset()
                return
            }
            // Removing before posting keeps repeated draws from queueing several tickers at once.
            this.handler?.removeCallbacks(frameTicker)
            val delay = 1000 / DEFAULT_FPS
            this.handler?.postDelayed(frameTicker, delay.toLong())
        }
    }
}
