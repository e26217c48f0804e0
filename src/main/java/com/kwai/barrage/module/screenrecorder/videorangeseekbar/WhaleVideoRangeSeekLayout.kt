/*
 * A ConstraintLayout that inflates a range seek bar above a horizontal strip of cover thumbnails
 * and passes the bar's drag callbacks on to an outside listener. After the first layout pass it
 * works out how many covers fill the strip, fills the adapter with empty items and configures the
 * frame loader. loadVideo then starts the loader, and each decoded frame either fills an existing
 * cover slot or is appended. When a drag ends, the handler bitmaps and colors switch depending on
 * whether the full range is selected. On detach it releases the loader, recycles the four handler
 * bitmaps and installs fresh lazies so a later reattach decodes them again.
 */
package com.kwai.barrage.module.screenrecorder.videorangeseekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.kwai.barrage.module.screenrecorder.WhaleVideoRangeCoverAdapter
import com.kwai.barrage.module.screenrecorder.videoframeloader.FrameLoader
import com.kwai.barrage.module.screenrecorder.videorangeseekbar.viewholder.bean.WhaleVideoRangeCoverItem
import com.kwai.hisense.R
import app.util8.ThreadUtils2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WhaleVideoRangeSeekLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WhaleVideoRangeSeekBarListener {

  private val logTag = "WhaleVideoRangeSeekLayout"
  private val adapter = WhaleVideoRangeCoverAdapter()

  /**
   * The holders are vars so onDetachedFromWindow can replace them after recycling; each bitmap is
   * decoded from resources only when its value is first read.
   */
  private var leftDarkHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_dark_left)
  private var rightDarkHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_dark_right)
  private var leftLightHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_light_left)
  private var rightLightHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_light_right)

  private val lightColor = Color.parseColor("#FFC52C")
  private val darkColor = Color.parseColor("#8965FF")
  private val frameLoader: FrameLoader = FrameLoader()
  private lateinit var seekBar: WhaleVideoRangeSeekBar
  private lateinit var coverRecyclerView: UnTouchableRecyclerView
  private var frameCount = 0
  var listener: WhaleVideoRangeSeekBarListener? = null
  private var currentTime = 0L
  private val calendar = Calendar.getInstance()
  private val timeFormat = SimpleDateFormat("mm:ss", Locale.CHINA)

  /**
   * The views must be looked up before the list and bar are configured, while initFrameLoader
   * defers its sizing until after layout.
   */
  init {
    // With clipping off, child views may draw beyond their own bounds and into the padding.
    clipChildren = false
    clipToPadding = false
    inflate(context, R.layout.whale_video_range_seek_layout, this)
    seekBar = findViewById(R.id.whaleVideoRangeSeekBar)
    coverRecyclerView = findViewById(R.id.whaleVideoRangeCoverRv)
    initRecyclerView(context)
    initSeekBar()
    initFrameLoader()
  }

  private fun initSeekBar() {
    seekBar.listener = this
    val handlerWidth =
      resources.getDimensionPixelSize(R.dimen.whale_video_range_seekbar_handler_width)
    // The handler width in pixels is passed as both the left and the right horizontal padding, and
    // the border line height as both vertical paddings.
    seekBar.setHorizontalPadding(handlerWidth.toFloat(), handlerWidth.toFloat())
    val borderLineHeight =
      resources.getDimensionPixelSize(R.dimen.whale_video_range_seekbar_border_line_height)
    seekBar.setVerticalPadding(borderLineHeight.toFloat(), borderLineHeight.toFloat())
  }

  private fun initRecyclerView(context: Context) {
    coverRecyclerView.layoutManager = LinearLayoutManager(
      context,
      LinearLayoutManager.HORIZONTAL,
      false
    )
    coverRecyclerView.adapter = adapter
  }

  private fun initFrameLoader() {
    // This runs after layout and replaces any adapter data with count empty items. For example, a
    // 1080 px strip with 120 px covers gives 9 + 2 = 11 placeholders, and the loader is told to
    // produce 11 frames at 120 px.
    calculateFrameLayout { coverWidth, count ->
      frameCount = count
      adapter.dataList.clear()
      for (i in 0 until count) {
        adapter.dataList.add(WhaleVideoRangeCoverItem())
      }
      adapter.notifyDataSetChanged()
      frameLoader.setFrameConfig(count, coverWidth)
    }
    frameLoader.setVideoFrameListener(object : FrameLoader.VideoFrameListener {
      override fun onFrame(bitmap: Bitmap, time: Long, index: Int) {
        Log.e(logTag, "initFrameLoader onFrame index = $index")
        // The adapter is only changed inside this posted block, so frames delivered from any
        // thread update the list on the UI thread.
        ThreadUtils2.runOnUiThread(Runnable {
          val itemCount = adapter.dataList.size
          // An index inside the current list fills that placeholder. Anything past the end is
          // appended; with 11 items, index 11 becomes the twelfth item.
          if (index < itemCount) {
            (adapter.dataList[index] as WhaleVideoRangeCoverItem?)?.bitmap = bitmap
            adapter.notifyItemChanged(index)
          } else {
            adapter.appendData(WhaleVideoRangeCoverItem(bitmap))
            adapter.notifyItemInserted(adapter.dataList.size - 1)
          }
        })
      }

      override fun onFail() {
        Log.e(logTag, "initFrameLoader fail")
      }
    })
  }

  // Runs after layout so the list width is known; passes the cover width and the number of covers that fill it.
  private fun calculateFrameLayout(callback: (coverWidth: Int, frameCount: Int) -> Unit) {
    coverRecyclerView.post {
      val itemWidth =
        resources.getDimensionPixelSize(R.dimen.whale_video_range_seekbar_cover_width)
      // This is integer division plus two extra covers. A 1000 px list with 150 px covers gives 6
      // + 2 = 8, and a width of zero still gives 2.
      val frameCount = coverRecyclerView.width / itemWidth + 2
      callback(itemWidth, frameCount)
    }
  }

  /**
   * Each call posts a new calculation, so the callback runs later on the UI thread rather than
   * before this method returns.
   */
  fun getFrameCounts(callback: (Int) -> Unit) {
    calculateFrameLayout { _, count ->
      callback.invoke(count)
    }
  }

  fun updateImageCoverSource(imageUrl: String) {
    // Every slot is filled with an item built from the same image URL; the frame loader is not
    // reconfigured here.
    calculateFrameLayout { _, count ->
      adapter.dataList.clear()
      for (i in 0 until count) {
        adapter.dataList.add(WhaleVideoRangeCoverItem(imageUrl))
      }
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * The current time is kept locally and all three values are forwarded unchanged to the seek bar.
   */
  fun setTimeRange(currentTime: Long, minTime: Long, maxTime: Long) {
    this.currentTime = currentTime
    seekBar.setTimeRange(currentTime, minTime, maxTime)
  }

  fun loadVideo(videoPath: String) {
    // An empty path, or the path the loader already holds, returns without restarting, so repeated
    // calls with the same video do nothing.
    if (TextUtils.isEmpty(videoPath) || videoPath == frameLoader.getVideoPath()) {
      return
    }
    // This is posted on the same view as the sizing queued in init, so the loader receives its
    // frame count and width before start runs.
    coverRecyclerView.post {
      frameLoader.setVideoPath(videoPath)
      frameLoader.start()
    }
  }

  override fun onStartDrag(handleId: Int, startPercent: Float, endPercent: Float) {
    listener?.onStartDrag(handleId, startPercent, endPercent)
  }

  override fun onHandlerDrag(handleId: Int, startPercent: Float, endPercent: Float) {
    listener?.onHandlerDrag(handleId, startPercent, endPercent)
  }

  // The full range shows the dark handlers, any narrower range the light ones.
  override fun onEndDrag(startPercent: Float, endPercent: Float) {
    // The floats are compared exactly, so a start even slightly above 0 or an end below 1 selects
    // the light handlers.
    if (startPercent == 0F && endPercent == 1F) {
      seekBar.setHandlerBitmaps(leftDarkHandlerBitmap, rightDarkHandlerBitmap)
      seekBar.setHandlerColor(darkColor, darkColor)
    } else {
      seekBar.setHandlerBitmaps(leftLightHandlerBitmap, rightLightHandlerBitmap)
      seekBar.setHandlerColor(lightColor, lightColor)
    }
    // The outside listener is notified only after the handler visuals have been updated.
    listener?.onEndDrag(startPercent, endPercent)
  }

  fun setStartPositionPercent(percent: Float) {
    seekBar.setProgress(percent)
  }

  fun getStartPositionPercent(): Float {
    return seekBar.leftHandlerPositionPercent
  }

  fun getEndPositionPercent(): Float {
    return seekBar.rightHandlerPositionPercent
  }

  fun setRangeEnabled(enabled: Boolean) {
    seekBar.setShowProgress(enabled)
  }

  fun setLeftHandlerVisible(visible: Boolean) {
    seekBar.setShowIndicator(visible)
  }

  fun setRightHandlerVisible(visible: Boolean) {
    seekBar.setHandlesEnabled(visible)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The loader is released first, then each handler bitmap that was created and not yet recycled
    // is recycled.
    frameLoader.release()
    if (!leftLightHandlerBitmap.isRecycled) {
      leftLightHandlerBitmap.recycle()
    }
    if (!rightLightHandlerBitmap.isRecycled) {
      rightLightHandlerBitmap.recycle()
    }
    if (!leftDarkHandlerBitmap.isRecycled) {
      leftDarkHandlerBitmap.recycle()
    }
    if (!rightDarkHandlerBitmap.isRecycled) {
      rightDarkHandlerBitmap.recycle()
    }
    // New lazies mean the next read decodes fresh bitmaps instead of returning the recycled ones.
    leftDarkHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_dark_left)
    rightDarkHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_dark_right)
    leftLightHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_light_left)
    rightLightHandlerBitmapLazy = handlerBitmapLazy(R.drawable.whale_video_range_seekbar_handler_light_right)
  }

  /**
   * Each lazy decodes its resource once, using Kotlin's default synchronized lazy, and keeps that
   * bitmap until the holder is replaced.
   */
  private fun handlerBitmapLazy(resId: Int) = lazy { BitmapFactory.decodeResource(resources, resId) }

  /**
   * These read the current lazy handler bitmaps, which are replaced with fresh ones on each detach.
   */
  private val leftDarkHandlerBitmap: Bitmap get() = leftDarkHandlerBitmapLazy.value

  private val rightDarkHandlerBitmap: Bitmap get() = rightDarkHandlerBitmapLazy.value

  private val leftLightHandlerBitmap: Bitmap get() = leftLightHandlerBitmapLazy.value

  private val rightLightHandlerBitmap: Bitmap get() = rightLightHandlerBitmapLazy.value
}
