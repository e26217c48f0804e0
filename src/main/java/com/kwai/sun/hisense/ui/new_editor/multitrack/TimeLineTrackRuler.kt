/*
 * Draws a time ruler that scrolls sideways inside an EditScroller and redraws whenever its parent
 * reports a horizontal scroll. Its width is the duration in pixels plus one screen width, so time
 * zero sits half a screen in and the end sits half a screen before the right edge.
 * resetSuitableParam picks the tick interval, and onDraw lays out the visible ticks from the
 * parent's scrollX. Even ticks get a time label and odd ticks a dot.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.editor.scroll.TimelineConfig
import app.util8.AppContextHolder
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.util8.DimenUtils
import kotlin.math.roundToInt
import com.zalmevik.framework.common.tools.modules.base.log.LogManager

class TimeLineTrackRuler : View {

  fun setDurationTime(value: Long) {
    // Zero, negative and unchanged values are ignored; a real change recomputes the tick interval
    // and requests layout.
    if (durationTime != value && value > 0) {
      durationTime = value
      resetSuitableParam()
    }
  }

  fun getDurationTime(): Long = durationTime

  private var durationTime: Long = 0L

  fun setDurationWidth(value: Int) {
    if (durationWidth != value && value > 0) {
      durationWidth = value
      resetSuitableParam()
    }
  }

  private var durationWidth: Int = 0

  private var parentScroller: EditScroller? = null

  private var baselineY = 0f

  private var tickSpacing = 0f
  private var tickIndex = 0
  private var tickX = 0f

  private val textSize = DimenUtils.dpToPxInContext(AppContextHolder.getContext(), 11f)
  private val majorColor = Color.parseColor("#61F9F6F6")
  private val minorColor = Color.parseColor("#32FFFFFF")
  private val circleRadius = DimenUtils.dpToPxInContext(AppContextHolder.getContext(), 1.5f)
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val halfScreenWidth: Int = DisplayUtils.getScreenWidth(context) / 2
  private val screenWidth = DisplayUtils.getScreenWidth(context)
  private val halfWidth = screenWidth / 2
  /**
   * Candidate seconds per tick in ascending order; resetSuitableParam takes the first one that is
   * wide enough.
   */
  private val scaleList: List<Float> = listOf(
      0.033334f, 0.05f, 0.083334f, 0.166667f, 0.25f,
      0.5f, 1.0f, 1.5f, 2.5f, 5.0f,
      10.0f, 15.0f, 30.0f, 60.0f, 90.0f,
      150.0f, 300.0f, 600.0f, 900.0f
  )

  private val textOffset: Float
  private var secondsPerTick: Float = scaleList.first()

  @JvmOverloads constructor(
      context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
  ) : super(context, attrs, defStyle) {
    paint.typeface = Typeface.createFromAsset(AppContextHolder.getContext().assets,
        "fonts/Oswald-Regular.ttf")
    paint.textSize = textSize.toFloat()
    paint.color = majorColor
    paint.style = Paint.Style.FILL_AND_STROKE
    // Measured after the typeface and text size are applied
    textOffset = (paint.ascent() + paint.descent()) / 2
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (parent != null) {
      parentScroller = parent as? EditScroller
      // Attaching under any other parent type throws.
      parentScroller ?: throw IllegalStateException("parent must is EditScroller")
      parentScroller?.setScrollChangeListener(object : OnHorizontalScrollChangeListener {
        override fun onHorizontalScrollChanged(scrollX: Int, dx: Int) {
          // Ticks are positioned from the parent's scrollX, so each scroll needs a redraw.
          invalidate()
        }
      })
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Nothing is drawn until both durations are known and a suitable tick spacing has been found.
    if (durationWidth <= 0 || durationTime <= 0 || tickSpacing < halfScreenWidth) {
      return
    }
    canvas.save()
    val scrollX = parentScroller?.scrollX ?: 0
    // Only draw ticks up to one and a half screens past the current scroll position
    val scrollEnd =
      (scrollX + screenWidth * 1.5f).toInt().takeIf { it < (durationWidth + halfWidth) }
        ?: (durationWidth + halfWidth)

    tickIndex = 0
    if (scrollX > halfWidth) {
      // Skips the ticks left of the screen; for example, scrollX 1500, halfWidth 540 and spacing
      // 1000 give (960 / 1000) truncated to index 0.
      tickIndex = ((scrollX - halfWidth) / tickSpacing).toInt()
    }

    // Tick 0 is placed half a screen in, matching the padding that onMeasure adds.
    tickX = screenWidth / 2f + tickIndex * tickSpacing

    while (tickX < scrollEnd) {
      // Only even indexes get a label, so labels stand two tick spacings apart.
      if (tickIndex % 2 == 0) {
        paint.color = majorColor
        drawTick(canvas, tickX, tickIndex)
      } else {
        paint.color = minorColor
        canvas.drawCircle(tickX, baselineY, circleRadius.toFloat(), paint)
      }
      tickX += tickSpacing
      tickIndex++
    }
    canvas.restore()
  }

  private fun drawTick(canvas: Canvas, x: Float, index: Int) {
    // For example, with secondsPerTick 0.25 and index 2, seconds is 0.5, secondInt is 0 and frames
    // is 15, so the label is "15f"; at index 4 the frames round to 0 and the label is "00:01".
    val seconds = index * secondsPerTick
    val secondInt = seconds.toInt()
    // Remaining fraction of a second expressed in frames at 30 fps
    val frames = ((seconds - secondInt) / 0.033333335f).roundToInt()

    if (frames == 0) {
      // Whole seconds are shown as mm:ss, and part seconds as a frame count only.
      formatTime(secondInt).let { text ->
        drawText(canvas, text, x, baselineY - textOffset)
      }
    } else {
      ("$frames" + "f").let { text ->
        drawText(canvas, text, x, baselineY - textOffset)
      }
    }
  }

  private fun drawText(canvas: Canvas, text: String, x: Float, y: Float) {
    val textWidth = paint.measureText(text)
    canvas.drawText(text, x - textWidth / 2f, y, paint)
  }

  private fun formatTime(second: Int): String {
    // Minutes are not wrapped into hours: 75 gives "01:15" and 3725 gives "62:05".
    val minute = second / 60
    val second2 = second % 60
    val minuteStr = if (minute < 10) "0$minute" else minute.toString()
    val second2Str = if (second2 < 10) "0$second2" else second2.toString()
    return "$minuteStr:$second2Str"
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // setDurationWidth calls requestLayout only when the width changes, so measuring does not
    // loop.
    setDurationWidth((durationTime * TimelineConfig.INSTANCE.pxScale).toInt())
    // Adds one screen width, half of it before time zero and half after the end, so both ends can
    // scroll to the centre of the screen.
    val width = durationWidth + screenWidth
    val height = MeasureSpec.getSize(heightMeasureSpec)
    setMeasuredDimension(width, height)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val paddingTop = paddingTop
    val paddingBottom = paddingBottom
    // Text and dots are centred on the middle of the padded area; textOffset, half of ascent plus
    // descent, shifts the text baseline so the glyphs sit centred on it.
    val verticalCenter = (h - paddingTop - paddingBottom) / 2f + paddingTop
    baselineY = verticalCenter
  }

  private fun resetSuitableParam() {
    for (scale in scaleList) {
      // For example, 2000 px for 10000 ms is 200 px per second; with halfScreenWidth 540, the
      // entry 2.5 gives 500 and is skipped, and 5.0 gives 1000, so secondsPerTick becomes 5. If no
      // entry qualifies, tickSpacing keeps the last value tried and secondsPerTick is left
      // unchanged.
      tickSpacing = scale * (durationWidth / (durationTime / 1000f))
      if (tickSpacing > halfScreenWidth) {
        secondsPerTick = scale
        LogManager.getTaggedLogger("TimeLineTrackRuler")
            .debug("resetSuitableParam = $secondsPerTick scale=${TimelineConfig.frameScale}")
        break
      }
    }
    requestLayout()
  }
}
