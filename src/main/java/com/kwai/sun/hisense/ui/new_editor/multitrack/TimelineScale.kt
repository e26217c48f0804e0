/*
 * Converts between timeline pixels and durations using a fixed 50dp width per base duration unit,
 * and supplies tick, stroke and label sizes. pixelsPerUnit and unitsPerSecond are recomputed from
 * the mutable baseDuration on every read, so the conversions follow changes to it; pixelsPerMs
 * stays tied to 1000 ms.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import com.kwai.sun.hisense.util.util.DisplayUtils
import com.kwai.module.component.common.utils.GlobalData
import kotlin.math.roundToLong

object TimelineScale {

  var baseDuration = 1000L

  val tickSmall = dpToPx(5f)

  val tickMedium = dpToPx(20f)

  private val tickLarge = dpToPx(30f)

  // 1s下单位图标轴宽度
  val unitWidth = dpToPx(50f)

  val unitWidthRaw = dpToPx(50f)

  private val zoomScale: Float = 1f

  val maxLabelWidth = (unitWidth * 1.5f).toInt()

  private val strokeSmall = dpToPx(2f)

  private val strokeThin = dpToPx(1f)
  private val screenWidth = DisplayUtils.getScreenWidth(GlobalData.app())
  val pixelsPerMs: Float = unitWidth.toFloat() / 1000L

  val pixelsPerUnit: Float
    get() = unitWidth.toFloat() / baseDuration

  val unitsPerSecond: Float
    get() = 1000f / baseDuration

  /**
   * Measures the distance to the nearer edge and returns 1 once it reaches maxLabelWidth,
   * otherwise up to 5. For example, with maxLabelWidth 150 and offset 0, the result is 1 + 4 * 150
   * / 150 = 5.
   */
  fun getEdgeFactor(offset: Float, width: Int): Float {
    val lowerOrUpper = if (offset > width / 2f) width - offset else offset
    return if (lowerOrUpper >= maxLabelWidth) 1f else 1f + 4 * ((maxLabelWidth - lowerOrUpper) / maxLabelWidth)
  }

  fun pxToDurationExact(px: Double): Double {
    return px / pixelsPerUnit
  }

  /**
   * Truncates toward zero; the Exact variants keep the fraction.
   */
  fun pxToDuration(px: Int): Long {
    return (px / pixelsPerUnit).toLong()
  }

  fun durationToPxExact(duration: Double): Double {
    return duration * pixelsPerUnit
  }

  fun durationToPx(duration: Long): Int {
    return (duration * pixelsPerUnit).toInt()
  }

  fun secondsToMs(seconds: Double): Long {
    return (seconds * 1000).roundToLong()
  }

  fun secondsToMillis(seconds: Double): Double {
    return seconds * 1000
  }

  fun millisToSeconds(seconds: Double): Double {
    return seconds / 1000
  }

  private fun dpToPx(dp: Float): Int {
    return DisplayUtils.dp2px(dp)
  }
}
