/*
 * Draws a five-axis radar chart with concentric rings, dashed spokes, dots at the spoke ends, a
 * filled data polygon with a gradient outline, and a title plus rounded percent beside each axis.
 * onSizeChanged sets the center and radius, rebuilds the gradient and the polygon path, and marks
 * the geometry dirty. onDraw recomputes the ring, spoke and label positions only when they are
 * dirty, then paints everything. setData replaces the data and rebuilds the path at once. When
 * animated, it also runs a ValueAnimator that rewrites targetData on each frame, and the labels
 * read targetData while progress is below 1.
 */
package com.zalmevik.framework.common.ui.ui.view.radar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.font2.FontManager
import app.radar.RadarData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 雷达图视图，支持数据动画过渡
 */
class RadarCircleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr : Int = 0
) : View(context, attrs, defStyleAttr) {

  private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val polygonFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val polygonStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val center = PointF()
  private var radius = 0f
  private var circleCount = 5
  /**
   * Fixed at 5: it must match the size of angles, and setData ignores any list whose size differs.
   */
  private val sides = 5
  private var pointRadius = 8f
  private var percentTextColor: Int = Color.WHITE
  /**
   * Angles are in degrees in screen coordinates, where y grows downward, so 270 points straight
   * up; neighbouring axes are 72 degrees apart.
   */
  private val angles = floatArrayOf(
    270f, // 上
    342f, // 右上
    54f,  // 右下
    126f, // 左下
    198f  // 左上
  )

  /**
   * Built lazily by computePoints; each stays null until the first draw after layout.
   */
  private var circleRadii: FloatArray? = null // 各圈半径
  private var axisPoints: Array<PointF>? = null // 5角点
  private var labelPoints: Array<PointF>? = null // 标题点
  /**
   * Final values; the polygon path and the praise check always use these, even mid-animation.
   */
  var polygonData: List<RadarData> = emptyList()
    private set
  /**
   * Below 1 only while an animation runs; it then makes updatePath and drawLabels read targetData
   * instead of polygonData.
   */
  private var animationProgress = 1f // 动画进度
  /**
   * Per-axis values shown by the labels during an animation; each animator frame overwrites it.
   */
  private var targetData: List<RadarData> = emptyList()
  private var animator: ValueAnimator? = null

  private var gradient: LinearGradient? = null
  /**
   * Cleared by setPolygonStrokeColor so that later updateGradient calls do not reapply the shader.
   */
  private var strokeGradientEnabled = true
  private var gradientColors: IntArray = intArrayOf(
    Color.parseColor("#FFF9DA"),
    Color.parseColor("#bFFFF9DA"),
    Color.parseColor("#7FFFF9DA"),
    Color.parseColor("#3FFFF9DA"),
    Color.parseColor("#00FF9500")
  )

  /**
   * Set by size changes and setters; onDraw consumes it by calling computePoints.
   */
  private var dirty = true
  private val path = Path()

  private var showPraise : Boolean = false

  /**
   * Reads the styled attributes, falling back to the given defaults, and configures each paint
   * once; the array must be recycled after use.
   */
  init {
    context.obtainStyledAttributes(attrs, R.styleable.RadarCircleView).apply {
      circlePaint.apply {
        style = Paint.Style.STROKE
        strokeWidth = getDimension(R.styleable.RadarCircleView_circleStrokeWidth, 2f)
        color = getColor(R.styleable.RadarCircleView_circleRadarColor, Color.WHITE)
      }

      pointPaint.apply {
        style = Paint.Style.FILL
        color = getColor(R.styleable.RadarCircleView_pointColor, Color.WHITE)
      }
      pointRadius = getDimension(R.styleable.RadarCircleView_pointRadius, 8f)

      polygonFillPaint.apply {
        style = Paint.Style.FILL
        color = getColor(R.styleable.RadarCircleView_polygonFillColor, Color.argb(128, 66, 135, 245))
      }

      // 描边颜色属性只读取不使用
      getColor(R.styleable.RadarCircleView_polygonStrokeColor, Color.argb(200, 66, 135, 245))

      polygonStrokePaint.apply {
        style = Paint.Style.STROKE
        strokeWidth = getDimension(R.styleable.RadarCircleView_polygonStrokeWidth, 3f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
      }

      circleCount = getInt(R.styleable.RadarCircleView_circleCount, 5)

      titlePaint.apply {
        style = Paint.Style.FILL
        color = getColor(R.styleable.RadarCircleView_titleTextColor, Color.WHITE)
        textSize = getDimension(R.styleable.RadarCircleView_titleTextSize, 36f)
        textAlign = Paint.Align.CENTER
      }

      percentTextColor = getColor(R.styleable.RadarCircleView_percentTextColor, Color.WHITE)
      percentPaint.apply {
        style = Paint.Style.FILL
        color = percentTextColor
        textSize = getDimension(R.styleable.RadarCircleView_percentTextSize, 28f)
        textAlign = Paint.Align.CENTER
        typeface = FontManager.getOswaldBold()
      }

      linePaint.apply {
        style = Paint.Style.STROKE
        color = getColor(R.styleable.RadarCircleView_lineColor, Color.WHITE)
        strokeWidth = getDimension(R.styleable.RadarCircleView_lineStrokeWidth, 1f)
        // 10 px dash followed by a 5 px gap, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
      }

      recycle()
    }
  }


  /**
   * Geometry is computed here rather than in onSizeChanged, so setters that change circleCount
   * only need to mark the view dirty.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // 如果尺寸或属性变化，重新计算几何
    if (dirty) computePoints()
    drawChart(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    center.set(w / 2f, h / 2f)
    // Leaves room for labels outside the rings; e.g. 1000x800 gives a radius of 256.
    radius = min(w, h) * 0.32f
    updateGradient()
    dirty = true
    // Must run after center and radius are set, because the path is built from them.
    updatePath()
  }

  // 计算各圈半径、轴端点和标题位置
  private fun computePoints() {
    // Rings are spaced evenly out to radius; radius 256 with 5 rings gives 51.2, 102.4, 153.6,
    // 204.8 and 256. A count of 0 yields no rings.
    val ringFractions = FloatArray(circleCount)
      ringFractions.indices.forEach { ringFractions[it] = radius * ((it + 1).toFloat() / circleCount) }
    circleRadii = ringFractions

    axisPoints = Array(sides) { i ->
      val angle = Math.toRadians(angles[i].toDouble())
      PointF(center.x + radius * cos(angle).toFloat(), center.y + radius * sin(angle).toFloat())
    }

    // Labels sit beyond the spoke end by a per-axis dp offset, larger at the top and bottom axes,
    // to leave room for two text lines.
    labelPoints = Array(sides) { i ->
      val angleDeg = angles[i]
      val offset = when (i) {
        0 -> 20.dpToPxRoundedInt() // 上
        1 -> 8.dpToPxRoundedInt() // 右上
        2 -> 18.dpToPxRoundedInt() // 右下
        3 -> 18.dpToPxRoundedInt() // 左下
        4 -> 8.dpToPxRoundedInt() // 左上
        else -> 8.dpToPxRoundedInt()
      }
      val angle = Math.toRadians(angleDeg.toDouble())
      PointF(
        center.x + (radius + offset) * cos(angle).toFloat(), center.y + (radius + offset) * sin(angle).toFloat()
      )
    }
    dirty = false
  }

  /**
   * Later layers cover earlier ones: rings, then spokes, then the polygon fill and its outline,
   * then the dots and the labels.
   */
  private fun drawChart(canvas: Canvas) {
    // 各圈
    circleRadii?.forEach { r ->
      canvas.drawCircle(center.x, center.y, r, circlePaint)
    }

    // 加线
    axisPoints?.forEach { point ->
      canvas.drawLine(center.x, center.y, point.x, point.y, linePaint)
    }

    // 数据多边形
    canvas.drawPath(path, polygonFillPaint)
    canvas.drawPath(path, polygonStrokePaint)

    // 小圆点
    axisPoints?.forEach { p -> canvas.drawCircle(p.x, p.y, pointRadius, pointPaint) }

    // 标题和百分比
    drawLabels(canvas)
  }

  /**
   * The early return inside the lambda exits drawLabels entirely, so no label past the data's size
   * is drawn.
   */
  private fun drawLabels(canvas: Canvas) {
    labelPoints?.forEachIndexed { idx, labelPoint ->
      // 确保不超出数据范围
      if (idx >= polygonData.size) return

      val data = polygonData[idx]
      // During an animation the shown value and title come from targetData; the praise check below
      // still uses the final data.
      val animatedData = if (animationProgress < 1f) {
        targetData[idx]
      } else {
        data
      }

      val angle = angles[idx]

      // The top axis stacks the title above the point and the percent below it; the left and right
      // branches shift both texts 10 dp outward, and shift the upper side axes by 6 dp more.
      when (angle) {
        270f -> {
          // 正上方
          val titleY = labelPoint.y - 8.dpToPxRoundedInt()
          canvas.drawText(animatedData.title, labelPoint.x, titleY, titlePaint)
          var percentText = animatedData.percent.roundToInt().toString()
          val percentY = labelPoint.y + 12.dpToPxRoundedInt()
          // Highlighting depends on the final rounded value, e.g. 89.6 rounds to 90 and qualifies
          // once showPraise is on.
          if (data.percent.roundToInt() >= 90 && showPraise) {
            percentText += "\uD83D\uDC4D"
            // This overwrites the shared paint color, so the else branch has to restore
            // percentTextColor on every label.
            percentPaint.color = Color.parseColor("#FFE42C")
          } else {
            percentPaint.color = percentTextColor
          }
          canvas.drawText(percentText, labelPoint.x, percentY, percentPaint)
        }

        in 90f..270f -> {
          // 左半边（左下和左上）
          val offset = if(angle == 198f) 6.dpToPxRoundedInt() else 0
          titlePaint.textAlign = Paint.Align.CENTER
          percentPaint.textAlign = Paint.Align.CENTER
          val titleX = labelPoint.x - 10.dpToPxRoundedInt() - offset
          val titleY = labelPoint.y  - offset
          canvas.drawText(animatedData.title, titleX, titleY, titlePaint)

          var percentText = animatedData.percent.roundToInt().toString()
          val percentX = labelPoint.x - 10.dpToPxRoundedInt() - offset
          val percentY = labelPoint.y + 22.dpToPxRoundedInt()  - offset
          if (data.percent.roundToInt() >= 90 && showPraise) {
            percentText += "\uD83D\uDC4D"
            percentPaint.color = Color.parseColor("#FFE42C")
          } else {
            percentPaint.color = percentTextColor
          }
          canvas.drawText(percentText, percentX, percentY, percentPaint)

          titlePaint.textAlign = Paint.Align.CENTER
          percentPaint.textAlign = Paint.Align.CENTER
        }
        else -> {
          // 右半边（右上和右下）
          val offset = if(angle == 342f) 6.dpToPxRoundedInt() else 0
          titlePaint.textAlign = Paint.Align.CENTER
          percentPaint.textAlign = Paint.Align.CENTER
          val titleX = labelPoint.x + 10.dpToPxRoundedInt() + offset
          val titleY = labelPoint.y  - offset
          canvas.drawText(animatedData.title, titleX, titleY, titlePaint)

          var percentText = animatedData.percent.roundToInt().toString()
          val percentX = labelPoint.x + 10.dpToPxRoundedInt() + offset
          val percentY = labelPoint.y + 22.dpToPxRoundedInt()  - offset
          if (data.percent.roundToInt() >= 90 && showPraise) {
            percentText += "\uD83D\uDC4D"
            percentPaint.color = Color.parseColor("#FFE42C")
          } else {
            percentPaint.color = percentTextColor
          }
          canvas.drawText(percentText, percentX, percentY, percentPaint)

          titlePaint.textAlign = Paint.Align.CENTER
          percentPaint.textAlign = Paint.Align.CENTER
        }
      }
    }
  }

  /**
   * Spans the chart's bounding square diagonally, from top-left to bottom-right. Before layout,
   * center and radius are zero, so the box is empty.
   */
  private fun updateGradient() {
    gradient = LinearGradient(
      center.x - radius, center.y - radius, center.x + radius, center.y + radius, gradientColors, null, Shader.TileMode.CLAMP
    )
    if (strokeGradientEnabled) polygonStrokePaint.shader = gradient
  }

  /**
   * Each vertex lies on its axis at percent/100 of the radius; axes beyond the data's size are
   * skipped.
   */
  private fun updatePath() {
    path.reset()
    val dataToUse = if (animationProgress < 1f) targetData else polygonData
    angles.forEachIndexed { i, angleDeg ->
      // 确保不超出数据范围
      if (i >= dataToUse.size) return@forEachIndexed

      val angle = Math.toRadians(angleDeg.toDouble())
      // E.g. percent 50 with radius 256 gives a vertex 128 px from the center.
      val r = radius * (dataToUse[i].percent / 100.0).toFloat()
      val x = center.x + cos(angle).toFloat() * r
      val y = center.y + r * sin(angle).toFloat()
      // The first axis starts the outline, and close() joins the last vertex back to it.
      if (i == 0) path.moveTo(x, y)
      else path.lineTo(x, y)
    }
    path.close()
  }

  // Public setters for common dynamic updates
  fun setData(data: List<RadarData>, animated: Boolean = true, duration: Long = 1000) {
    // 确保数据数量与预期一致
    if (data.size != sides) return

    // 取消之前的动画
    animator?.cancel()
    // Resetting progress first makes updatePath below use the new polygonData rather than stale
    // targetData.
    animationProgress = 1f

    if (!animated) {
      polygonData = data
      updatePath()
      invalidate()
      return
    }

    // 保存旧数据和新数据
    val oldData = polygonData
    // The path is updated to the new values at once; only the labels animate.
    polygonData = data

    // 第一阶段：多边形直接更新为新数据
    updatePath()
    invalidate()

    // 准备动画起始数据
    targetData = data.mapIndexed { i, newItem ->
      val oldItem = oldData.getOrNull(i) ?: newItem
      // 确保在累加时不会超过新值：新值不大于旧值时直接使用新值
      if (newItem.percent <= oldItem.percent) {
        // When a value falls, the label starts at the new, lower value but keeps the old title.
        RadarData(oldItem.title, newItem.percent)
      } else {
        // When a value rises, the label starts from the old item. On the first call oldData is
        // empty, so each item falls back to the new one and the labels start at their final
        // values.
        oldItem
      }
    }.toList()

    // 第二阶段：动画更新到目标值
    animator = ValueAnimator.ofFloat(0f, 1f).apply {
      this.duration = duration
      // Each frame interpolates from the current targetData value rather than the original start,
      // so a value rises by a share of what is still left.
      addUpdateListener { animation ->
        animationProgress = animation.animatedValue as Float

        // 更新当前显示的数据
        targetData = targetData.mapIndexed { i, _ ->
          val from = targetData[i].percent
          val to = data[i].percent
          // 确保插值计算安全
          val value = if (to > from) {
            // E.g. from 40 toward 80 at progress 0.5 gives 60; the next frame starts from 60.
            from + (to - from) * animationProgress
          } else {
            to // 如果目标值更小，直接使用目标值
          }
          RadarData(targetData[i].title, value)
        }

        // Only redraws; the path is left at its value from the start of setData.
        invalidate()
      }
      start()
    }
  }

  fun setCircleColor(color: Int) {
    circlePaint.color = color
    // Routes even paint-only changes through a geometry recompute on the next draw.
    markDirty()
  }
  fun setCircleStrokeWidth(width: Float) {
    circlePaint.strokeWidth = width
    markDirty()
  }
  fun setLineColor(color: Int) {
    linePaint.color = color
    markDirty()
  }
  fun setLineStrokeWidth(width: Float) {
    linePaint.strokeWidth = width
    markDirty()
  }
  fun setPercentTextColor(color: Int) {
    // 绘制百分比时会使用 percentTextColor，需同步更新
    percentTextColor = color
    // Both are set, because drawLabels resets the paint to percentTextColor for values without a
    // highlight.
    percentPaint.color = color
    markDirty()
  }
  fun setPercentTextSize(width: Float) {
    percentPaint.textSize = width
    markDirty()
  }
  fun setTitleTextColor(color: Int) {
    titlePaint.color = color
    markDirty()
  }
  fun setTitleTextSize(width: Float) {
    titlePaint.textSize = width
    markDirty()
  }
  fun setPointColor(color: Int) {
    pointPaint.color = color
    markDirty()
  }
  fun setCircleCount(count: Int) {
    circleCount = count
    markDirty()
  }
  fun setPointRadius(radius: Float) {
    pointRadius = radius
    markDirty()
  }
  fun setPolygonAlpha(alpha: Int) {
    // keep color but adjust alpha
    val c = polygonFillPaint.color
    // Keeps the RGB and clamps alpha, e.g. 300 becomes 255 and -5 becomes 0.
    polygonFillPaint.color = Color.argb(alpha.coerceIn(0, 255), Color.red(c), Color.green(c), Color.blue(c))
    markDirty()
  }

  fun setPolygonFillColor(color: Int) {
    polygonFillPaint.color = color
    markDirty()
  }

  fun setPolygonStrokeColor(color: Int) {
    // A solid stroke color needs the shader removed, since a set shader takes the place of the
    // paint color.
    strokeGradientEnabled = false
    polygonStrokePaint.shader = null
    polygonStrokePaint.color = color
    markDirty()
  }

  fun setPolygonStrokeGradientColors(colors: IntArray) {
    // Rebuilt from the current center and radius, so calling this before layout produces a
    // zero-size gradient until onSizeChanged runs.
    gradientColors = colors
    strokeGradientEnabled = true
    updateGradient()
    invalidate()
  }

  /**
   * Forces computePoints on the next onDraw and schedules that draw.
   */
  private fun markDirty() {
    dirty = true
    invalidate()
  }

  /**
   * Setting progress to 1 makes the path and the labels use polygonData again.
   */
  fun cancelAnimation() {
    animator?.cancel()
    animationProgress = 1f
    updatePath()
    invalidate()
  }

  /**
   * Does not invalidate, so the change shows only on the next redraw.
   */
  fun setShowPraise(show: Boolean) {
    showPraise = show
  }
}
