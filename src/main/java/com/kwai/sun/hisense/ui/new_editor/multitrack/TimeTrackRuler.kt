/*
 * Draws a horizontal time ruler whose marked span, durationWidth, is durationTime times the pixels
 * per millisecond from TimelineConfig. The span is shifted right by half the screen width so that
 * time zero lines up with the screen center. Changing durationTime or durationWidth requests
 * layout. onMeasure recomputes durationWidth and measures the view as that span plus one screen
 * width, and onSizeChanged fixes the vertical center used for drawing. onDraw picks a tick count
 * from the timeline scale, draws formatLabel text on even ticks and dots on odd ones, and runs
 * again on every horizontal scroll of a direct EditScroller parent.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.util8.AppContextHolder
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.util8.DimenUtils
import app.editor.scroll.TimelineConfig
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.floor

@Deprecated(message = "replace use TimeLineTrackRuler")
class TimeTrackRuler @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

  var durationTime: Long = 0L
    set(value) {
      if (PatchProxy.isSupport(TimeTrackRuler::class.java)
        && PatchProxy.applyVoidOneRefs(value, this, TimeTrackRuler::class.java, "1")) {
        return
      }

      // Zero, negative and repeated values are ignored, so the ruler keeps its last positive
      // duration and no layout pass is requested.
      if (field != value && value > 0) {
        field = value
        requestRelayout()
      }
    }

  var durationWidth: Int = 0
    set(value) {
      if (PatchProxy.isSupport(TimeTrackRuler::class.java)
        && PatchProxy.applyVoidOneRefs(value, this, TimeTrackRuler::class.java, "2")) {
        return
      }

      // Same guard as durationTime; onMeasure overwrites this value from durationTime on each
      // measure pass.
      if (field != value && value > 0) {
        field = value
        requestRelayout()
      }
    }

  private var scroller: EditScroller? = null
  private var centerY: Float = 0f
  /**
   * Serves both as the dot radius and as the dot's offset from its tick position.
   */
  private val dotSize: Int =
    DimenUtils.dpToPxInContext(AppContextHolder.getAppContext(), 1.0f)
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val stepSize = TimelineConfig.getStepCount()
  private val textBounds = Rect()

  init {
    paint.color = Color.WHITE
    paint.textSize =
      DimenUtils.dpToPxInContext(context, 9.0f).toFloat()
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.alpha = 128

    setBackgroundColor(Color.BLUE)
  }

  private val screenWidth = DisplayUtils.getScreenWidth(context)
  private val halfWidth = screenWidth / 2
  /**
   * Ascent is negative, so subtracting this average from centerY puts the text's visual middle,
   * not its baseline, on centerY.
   */
  private val textOffset = (paint.ascent() + paint.descent()) / 2

  override fun onAttachedToWindow() {
    if (PatchProxy.applyVoid(null, this, TimeTrackRuler::class.java, "3")) {
      return
    }

    super.onAttachedToWindow()

    if (parent != null) {
      scroller = if (parent is EditScroller) parent as EditScroller else null

      if (scroller != null) {
        // Only a direct EditScroller parent is tracked. Every horizontal scroll redraws the ruler.
        scroller!!.setScrollChangeListener(object : OnHorizontalScrollChangeListener {
          override fun onHorizontalScrollChanged(pos: Int, total: Int) {
            if (PatchProxy.isSupport(this::class.java)
              && PatchProxy.applyVoidTwoRefs(
                pos, total, this, this::class.java, "1")) {
              return
            }

            this@TimeTrackRuler.invalidate()
          }

        })
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, TimeTrackRuler::class.java, "7")) {
      return
    }

    super.onDraw(canvas)

    if (durationWidth <= 0) {
      return
    }

    val leftPadding = screenWidth / 2

    canvas.save()
    canvas.translate(leftPadding.toFloat(), 0f)

    // Whole seconds only, so 5,500 ms becomes 5.
    val duration = (durationTime / 1000).toInt()

    val realScale = TimelineConfig.getTimelineScale()
    // Ticks per second grow with zoom. For 5 s at scale 1.5 this gives 10 intervals, so 11 ticks
    // spaced durationWidth / 10 apart. At scale 0.4 it gives 5 / 2 = 2, and integer division can
    // reach zero for short clips.
    val count =
      if (realScale >= 10f) {
        duration * 20
      } else if (realScale > 6f) {
        duration * 12
      } else if (realScale > 3f) {
        duration * 6
      } else if (realScale > 2f) {
        duration * 4
      } else if (realScale > 1f) {
        duration * 2
      } else if (realScale > 0.5f) {
        duration * 1
      } else if (realScale > 0.33334f) {
        duration / 2
      } else if (realScale > 0.2f) {
        duration / 3
      } else if (realScale >= 0.1f) {
        duration / 5
      } else {
        duration
      }

    LogManager.getTaggedLogger("TimeTrackRuler").log("scale=$realScale indicatorCount=$count")

    // count + 1 ticks so both ends of the span are marked; even indices get labels and odd ones
    // get dots.
    repeat(count + 1) { i ->
      textBounds.setEmpty()
      if (i % 2 == 0) {
        val label = formatLabel(i, realScale)
        paint.getTextBounds(label, 0, label.length, textBounds)

        // Each label is centered on its tick. With count zero only tick 0 exists, so it is
        // centered on x = 0 without dividing by count.
        canvas.drawText(
          label,
          if (count == 0) (-textBounds.width()) / 2f else i * (durationWidth.toFloat() / count) - textBounds.width() / 2f,
          centerY - textOffset,
          paint
        )
      } else {
        canvas.drawCircle(
          (if (count != 0) i * (durationWidth.toFloat() / count) else 0f) - dotSize / 2f,
          centerY - dotSize / 2, dotSize.toFloat(), paint
        )
      }
    }

    canvas.restore()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (PatchProxy.isSupport(TimeTrackRuler::class.java)
      && PatchProxy.applyVoidTwoRefs(
        widthMeasureSpec, heightMeasureSpec, this,
        TimeTrackRuler::class.java, "4")) {
      return
    }

    // Assigning through the setter means a zero result leaves the previous width in place.
    durationWidth = (durationTime * TimelineConfig.getPixelsPerMs()).toInt()

    var width = durationWidth
    // The extra screen width leaves half a screen before time zero and after the end, matching the
    // translate in onDraw.
    width += screenWidth

    super.setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec))
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    if (PatchProxy.isSupport(TimeTrackRuler::class.java)
      && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, TimeTrackRuler::class.java, "5")) {
      return
    }

    super.onSizeChanged(w, h, oldw, oldh)

    // Middle of the padded content area: h 40 with top padding 4 and bottom padding 8 gives 18.
    centerY = (h - paddingTop - paddingBottom) / 2f + paddingTop
  }

  fun requestRelayout() {
    if (PatchProxy.applyVoid(null, this, TimeTrackRuler::class.java, "6")) {
      return
    }

    requestLayout()
  }

  fun formatDuration(mills: Long): String {
    if (PatchProxy.isSupport(TimeTrackRuler::class.java)) {
      val o =
        PatchProxy.applyOneRefs(mills, this, TimeTrackRuler::class.java, "9")
      if (o != PatchProxyResult::class.java) {
        return o as String
      }
    }

    // Truncates to whole seconds: 75,500 ms gives minute 1 and second 15, shown as 01:15. Minutes
    // above 99 print all their digits.
    val second = mills / 1000
    val minute = floor(second / 60.0).toInt()
    val rawSecond = second % 60
    val firstMinute = if (minute < 10) "0$minute" else minute.toString()
    val firstSecond = if (rawSecond < 10) "0$rawSecond" else rawSecond.toString()

    return String.format(
      "%s:%s",
      firstMinute, firstSecond
    )
  }

  fun formatLabel(i: Int, realScale: Float): String {
    if (PatchProxy.isSupport(TimeTrackRuler::class.java)) {
      val o =
        PatchProxy.applyTwoRefs(
          i, realScale, this,
          TimeTrackRuler::class.java, "8")
      if (o != PatchProxyResult::class.java) {
        return o as String
      }
    }

    if (i == 0) {
      return formatDuration(0)
    }

    // Only even i reach here from onDraw. At scale 12, every 20th tick is a whole second, so i 40
    // shows 00:02. Other ticks show i / 2 * 3 followed by f, so i 2 shows 3f.
    if (realScale >= 10f) {
      return if (i % 20 == 0) {
        formatDuration((i / 20) * 1000L)
      } else {
        "${i / 2 * 3}f"
      }
    }

    if (realScale > 6f) {
      return if (i % 12 == 0) {
        formatDuration((i / 12) * 1000L)
      } else {
        "${i / 2 * 5}f"
      }
    }

    if (realScale > 3f) {
      return if (i % 6 == 0) {
        formatDuration((i / 6) * 1000L)
      } else {
        "${i / 2 * 10}f"
      }
    }

    if (realScale > 2f) {
      return if (i % 4 == 0) {
        formatDuration((i / 4) * 1000L)
      } else {
        "${i / 2 * 15}f"
      }
    }

    if (realScale > 1f) {
      // Two ticks per second in this band, so i 4 shows 00:02.
      return formatDuration((i / 2) * 1000L)
    }

    if (realScale > 0.5f) {
      return formatDuration(i * 1000L)
    }

    if (realScale > 0.33334f) {
      return formatDuration(i * 2 * 1000L)
    }

    if (realScale > 0.2f) {
      return formatDuration(i * 3 * 1000L)
    }

    if (realScale >= 0.1f) {
      // Integer division drops odd halves, so i 4 maps to 20 s.
      return formatDuration(i / 2 * 10 * 1000L)
    }

    return formatDuration(0)
  }
}
