/*
 * Draws a trimming strip with two draggable handlers: the track outside the chosen range gets a
 * mask, the range gets top and bottom borders, and an optional progress fill and indicator mark
 * playback inside it. Handler state is held in leftHandlerPercent and rightHandlerPercent, which
 * are fractions of the track between the horizontal paddings, and every pixel position is derived
 * from them on demand. Each draw stores handler rectangles that the next ACTION_DOWN hit-tests;
 * moves then shift the active handler by the finger delta, clamp it and report through the
 * listener. Bitmaps decoded by the view or given to it are recycled when it detaches.
 */
package com.kwai.barrage.module.screenrecorder.videorangeseekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.kwai.hisense.R
import com.velbeno.utility.DensityUtil
import kotlin.math.abs

open class WhaleVideoRangeSeekBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  /**
   * Smallest pixel distance kept between the two handlers while dragging; it is 0 until
   * setTimeRange's posted block has run.
   */
  private var handlerMinGap = 0f
  private var startTime = 0L
  private var endTime = 0L
  /**
   * True from the first accepted move of a gesture until UP or CANCEL, so onStartDrag fires once
   * per drag.
   */
  private var isDragging = false
  var listener: WhaleVideoRangeSeekBarListener? = null
  /**
   * X of the last accepted move rather than of every event, so small moves below minDragDistance
   * add up until together they pass it.
   */
  private var lastTouchX = 0f
  /**
   * Fractions of availableRangeWidth; the defaults 0 and 1 select the whole track, and drags keep
   * both within 0..1.
   */
  private var leftHandlerPercent = 0f
  private var rightHandlerPercent = 1f
  private var showProgress = false
  /**
   * Fraction 0..1 of the selected range, not of the whole track.
   */
  private var progress = 0f
  private var topPadding = DensityUtil.dpToPx(context, 4f).toFloat()
  private var bottomPadding = topPadding
  private var leftPadding = DensityUtil.dpToPx(context, 20f).toFloat()
  private var rightPadding = leftPadding
  private var primaryColor = Color.parseColor("#8965FF")
  private var secondaryColor = primaryColor
  private var progressColor = Color.parseColor("#CCFF3D89")
  private var maskColor = Color.parseColor("#CCFFFFFF")
  private var showIndicator = true
  private var handlesEnabled = true
  private var showBorders = true
  /**
   * Minimum finger travel in pixels before a move is applied.
   */
  private var minDragDistance = 0f
  private val maskPaint = Paint()
  private val topBorderPaint = Paint()
  private val bottomBorderPaint = Paint()
  private val fillPaint = Paint()
  private val progressPaint = Paint()
  /**
   * Handler rects are rebuilt on every draw, and findHandlerAt tests the rects from the most
   * recent draw, so nothing can be hit before the first draw.
   */
  private var indicatorRect = Rect()
  private var leftHandlerRect = Rect()
  private var rightHandlerRect = Rect()
  private var indicatorBitmap: Bitmap =
    BitmapFactory.decodeResource(resources, R.drawable.whale_video_range_seekbar_indicator)
  private var leftHandlerBitmap: Bitmap =
    BitmapFactory.decodeResource(resources, R.drawable.whale_video_range_seekbar_handler_dark_left)
  private var rightHandlerBitmap: Bitmap =
    BitmapFactory.decodeResource(resources, R.drawable.whale_video_range_seekbar_handler_dark_right)
  /**
   * -1 while no handler is grabbed, otherwise 0 for left or 1 for right, as returned by
   * findHandlerAt.
   */
  private var activeHandler = -1
  private val indicatorWidth = DensityUtil.dpToPx(context, 3f).toInt()
  private val indicatorHalfWidth = indicatorWidth / 2
  val leftHandlerPositionPercent: Float
    get() = leftHandlerPercent

  val rightHandlerPositionPercent: Float
    get() = rightHandlerPercent

  private val isRangeInverted: Boolean
    private get() = startTime > endTime

  fun setTimeRange(startTime: Long, minDragDuration: Long, endTime: Long) {
    this.startTime = startTime
    this.endTime = endTime
    // Durations are converted to pixel distances once the view has been laid out
    post {
      val pixelsPerSecond = availableRangeWidth / startTime
      minDragDistance = minDragDuration * pixelsPerSecond
      handlerMinGap = endTime * pixelsPerSecond
    }
  }

  /**
   * The view takes over these bitmaps: onDetachedFromWindow recycles them, so callers must not
   * keep using them after the view detaches.
   */
  fun setHandlerBitmaps(leftHandler: Bitmap, rightHandler: Bitmap) {
    leftHandlerBitmap = leftHandler
    rightHandlerBitmap = rightHandler
    postInvalidate()
  }

  /**
   * Paddings set the track ends, and the handler images are drawn inside them, so the left handler
   * is leftPadding wide and the right one rightPadding wide.
   */
  fun setHorizontalPadding(left: Float, right: Float) {
    leftPadding = left
    rightPadding = right
    postInvalidate()
  }

  fun setVerticalPadding(top: Float, bottom: Float) {
    topPadding = top
    bottomPadding = bottom
    postInvalidate()
  }

  /**
   * Clamps the value to 0..1, so -0.2 draws at the left handler, then redraws only the strip
   * between the handlers, where the progress fill and indicator stay.
   */
  fun setProgress(progress: Float) {
    this.progress = progress
    if (this.progress < 0) {
      this.progress = 0f
    }
    if (this.progress > 1) {
      this.progress = 1f
    }
    val refreshInvalidateLeft = leftHandlerPosition.toInt()
    val refreshInvalidateRight = rightHandlerPosition.toInt()
    this.postInvalidate(
      refreshInvalidateLeft, startY.toInt(),
      refreshInvalidateRight, endY.toInt()
    )
  }

  /**
   * Used only by drags; the listener has already been told before this runs.
   */
  private fun setHandlerPercents(leftHandlerPercent: Float, rightHandlerPercent: Float) {
    this.leftHandlerPercent = leftHandlerPercent
    this.rightHandlerPercent = rightHandlerPercent
    postInvalidate()
  }

  /**
   * Only the top and bottom border paints take the new color.
   */
  fun setHandlerColor(color: Int, colorSecondary: Int) {
    primaryColor = color
    secondaryColor = colorSecondary
    topBorderPaint.color = primaryColor
    bottomBorderPaint.color = primaryColor
    postInvalidate()
  }

  fun setShowProgress(showProgress: Boolean) {
    this.showProgress = showProgress
    postInvalidate()
  }

  fun setShowIndicator(showIndicator: Boolean) {
    this.showIndicator = showIndicator
    postInvalidate()
  }

  /**
   * Disabling hides both handlers and borders, and empties the hit rects so that ACTION_DOWN finds
   * no handler.
   */
  fun setHandlesEnabled(handlesEnabled: Boolean) {
    this.handlesEnabled = handlesEnabled
    showBorders = handlesEnabled
    if (!handlesEnabled) {
      leftHandlerRect.setEmpty()
      rightHandlerRect.setEmpty()
    }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (!isRangeInverted) {
      return false
    }
    when (event?.actionMasked) {
      // A DOWN outside both handlers returns false, so the view receives no further events of that
      // gesture.
      MotionEvent.ACTION_DOWN -> {
        activeHandler = findHandlerAt(event!!.x, event.y)
        if (-1 == activeHandler) {
          return false
        }
        lastTouchX = event.x
      }
      MotionEvent.ACTION_MOVE -> {
        handleMove(event!!)
      }
      // UP and CANCEL report onEndDrag even when no move passed the threshold, as on a plain tap
      // on a handler.
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        isDragging = false
        activeHandler = -1
        listener?.onEndDrag(leftHandlerPercent, rightHandlerPercent)
      }
    }
    return true
  }

  private fun handleMove(event: MotionEvent) {
    val currentX = event.x
    val deltaX = currentX - lastTouchX
    // Moves below the threshold are dropped without updating lastTouchX, so the delta keeps
    // growing across events.
    if (abs(deltaX) < minDragDistance) {
      return
    }
    if (!isDragging) {
      listener?.onStartDrag(activeHandler, leftHandlerPercent, rightHandlerPercent)
    }
    isDragging = true
    lastTouchX = currentX
    var dragPercent: Float
    when (activeHandler) {
      // Left handler is clamped to the range startX to rightHandlerPosition minus handlerMinGap.
      // Example with startX 20, a track 360 wide, the right handler at 290 and a gap of 36: a new
      // position of 260 becomes 254, giving percent (254 - 20) / 360 = 0.65.
      0 -> {
        var newPosition = leftHandlerPosition + deltaX
        if ((newPosition) < startX) {
          newPosition = startX
        }
        val max = rightHandlerPosition - handlerMinGap
        if (newPosition > max) {
          newPosition = max
        }
        dragPercent = (newPosition - startX) / availableRangeWidth
        // The listener sees the new value before the field is updated and the view redrawn.
        listener?.onHandlerDrag(activeHandler, dragPercent, rightHandlerPercent)
        setHandlerPercents(dragPercent, rightHandlerPercent)
      }
      1 -> {
        var newPosition = rightHandlerPosition + deltaX
        if (newPosition > endX) {
          newPosition = endX
        }
        // The gap check runs after the endX check, so when both bind, the minimum gap takes
        // priority.
        if (newPosition < leftHandlerPosition + handlerMinGap) {
          newPosition = leftHandlerPosition + handlerMinGap
        }
        dragPercent = (newPosition - startX) / availableRangeWidth
        listener?.onHandlerDrag(activeHandler, leftHandlerPercent, dragPercent)
        setHandlerPercents(leftHandlerPercent, dragPercent)
      }
    }
  }

  // Returns 0 for the left handler, 1 for the right handler and -1 if none is hit
  private fun findHandlerAt(
    x: Float,
    y: Float
  ): Int {
    // Rect.contains excludes the right edge, so when the handlers touch, the shared pixel column
    // belongs to the right handler.
    if (!handlesEnabled) {
      return -1
    }
    if (leftHandlerRect.contains(x.toInt(), y.toInt())) {
      return 0
    }
    return if (rightHandlerRect.contains(x.toInt(), y.toInt())) {
      1
    } else -1
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (canvas == null) {
      return
    }
    // Drawing order sets the layering: masks at the bottom, then borders, progress fill and
    // handlers, with the indicator on top.
    drawLeftMask(canvas)
    drawRightMask(canvas)
    if (showBorders) {
      drawTopBorder(canvas)
      drawBottomBorder(canvas)
    }
    if (showProgress) {
      drawProgress(canvas)
    }
    if (handlesEnabled) {
      drawLeftHandler(canvas)
      drawRightHandler(canvas)
    }
    if (showIndicator) {
      drawIndicator(canvas)
    }
  }

  /**
   * Pixel x of each handler's inner edge. Example: width 400 with paddings of 20 gives a track
   * from 20 to 380 that is 360 wide, so left 0.25 maps to 110 and right 0.75 maps to 290.
   */
  private val leftHandlerPosition: Float
    get() = leftHandlerPercent * availableRangeWidth + leftPadding
  private val rightHandlerPosition: Float
    get() = rightHandlerPercent * availableRangeWidth + leftPadding

  /**
   * In the example above this is 180 pixels.
   */
  private val selectedWidth: Float
    get() = (rightHandlerPercent - leftHandlerPercent) * availableRangeWidth

  private val startX: Float
    get() = leftPadding

  private val endX: Float
    get() = width - rightPadding

  private val startY: Float
    get() = topPadding

  private val endY: Float
    get() = height - bottomPadding

  private val availableRangeWidth: Float
    get() = endX - startX

  /**
   * The left image sits just left of the handler position, spans leftPadding pixels and the full
   * view height, and its rect is kept for hit tests.
   */
  private fun drawLeftHandler(canvas: Canvas) {
    if (leftHandlerBitmap == null || leftHandlerBitmap!!.isRecycled()) {
      return
    }
    leftHandlerRect.left = (leftHandlerPosition - leftPadding).toInt()
    leftHandlerRect.right = leftHandlerPosition.toInt()
    leftHandlerRect.top = 0
    leftHandlerRect.bottom = height
    canvas.drawBitmap(leftHandlerBitmap!!, null, leftHandlerRect, null)
  }

  /**
   * Mirror of the left handler: the image starts at the handler position and spans rightPadding
   * pixels.
   */
  private fun drawRightHandler(canvas: Canvas) {
    if (rightHandlerBitmap == null || rightHandlerBitmap!!.isRecycled()) {
      return
    }
    rightHandlerRect.left = rightHandlerPosition.toInt()
    rightHandlerRect.right = (rightHandlerPosition + rightPadding).toInt()
    rightHandlerRect.top = 0
    rightHandlerRect.bottom = height
    canvas.drawBitmap(rightHandlerBitmap!!, null, rightHandlerRect, null)
  }

  /**
   * Fills from the left handler to the progress point, capped at the right handler; in the example
   * above, progress 0.5 fills 110 to 200, widened by one pixel on each side.
   */
  private fun drawProgress(canvas: Canvas) {
    var progressX = progress * selectedWidth + leftHandlerPosition
    if (progressX > rightHandlerPosition) {
      progressX = rightHandlerPosition
    }
    canvas.drawRect(
      leftHandlerPosition - 1,
      startY,
      progressX + 1,
      endY,
      progressPaint
    )
  }

  /**
   * Centres the indicator on the progress point, then shifts it back between the handlers; at
   * progress 0 its left edge moves from leftHandlerPosition minus half its width to
   * leftHandlerPosition itself.
   */
  private fun drawIndicator(canvas: Canvas) {
    if (indicatorBitmap == null || indicatorBitmap!!.isRecycled()) {
      return
    }
    var indicatorLeft = (leftHandlerPosition + progress * selectedWidth - indicatorHalfWidth).toInt()
    var indicatorRight = indicatorLeft + indicatorWidth
    if (indicatorLeft < leftHandlerPosition.toInt()) {
      indicatorLeft = leftHandlerPosition.toInt()
      indicatorRight = indicatorLeft + indicatorWidth
    }
    if (indicatorRight > rightHandlerPosition.toInt()) {
      indicatorRight = rightHandlerPosition.toInt()
      indicatorLeft = indicatorRight - indicatorWidth
    }
    indicatorRect.left = indicatorLeft
    indicatorRect.right = indicatorRight
    indicatorRect.top = topPadding.toInt()
    indicatorRect.bottom = (height - bottomPadding).toInt()
    canvas.drawBitmap(indicatorBitmap!!, null, indicatorRect, null)
  }

  private fun drawTopBorder(canvas: Canvas) {
    // The border spans the selection, one pixel wider on each side, and fills the top padding
    // band.
    canvas.drawRect(
      leftHandlerPosition - 1,
      0f,
      rightHandlerPosition + 1,
      startY,
      topBorderPaint
    )
  }

  private fun drawBottomBorder(canvas: Canvas) {
    // Fills the bottom padding band below endY across the selection.
    canvas.drawRect(
      leftHandlerPosition - 1,
      endY,
      rightHandlerPosition + 1,
      height.toFloat(),
      bottomBorderPaint
    )
  }

  private fun drawLeftMask(canvas: Canvas) {
    // Masks cover the track outside the selection and are one pixel taller at each end, so they
    // meet the border bands without a gap.
    canvas.drawRect(
      startX,
      startY - 1,
      leftHandlerPosition,
      endY + 1,
      maskPaint
    )
  }

  private fun drawRightMask(canvas: Canvas) {
    canvas.drawRect(
      rightHandlerPosition,
      startY - 1,
      endX,
      endY + 1,
      maskPaint
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Recycles all three bitmaps, including any passed to setHandlerBitmaps; later draws skip
    // recycled bitmaps, so a reattached view shows no handlers or indicator.
    run {
      if (!indicatorBitmap!!.isRecycled()) indicatorBitmap!!.recycle()
      if (!leftHandlerBitmap!!.isRecycled()) leftHandlerBitmap!!.recycle()
      if (!rightHandlerBitmap!!.isRecycled()) rightHandlerBitmap!!.recycle()
    }
  }

  init {
    // Runs after the property initializers above it, so the colour fields already hold their
    // defaults here.
    maskPaint.style = Paint.Style.FILL_AND_STROKE
    topBorderPaint.style = Paint.Style.FILL_AND_STROKE
    bottomBorderPaint.style = Paint.Style.FILL_AND_STROKE
    fillPaint.style = Paint.Style.FILL_AND_STROKE
    progressPaint.style = Paint.Style.FILL_AND_STROKE
    topBorderPaint.color = primaryColor
    bottomBorderPaint.color = primaryColor
    progressPaint.color = progressColor
    maskPaint.color = maskColor
  }
}
