/*
 * Draws a horizontally scrolling chart of two paired pitch-line lists on a TextureView canvas. It
 * also draws a reference column at leftMargin, a playhead icon that follows the target line
 * crossing that column, rising bubbles and a pop-up score text. layoutLines runs from
 * onSizeChanged and setTargetLines, and maps each line's pitch to a y and its start time to an
 * entry time. For each frame, run() adds playTime from onPlayTimeChange to the wall-clock time
 * passed since then, and drawFrame paints background, bands, notes, playhead, bubbles and score
 * text in that order. Frames repeat while running is true: surface availability and setBuffering
 * start playback, and surface loss, detach and onPause stop it.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui.pitch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.view.View
import app.pitch.score.PitchHitIcon
import app.pitch.score.PlaybackListener
import app.pitch.score.ScoreTextInfo
import app.pitch.score.ScoreTextRenderer
import app.ui.util.disposeIfActive
import uikit.dpForHitCenter
import resource.resColor
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class TuneMelodyTextureView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), Runnable, TextureView.SurfaceTextureListener, PlaybackListener {
  companion object {
    /**
     * Times in ms on tuneRenderer.startTime, which onEvent's ticker raises by 10 each tick: up to
     * PHASE_START the text rises and fades in, and after PHASE_END it is hidden.
     */
    const val PHASE_START = 400
    const val PHASE_END = 800

    const val MODE_IDLE = 1
    const val MODE_ACTIVE = 2
    const val MODE_PAUSED = 3
    const val MODE_ENDED = 4
  }

  /**
   * Integer division gives 30 ms, about 33 frames per second; it is also the step of the bubble
   * clock.
   */
  private val frameDelay = 1000 / 33 // 每帧的延迟时间
  private var minPitch = 0   // 中间参考音最低音高
  private var maxPitch = 0   // 中间参考音最高音高
  private var minStart = 0L  // 中间参考音最小开始位置
  private val strokeWidth = DensityUtils.dip2px(context, 4.0f)         // 上下边界线宽度
  private val topMargin = DensityUtils.dip2px(context, 52.0f).toFloat()    // 上边界距离View顶部
  private val bottomMargin = DensityUtils.dip2px(context, 8.0f).toFloat() // 下边界距离View底部
  private val leftMargin = DensityUtils.dip2px(context, 81.0f).toFloat() // 左边开始绘制的位置
  private val spacing = DensityUtils.dip2px(context, 10.0f).toFloat()    // 间距
  /**
   * Height of bandRect; onSizeChanged also starts topRect below it.
   */
  private var bandHeight = 0f // 上方色带高度

  private var viewWidth = 0f      // 控件宽度
  private var viewHeight = 0f     // 控件高度
  private var usableHeight = 0f    // 中间可用空间

  /**
   * Fixed pool of 30 bubbles filled in init; expired ones are reused by drawBubbles instead of
   * allocating.
   */
  private val bubbles = mutableListOf<PitchBubble>()  // 气泡动画
  /**
   * Bubble-clock ms that must pass before another bubble spawns; with 30 ms ticks the gap must
   * exceed 100, so a spawn happens at most every 4th tick (120 ms).
   */
  private val bubbleInterval  = 100       //气泡间隔：修改值影响气泡个数
  /**
   * Horizontal gradient from x=0 to leftMargin at the top margin: transparent up to 75% of the
   * width, then shifting between two resource colors; CLAMP holds the end colors beyond that span.
   */
  val bgLinearGradient: LinearGradient by lazy {
    val y0 = topMargin
    val x1 = leftMargin
    val colors = intArrayOf(R.color.transparent.resColor, R.color.transparent.resColor, R.color.color_4c69FFA7.resColor, R.color.color_CC69FFA7.resColor)
    val position = floatArrayOf(0f, 0.75f, 0.9f, 1f)
    LinearGradient(0f, y0, x1, y0, colors, position, Shader.TileMode.CLAMP)
  }

  /**
   * Paired with targetLines by index; drawNotes draws nothing unless both have the same size.
   */
  private val currentLines = mutableListOf<PitchNote>()
  private val targetLines = mutableListOf<PitchNote>()
  private var selectedLine = -1  // 选中的句子index
  var lines: List<PitchNote>? = null
    set(value) {
      // A list equal to the current one is ignored. Null
      // only updates the field and leaves currentLines as it was.
      if (value == field) return
      field = value
      // Setting lines does not run layoutLines, so y and value of the new lines are only computed
      // on the next setTargetLines or size change.
      value?.let {
        this.currentLines.clear()
        this.currentLines.addAll(it)
      }
    }

  /**
   * When false, target lines are not drawn and current lines are not clipped at leftMargin, so the
   * playhead never registers a hit.
   */
  var allTuneSelect: Boolean = true  // 全部音效选中
  private val fillPaint: Paint
  private val linePaint: Paint
  private val leftBubblePaint: Paint
  private val rightBubblePaint: Paint
  private val gradientPaint: Paint

  private val upperRect: RectF
  private val topRect: RectF
  private val leftRect: RectF
  private val bandRect: RectF

  /**
   * Its x is fixed in onSizeChanged; its y follows whichever target line crosses leftMargin during
   * drawNote.
   */
  private val playhead: PitchHitIcon

  private var tuneRenderer: ScoreTextRenderer? = null
  /**
   * Starts the frame loop only if it is not running yet. When buffering ends, it first clears
   * pauseStartTime so drawFrame's rewind check does not drop the first frames.
   */
  override fun setBuffering(buffering: Boolean) {
    if (this.running) {
      return
    }
    if (!buffering) {
      this.pauseStartTime = 0
    }
    startPlayback()
  }

  /**
   * Set by drawNote during the target pass of each frame and read later in the same frame by
   * drawBubbles and for playhead visibility.
   */
  private var lineHit = false
  /**
   * Controls drawing of the score text from tuneRenderer; onEvent sets it and its ticker clears it
   * after PHASE_END.
   */
  private var showBubble = false
  private var playheadY = 0f

  private var scrollDisposable: Disposable? = null
  private var playTime: Long = 0
  private var currentTime: Long = 0 // 控件当前时间（绘制时间）
  @Volatile
  private var playStartTime: Long = 0 // 上次mCurrentTime时间播放时间戳
  private var elapsedTime: Long = 0   // 从上次mCurrentTime到现在的时间间隔
  /**
   * Nonzero only between stopPlayback and the first frame drawn afterwards.
   */
  private var pauseStartTime: Long = 0 // 暂停时播放进度：用于播放前判断前后两次获取到的播放进度

  @Volatile
  private var running: Boolean = false // 是否正在播放

  private var lastBubbleTime = 0L
  /**
   * Bubble clock advanced by the Rx interval thread and read on the drawing thread.
   */
  var mBubbleUpdateTime = 0L
  var mBubbleAnimDisposable: Disposable? = null

  init {
    // Non-opaque so the transparent clear in drawBackground shows what lies behind the view.
    setOpaque(false)
    // Registering itself ties startPlayback and stopPlayback to the surface's lifetime.
    surfaceTextureListener = this
    isFocusable = true
    isFocusableInTouchMode = true
    keepScreenOn = true

    fillPaint = Paint().apply {
      color = Color.WHITE
      style = Paint.Style.FILL
      isAntiAlias = true
      isFilterBitmap = true
      isDither = true
    }
    linePaint = Paint().apply {
      color = R.color.color_0DFDFEFF.resColor
      isAntiAlias = true
      isDither = true
    }

    leftBubblePaint = Paint().apply {
      color = PitchNote.LIGHT_BLUE
      style = Paint.Style.FILL
      isAntiAlias = true
      isFilterBitmap = true
      isDither = true
      strokeWidth = this@TuneMelodyTextureView.strokeWidth.toFloat()
    }
    rightBubblePaint = Paint().apply {
      color = PitchNote.LIGHT_RED
      style = Paint.Style.FILL
      isAntiAlias = true
      isFilterBitmap = true
      isDither = true
      strokeWidth = this@TuneMelodyTextureView.strokeWidth.toFloat()
    }
    gradientPaint = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
      isFilterBitmap = true
      isDither = true
    }
    upperRect = RectF()
    topRect = RectF()
    leftRect = RectF()
    bandRect = RectF()

    playhead = PitchHitIcon(context)
    for (i in 1 until 31) {
      bubbles.add(PitchBubble())
    }

    tuneRenderer = ScoreTextRenderer(context)
  }

  /**
   * Zeroes all bubble times and both bubble clocks, then replaces the ticker, so bubble ages
   * restart from 0 on each playback start.
   */
  private fun restartBubbleAnim() {
    for (bubble in bubbles) {
      bubble.startTime = 0
      bubble.endTime = 0
      bubble.elapsed = 0
      bubble.alpha = 0
    }
    this.mBubbleUpdateTime = 0L
    this.lastBubbleTime = 0L

    mBubbleAnimDisposable?.let { disposeIfActive(it) }
    mBubbleAnimDisposable = Observable.interval(frameDelay.toLong(), TimeUnit.MILLISECONDS)
      .subscribe({
        this.mBubbleUpdateTime += frameDelay
      }, {
      })
  }

  /**
   * Clearing selectedLine lets the next onEvent with any index of 0 or more show the score text.
   * Removing callbacks before posting keeps a single run() chain even if this is called again
   * while running.
   */
  fun startPlayback() {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    running = true
    restartBubbleAnim()
    this.tuneRenderer?.show(null, playhead.y - 12)
    this.selectedLine = -1
    handler?.removeCallbacks(this)
    handler?.post(this)

  }

  /**
   * Saves the last drawn time for drawFrame's rewind check and zeroes playStartTime so elapsed
   * time is not added. Clearing running makes any already-posted run() return without
   * rescheduling.
   */
  fun stopPlayback() {
    this.pauseStartTime = currentTime
    this.playStartTime = 0
    running = false
    handler?.removeCallbacks(this)

    mBubbleAnimDisposable?.let { disposeIfActive(it) }
    scrollDisposable?.let { disposeIfActive(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopPlayback()
  }

  override fun onPause() {
    stopPlayback()
  }

  /**
   * Rebases the frame clock: reported time 5000 at wall clock 100000 and a frame at 100090 gives a
   * drawn time of 5090.
   */
  override fun onPlayTimeChange(time: Long) {
    playTime = time
    elapsedTime = 0
    playStartTime = System.currentTimeMillis()
  }

  /**
   * Returns true only when a new score text pop-up starts. A negative score only records the line;
   * a null textInfo counts as score 0 and can still show the pop-up.
   */
  override fun onEvent(lineIndex: Int, textInfo: ScoreTextInfo?): Boolean {
    if ((textInfo?.score ?: 0) < 0) {
      this.selectedLine = lineIndex
      return false
    }

    if (lineIndex >= 0 && lineIndex != this.selectedLine) {
      this.showBubble = true
      this.selectedLine = lineIndex
      // If the playhead is above the band's bottom + 3, the text starts 100 px lower instead: with
      // a band bottom of 52 it starts at y = 155.
      val y = if(playheadY < this.bandRect.bottom + 3f)
        this.bandRect.bottom + 3f + 10 * 10f else playheadY
      this.tuneRenderer?.show(textInfo, y)
      scrollDisposable?.let { disposeIfActive(it) }
      // Every 10 ms tick adds 10 to startTime; up to PHASE_START it moves 3 px up (while above
      // band bottom + 3 + spacing) and adds 5 to alpha, holds until PHASE_END, then hides and
      // disposes itself.
      scrollDisposable = Observable.interval(10L, TimeUnit.MILLISECONDS)
        .subscribe({
          tuneRenderer?.let {
            it.startTime += 10L
            if (it.startTime <= PHASE_START) {    // 上移并渐显
              if (it.y > this.bandRect.bottom + 3f + this.spacing) {
                it.y -= 3f
              }
              it.alpha += 5
            } else if (it.startTime > PHASE_END) {    // 超时后隐藏
              this.showBubble = false
              scrollDisposable?.let { disposable -> disposeIfActive(disposable) }
            }
          }
        }, {
        })
      return true
    } else {
      this.selectedLine = lineIndex
      return false
    }
  }

  override fun run() {
    if (!running) {
      return
    }

    val startDrawTime = System.currentTimeMillis()
    // Elapsed time stays 0 while playStartTime is 0, which holds the picture at playTime after a
    // stop.
    this.elapsedTime = if (this.playStartTime > 0) System.currentTimeMillis() - this.playStartTime else 0
    val currentTime = this.playTime + this.elapsedTime

    this.drawFrame(currentTime)

    val endDrawTime = System.currentTimeMillis()
    // Keeps a 30 ms period: a draw taking 12 ms schedules the next frame 18 ms later, and one
    // taking 30 ms or more posts the next frame at once.
    val neededTimeToNextRender = endDrawTime - startDrawTime
    try {
      if (neededTimeToNextRender < frameDelay) {
        handler?.postDelayed(this, frameDelay - neededTimeToNextRender)
      } else {
        handler?.post(this)
      }
    } catch (e: InterruptedException) {
      e.printStackTrace()
    }

  }

  private fun drawFrame(timeStamp: Long) {
    // After a resume, a time up to 200 ms behind the paused time is skipped so the picture does
    // not jump back. With a pause at 10000, a frame at 9900 is dropped but 9700 is drawn, and any
    // drawn frame clears the check.
    if (pauseStartTime > 0 && timeStamp < pauseStartTime && pauseStartTime - timeStamp < 200) {
      return
    }
    pauseStartTime = 0

    currentTime = timeStamp
    var canvas: Canvas? = null
    try {
      canvas = lockCanvas()
      if (canvas != null) {
        synchronized(this@TuneMelodyTextureView) {

          // Order matters: drawNotes sets lineHit and playhead.y, which drawPlayhead and
          // drawBubbles use in the same frame.
          drawBackground(canvas)

          drawBands(canvas)

          drawNotes(canvas, timeStamp)

          drawPlayhead(canvas)

          drawBubbles(canvas)

          drawRenderer(canvas)
        }
      }
    } catch (t: Exception) {
      KwaiLog.f("PitchEditTextureView", Log.getStackTraceString(t))
      t.printStackTrace()
    } finally {
      try {
        // Runs whenever lockCanvas returned a canvas, even if a draw step threw, so the canvas is
        // always posted.
        canvas?.let { unlockCanvasAndPost(it) }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  // 绘制背景 => 小于左边距的矩形
  private fun drawBackground(canvas: Canvas) {
    // Clears the whole canvas first because each frame is redrawn from scratch on the same
    // surface.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    canvas.drawRect(upperRect, linePaint)

    gradientPaint.color = R.color.color_1A69FFA7.resColor
    // Alpha is set after color because setting the color also replaces the alpha. The shader is
    // cleared first because gradientPaint still holds the gradient from the previous frame.
    gradientPaint.alpha = 26
    gradientPaint.setShader(null)
    canvas.drawRect(leftRect, gradientPaint)

    gradientPaint.setShader(bgLinearGradient)
    gradientPaint.alpha = 255
    canvas.drawRect(leftRect, gradientPaint)
  }

  /**
   * topRect is a 1 px column at leftMargin marking where lines are judged; bandRect spans the full
   * width at the top margin.
   */
  private fun drawBands(canvas: Canvas) {
    fillPaint.style = Paint.Style.FILL

    fillPaint.color = Color.parseColor("#52FFFFFF")
    canvas.drawRect(topRect, fillPaint)

    fillPaint.color = Color.parseColor("#3FFFFFFF")
    canvas.drawRect(bandRect, fillPaint)
  }

  private fun drawNotes(canvas: Canvas, time: Long) {
    if (currentLines.size < 0 || targetLines.size < 0 || currentLines.size != targetLines.size) {
      return
    }

    // Stops at the first line that drawNote reports as not yet entered or past the right edge, so
    // no later line is drawn this frame.
    for (i in 0 until this.currentLines.size) {
      val line = this.currentLines[i]
      if (this.drawNote(time, line, canvas, leftBubblePaint, false, line.isDrawable)) {
        break
      }
    }

    // Cleared before the target pass so the playhead only shows when a target line crosses
    // leftMargin in this frame.
    this.lineHit = false
    for (i in 0 until this.targetLines.size) {
      val line = this.targetLines[i]
      val main = this.currentLines[i]
      // Whether a target line is drawn depends on isDrawable of the current line at the same
      // index.
      if (this.drawNote(time, line, canvas, rightBubblePaint, true, main.isDrawable)) {
        break
      }
    }


    playhead.visible = lineHit
  }

  /**
   * Returns true to stop the caller's loop. Lines scroll left at 400 px per second: start 10000 at
   * time 9000 gives x = leftMargin + 400, and at 10500 gives leftMargin − 200.
   */
  private fun drawNote(
    time: Long,
    line: PitchNote,
    canvas: Canvas,
    paint: Paint,
    isTarget: Boolean,
    isMatched: Boolean
  ): Boolean {
    // 旋律线的开始时间大于当前时间时，不绘制，退出循环
    if (time < line.value) {
      // value is the time the line's start reaches the right edge, as computed in layoutLines.
      return true
    }

    if (isTarget) {
      if (!isMatched || !allTuneSelect) {
        // Skipped target lines return false, so the loop continues with the next one.
        return false
      }

      line.width = line.getDurationWidth()
      line.x = leftMargin - ((time - line.startTime) * 0.001 * 400).toInt()
      // The target crosses the reference column, so the playhead is centered on the line's y.
      if (line.x <= leftMargin && (line.x + line.width) > leftMargin) {
        this.playhead.y = line.y - (playhead.height) / 2
        playheadY = this.playhead.y
        this.lineHit = true
      }
    } else {
      val x = leftMargin - ((time - line.startTime) * 0.001 * 400).toInt()
      // A drawable current line that passed leftMargin is cut at it: with leftMargin 243 and x 143
      // it starts at 243 and loses 100 px of width.
      if (x <= leftMargin && isMatched && allTuneSelect) {
        line.x = leftMargin
        line.width = (line.getDurationWidth() - (leftMargin - x))
      } else {
        line.x = x
        line.width = line.getDurationWidth()
      }
    }

    // 移除掉整条旋律线应该移除的部分，退出循环；旋律线全部开始播放后，绘制该旋律线
    if (line.x > viewWidth) return true

    // Lines fully off the left edge, and clipped current lines whose width went negative, are not
    // drawn.
    if (line.x + line.width >= 0 && line.width >= 0) {
      line.draw(canvas, paint)
    }

    return false
  }

  // 控制开始绘制气泡的时机：曲线到达参考线
  private fun drawBubbles(canvas: Canvas) {
    // An expired bubble is reused only while a target line is hit, playback runs and
    // bubbleInterval has passed since the last spawn. Bubbles already in flight keep animating
    // even when nothing is hit.
    for (bubble in bubbles) {
      val expired = bubble.isExpired
      if (expired) {
        if (lineHit      // 抛出上升的气泡，由参考线与所有选中旋律线相交来决定
          && this.mBubbleUpdateTime - this.lastBubbleTime > this.bubbleInterval
          && running
        ) {
          // Updating lastBubbleTime before transform allows at most one spawn per interval, even
          // with several expired bubbles.
          this.lastBubbleTime = this.mBubbleUpdateTime
          PitchBubble.transform(
            bubble,
            this.playhead.x + this.playhead.width / 2,
            this.playhead.y + this.playhead.height / 2,
            this.mBubbleUpdateTime
          )
        } else {
          continue
        }
      }

      bubble.elapsed = this.mBubbleUpdateTime - bubble.startTime
      val duration = bubble.endTime - bubble.startTime
      if (bubble.elapsed < duration) {
        bubble.update()
        bubble.draw(canvas, fillPaint)
      }
    }
  }

  private fun drawPlayhead(canvas: Canvas) {
    playhead.draw(canvas, fillPaint)
  }

  private fun drawRenderer(canvas: Canvas) {
    if (this.showBubble) {
      tuneRenderer?.draw(canvas)
    }
  }

  /**
   * Computes the pitch range over all current lines, and over target lines whose paired current
   * line hasCount(), then places each line within it. Pitch index 0 is never taken as minPitch,
   * since 0 also means the minimum is not set yet.
   */
  private fun layoutLines() { // 计算主旋律/第二旋律的所有atom的位置
    currentLines.forEachIndexed { index, mainLine ->
      val targetLine = targetLines.getOrNull(index)
      maxPitch = max(maxPitch, mainLine.index)
      if (mainLine.index > 0) {
        minPitch = if (minPitch == 0) mainLine.index else min(minPitch, mainLine.index)
      }
      minStart = min(minStart, mainLine.duration)

      if (targetLine != null && targetLine.index > 0 && mainLine.hasCount()) {   // 第二乐器仅在主旋律不为空时才需要计算
        maxPitch = max(maxPitch, targetLine.index)
        minPitch = if (minPitch == 0) targetLine.index else min(minPitch, targetLine.index)
      }
    }

    // Height of one pitch step: usableHeight 300 and bottomMargin 8 with pitches 60..71 give 284 /
    // 12 ≈ 23.7 px.
    val lineHeight = (usableHeight - 2 * bottomMargin) / (maxPitch - minPitch + 1)  // 每个音高的高度，按主旋律和第二旋律所有涉及的最大最小音计算
    this.currentLines.forEach { line ->
      line.height = strokeWidth.toFloat()
      // y is measured up from the view's bottom coordinate, one lineHeight per pitch step above
      // minPitch.
      line.y = bottom - bottomMargin - (line.index - minPitch) * lineHeight - line.height
      // Entry time is startTime minus the time to scroll from the right edge to leftMargin: width
      // 1080 and leftMargin 243 give 837 / 400 × 1000 = 2092.5 ms earlier.
      line.value = (line.startTime - (viewWidth - leftMargin) / 400f * 1000).toDouble()
    }

    this.targetLines.forEach { line ->
      line.height = strokeWidth.toFloat()
      line.y = bottom - bottomMargin - (line.index - minPitch) * lineHeight - line.height
      line.value = (line.startTime - (viewWidth - leftMargin) / 400f * 1000).toDouble()
    }
  }

  //第二旋律的全部layout
  fun setTargetLines(lines: List<PitchNote>?) {
    // Null keeps the earlier target lines but still lays all lines out again.
    lines?.let {
      // The earlier target lines are replaced by the given ones.
      this.targetLines.clear()
      this.targetLines.addAll(it)
    }
    layoutLines()
  }

  override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(width, height, oldw, oldh)
    viewWidth = width.toFloat()
    viewHeight = height.toFloat()
    usableHeight = viewHeight - topMargin

    // Each indexed assignment calls RectF.set(left, top, right, bottom) with the assigned value as
    // bottom.
    topRect[leftMargin, topMargin + bandHeight, leftMargin + 1] = viewHeight
    upperRect[0f, topMargin, viewWidth] = viewHeight
    bandRect[0f, topMargin, viewWidth] = topMargin + bandHeight
    leftRect[0f, topMargin, leftMargin] = viewHeight

    // Places the playhead just left of the reference column, resting at the bottom until a target
    // line is hit.
    this.playhead.x = leftMargin - this.playhead.width + 10.dpForHitCenter
    this.playhead.baseY = this.bottom - this.playhead.height.toFloat()
    this.playhead.y = this.playhead.baseY

    tuneRenderer?.x = leftMargin + 8.dpForHitCenter
    // Runs last because layout needs the new viewWidth and usableHeight.
    this.layoutLines()
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Starts the frame loop once the surface exists and lockCanvas can succeed.
    startPlayback()
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    stopPlayback()
    // Returning true lets the TextureView release the SurfaceTexture, so no drawing may follow;
    // stopPlayback has already halted the loop.
    return true
  }

  /**
   * With no currentSelected, every current line gets visible = start. Otherwise only lines lying
   * fully between selected.start and currentSelected.start change. The return inside forEach
   * leaves the whole method at the first line ending after currentSelected.start.
   */
  fun updateSelection(selected: TuneLine, currentSelected: TuneLine?, start: Boolean) {
    this.currentLines.forEach { line ->
      if (currentSelected == null) {
        line.visible = start
      } else if (line.startTime >= selected.start && line.startTime + line.duration <= currentSelected.start) {
        line.visible = start
      } else if (line.startTime + line.duration > currentSelected.start) {
        return
      }
    }
  }
}
