/*
 * Plays a looping PNG frame sequence that arrives as a zip. playFrameZip resets state and asks
 * FrameAnimDownloader for the unpacked directory, and on success loadBitmapAndShow decodes the
 * first frame through runAsyncThen. Each onDraw paints currentBitmap and posts frameTicker 40 ms
 * later; the tick swaps in the prefetched nextBitmap and prefetches the one after it. The
 * generation counter discards decodes that finish after a reset, and the loop pauses while
 * AppStateMonitor reports the app in the background.
 */
package com.kwai.hisense.live.common.view.frameanim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.kwai.barrage.extension.runAsyncThen
import com.kwai.sun.hisense.util.bitmap.BitmapUtils
import appstate.AppStateMonitor

class FrameAnimImageView : View {
  private var active : Boolean = false

  // 当前播放的 url
  private var currentZipUrl : String? = null

  // 当前播放的目录
  private var frameDir : String? = null

  // 总帧数
  private var frameCount : Int = 0

  // 当前帧
  private var currentBitmap : Bitmap? = null

  // 下一帧, 缓存用于执行动画
  private var nextBitmap : Bitmap? = null

  // 上一帧
  private var previousBitmap : Bitmap? = null

  // 帧播放计数
  private var frameIndex : Int = 0

  private val srcRect : Rect = Rect()
  private val dstRect : Rect = Rect()
  private val paint : Paint = Paint()
  /**
   * Every async decode captures this value; if it differs when the result arrives, reset ran in
   * the meantime and the bitmap is dropped.
   */
  private var generation : Int = 0

  constructor(context : Context?) : super(context) {
  }

  constructor(context : Context?, attrs : AttributeSet?) : super(context, attrs) {
  }

  constructor(context : Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
  }

  /**
   * Checks the cache first, then decodes and stores; a null decode returns null, and callers then
   * leave their state unchanged.
   */
  private fun loadFrameBitmap(path : String) : Bitmap? {
    var result : Bitmap? = FrameAnimCacheManager.get(path)
    if(result == null) {
      result = BitmapUtils.decodeFile(path)
      if(result != null) {
        FrameAnimCacheManager.put(path, result)
      }
    }
    return result
  }

  private val frameTicker : Runnable = Runnable({
    loadBitmapAndShow()
  })

  private fun loadBitmapAndShow() {
    if(frameDir == null) {
      return
    }
    val localPrevious : Bitmap? = previousBitmap
    if(localPrevious != null && !localPrevious.isRecycled) {
      previousBitmap == currentBitmap
    }
    val current : Bitmap? = currentBitmap
    // No current frame means playback has just started, so frameIndex is decoded, shown, and
    // prefetching begins.
    if(current == null) {
      // Names are zero-padded to two digits: frame 7 reads 07.png and frame 12 reads 12.png.
      val indexStr : String = if(frameIndex < 10) "0$frameIndex" else frameIndex.toString()
      val frameFilePath = "${frameDir}/${indexStr}.png"
      val gen = generation
      runAsyncThen({
        loadFrameBitmap(frameFilePath)
      }, { bitmap : Bitmap? ->
        if(bitmap != null && gen == generation) {
          currentBitmap = bitmap
          invalidate()
          loadNextFrame()
        }
      })
    } else {
      val next : Bitmap? = nextBitmap
      // Advances only once the prefetch has landed; invalidate then triggers onDraw, which
      // schedules the next tick.
      if(next != null) {
        previousBitmap = current
        currentBitmap = next
        nextBitmap = null
        invalidate()
        loadNextFrame()
      } else if(!AppStateMonitor.isInBackground()) {
        // The prefetched frame is not decoded yet; check again on the next tick.
        getHandler()?.postDelayed(frameTicker, 40)
      }
    }
  }

  private fun loadNextFrame() {
    // In the background no prefetch starts, so ticks find nextBitmap null and stop re-posting
    // themselves.
    if(AppStateMonitor.isInBackground()) {
      return
    }
    if(frameDir == null) {
      return
    }
    // Wraps to 0: with 24 frames, index 23 becomes 24, which is greater than 23, so it resets;
    // with frameCount 0 the index stays 0.
    frameIndex++
    if(frameIndex > frameCount - 1) {
      frameIndex = 0
    }
    val indexStr : String = if(frameIndex < 10) "0$frameIndex" else frameIndex.toString()
    val frameFilePath = "${frameDir}/${indexStr}.png"
    val gen = generation
    runAsyncThen({
      loadFrameBitmap(frameFilePath)
    }, { bitmap : Bitmap? ->
      if(bitmap != null && gen == generation) {
        nextBitmap = bitmap
      }
    })
  }

  fun playFrameZip(frameZipUrl : String) {
    // A repeat call for the URL that is already playing is ignored, so playback does not restart.
    if(active == true && currentZipUrl == frameZipUrl) {
      // 已经在播放
      return
    }
    reset()
    currentZipUrl = frameZipUrl
    active = true
    FrameAnimDownloader.download(frameZipUrl, object : FrameAnimDownloader.DownloadListener{
      @Override
      override fun onSucceed(path : String?, url : String, fileCount : Int) {
        // Callbacks for a URL that is no longer current, or that arrive after reset, are ignored.
        if(active == true && currentZipUrl == url) {
          if(path != null && path.length != 0) {
            // frameCount is the directory's entry count, so every entry in it is counted as a
            // frame.
            frameCount = fileCount
            frameDir = path
            loadBitmapAndShow()
          }
        }
      }

      @Override
      override fun onFailed(url : String, e : Exception?) {
        if(active == true && currentZipUrl == url) {
          reset()
        }
      }
    })
  }

  @Override
  protected override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Restarts the ticker that was removed on detach, because the resulting onDraw posts it again.
    if(getVisibility() == View.VISIBLE) {
      if(active == true) {
        invalidate()
      }
    }
  }

  @Override
  protected override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    getHandler()?.removeCallbacks(frameTicker)
  }

  /**
   * Drawing doubles as the clock: each draw removes any pending frameTicker and posts a new one 40
   * ms later, so at most one is queued. The whole bitmap is stretched to the view bounds.
   */
  @Override
  protected override fun onDraw(canvas : Canvas?) {
    super.onDraw(canvas)
    if(active == true && canvas != null) {
      // 绘制当前帧
      val current : Bitmap? = currentBitmap
      if(current != null && !current.isRecycled) {
        srcRect.set(0, 0, current.getWidth(), current.getHeight())
        dstRect.set(0, 0, getWidth(), getHeight())
        canvas.drawBitmap(current, srcRect, dstRect, paint)
      }
      // 执行计时
      if(AppStateMonitor.isInBackground()) {
        // 在后台运行
        return
      }
      getHandler()?.removeCallbacks(frameTicker)
      getHandler()?.postDelayed(frameTicker, 40)
    }
  }

  /**
   * Does nothing when inactive; otherwise it clears playback and bumps generation so in-flight
   * decodes are ignored. A frameTicker that is already posted still runs, but it returns on the
   * null frameDir.
   */
  fun reset() {
    if(active == false) {
      return
    }
    active = false
    generation++
    currentZipUrl = null
    frameDir = null
    currentBitmap = null
    nextBitmap = null
    previousBitmap = null
    frameIndex = 0
    invalidate()
  }

  companion object {
  }
}
