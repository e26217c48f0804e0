/*
 * Draws a scrolling pitch chart on a TextureView, with a frame loop that this view posts to its
 * own handler and that aims for one frame every 30 ms. Each frame's play time is the last position
 * given to onPlayTimeChange plus the wall-clock time since that call. Two lists of pitch lines are
 * paired by index: base lines and target lines. updateLayout places them vertically by pitch, and
 * drawLine slides them left past a fixed indicator column at ANIM_DURATION pixels per second. When
 * a selected target line crosses that column, the indicator moves to its height and bubbles are
 * emitted from it, and score changes show a fading label. The loop starts and stops with the
 * surface, window detach and the ScoreWidgetInterface pause and resume calls, and drawing shares
 * state with the score timer under the view's monitor.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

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

import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import resource.StringResolver

import screen.ScreenUtils

import util.DimensionUtils
import util.DisposableUtils

/**
 * Implements Runnable so it can post itself as the frame loop, and listens to its own surface so
 * start and stop follow the surface's lifetime.
 */
class TuneMelodyTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), Runnable, TextureView.SurfaceTextureListener,
    ScoreWidgetInterface {

    /**
     * Base lines, drawn with normalPaint; entry i pairs with targetLines[i], and drawLines draws
     * nothing while the two sizes differ.
     */
    private var currentLines = mutableListOf<PitchLine>()
    private var targetLines = mutableListOf<PitchLine>()

    /**
     * Last argument given to setLines, kept only to skip a repeated call; currentLines holds its
     * own list of the same elements.
     */
    private var pendingLines: List<PitchLine>? = null

    /**
     * The pitch range is widened on every updateLayout and never narrowed; minPitch 0 means unset,
     * and non-positive pitches never lower it.
     */
    private var minPitch = 0
    private var maxPitch = 0
    private var minDuration: Long = 0
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var drawHeight = 0f

    private var scoreView: TuneScoreTextView? = TuneScoreTextView(context)
    private var scoreVisible = false
    /**
     * -1 means no score yet; onScoreChange starts a label only for a score different from this
     * one.
     */
    private var lastScore = -1
    private var scoreSubscription: Disposable? = null

    private var indicatorVisible = false
    private var indicatorY = 0f
    private var allTuneSelected = true

    companion object {
        const val ANIM_DURATION = 400
        const val DISPLAY_DURATION = 800

        const val STATE_RUNNING = 1
        const val STATE_PAUSE = 2
        const val STATE_FINISH = 3
        const val STATE_COUNTDOWN = 4
    }

    private val frameInterval = 30
    private val lineHeight = ScreenUtils.dpToPx(context, 4f)
    private val topMargin = ScreenUtils.dpToPx(context, 52f).toFloat()
    private val bottomMargin = ScreenUtils.dpToPx(context, 8f).toFloat()
    private val indicatorLeft = ScreenUtils.dpToPx(context, 81f).toFloat()
    private val bubbleOffset = ScreenUtils.dpToPx(context, 10f).toFloat()
    private var bandHeight = 0f

    private val indicator = PitchIndicator(context)
    private val bubbles = mutableListOf<TuneBubble>()

    private val resetInterval = 100

    /**
     * Built lazily on first draw. It runs horizontally from x=0 to the indicator column and stays
     * transparent until 75% of that span, so the tint only fades in just left of the indicator.
     */
    private val bgGradient = lazy {
        LinearGradient(
            0f, topMargin, indicatorLeft, topMargin,
            intArrayOf(
                StringResolver.getColor(R.color.transparent),
                StringResolver.getColor(R.color.transparent),
                StringResolver.getColor(R.color.color_4c69FFA7),
                StringResolver.getColor(R.color.color_CC69FFA7)
            ),
            floatArrayOf(0f, 0.75f, 0.9f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private val bgLinearGradient: LinearGradient
        get() = bgGradient.value

    /**
     * Bubble clock in milliseconds, advanced by 30 per tick of the interval started in
     * resetBubbles; it is independent of playback time.
     */
    var mBubbleAnimDisposable: Disposable? = null
    var mBubbleUpdateTime = 0L
    private var lastResetTime = 0L

    private val defaultPaint = Paint()
    private val backgroundPaint = Paint()
    private val normalPaint = Paint()
    private val hitPaint = Paint()
    private val gradientPaint = Paint()

    init {
        defaultPaint.color = Color.WHITE
        defaultPaint.style = Paint.Style.FILL
        defaultPaint.isAntiAlias = true
        defaultPaint.isFilterBitmap = true
        defaultPaint.isDither = true

        backgroundPaint.color = StringResolver.getColor(R.color.color_0DFDFEFF)
        backgroundPaint.isAntiAlias = true
        backgroundPaint.isDither = true

        normalPaint.color = PitchLine.NORMAL_COLOR
        normalPaint.style = Paint.Style.FILL
        normalPaint.isAntiAlias = true
        normalPaint.isFilterBitmap = true
        normalPaint.isDither = true
        normalPaint.strokeWidth = lineHeight.toFloat()

        hitPaint.color = PitchLine.HIT_COLOR
        hitPaint.style = Paint.Style.FILL
        hitPaint.isAntiAlias = true
        hitPaint.isFilterBitmap = true
        hitPaint.isDither = true
        hitPaint.strokeWidth = lineHeight.toFloat()

        gradientPaint.style = Paint.Style.FILL
        gradientPaint.isAntiAlias = true
        gradientPaint.isFilterBitmap = true
        gradientPaint.isDither = true

        isOpaque = false
        this.surfaceTextureListener = this
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        keepScreenOn = true
        // A fixed pool of 30 bubbles is reused, so drawing never allocates them.
        for (i in 1..30) bubbles.add(TuneBubble())
    }

    /**
     * playTime is the last reported position; playStartTime is the wall time of that report, or 0
     * when stopped, in which case run adds no elapsed time. playStartTime is volatile so a write
     * made off the loop's thread is seen by run.
     */
    private var playTime: Long = 0L
    private var lastFrameTime: Long = 0L
    @Volatile
    private var playStartTime: Long = 0L
    private var playElapsed: Long = 0L
    /**
     * Play time of the last frame drawn before stop; used by drawFrame to drop slightly older
     * frames after restarting.
     */
    private var pausedFrameTime: Long = 0L

    @Volatile
    private var running = false

    private val fullRect = RectF()
    private val bgRect = RectF()
    private val topRect = RectF()
    private val bandRect = RectF()

    /**
     * Example: onPlayTimeChange(5000) at wall time T and a run at T+120 draws time 5120. If
     * drawing took 12 ms the next run is delayed 18 ms; if it took 30 ms or more it is posted at
     * once. With no handler, nothing is reposted.
     */
    override fun run() {
        if (!running) {
            return
        }
        val startTime = System.currentTimeMillis()
        playElapsed = if (playStartTime > 0) System.currentTimeMillis() - playStartTime else 0
        drawFrame(playElapsed + playTime)
        val timeMs = System.currentTimeMillis() - startTime
        try {
            if (timeMs < frameInterval) {
                //delay to wait
                handler?.postDelayed(this, (frameInterval - timeMs))
            } else {
                //directly run
                handler?.post(this)
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun drawFrame(playTime: Long) {
        // A frame less than 200 ms earlier than the paused position is skipped, so the chart does
        // not step back on resume. Example: paused at 10000, a frame at 9900 is skipped but 9700
        // is drawn; the first frame drawn clears the rule.
        if (pausedFrameTime > 0 && playTime < pausedFrameTime && (pausedFrameTime - playTime) < 200) {
            return
        }
        pausedFrameTime = 0L
        lastFrameTime = playTime
        var canvas: Canvas? = null
        try {
            canvas = lockCanvas()
            if (canvas != null) {
                // Call order is the layer order, with the score label on top; the lock keeps the
                // score timer from moving the label mid-frame.
                synchronized(this) {
                    drawBackground(canvas)
                    drawBand(canvas)
                    drawLines(canvas, playTime)
                    drawIndicator(canvas)
                    drawBubbles(canvas)
                    drawScore(canvas)
                }
            }
        } catch (e: Exception) {
            KwaiLog.f("PitchEditTextureView", Log.getStackTraceString(e))
            e.printStackTrace()
        } finally {
            if (null != canvas) {
                try {
                    unlockCanvasAndPost(canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun drawBackground(canvas: Canvas) {
        // The view is not opaque, so the previous frame is cleared before the translucent fill is
        // drawn.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.drawRect(fullRect, backgroundPaint)
        gradientPaint.color = StringResolver.getColor(R.color.color_1A69FFA7)
        // Setting a color also sets alpha, so alpha is assigned after the color. The column left
        // of the indicator gets a flat faint fill and then the gradient at full alpha.
        gradientPaint.alpha = 26
        gradientPaint.shader = null
        canvas.drawRect(bgRect, gradientPaint)

        gradientPaint.shader = bgLinearGradient
        gradientPaint.alpha = 255
        canvas.drawRect(bgRect, gradientPaint)
    }

    // roll bubbles and calculate position
    private fun drawBubbles(canvas: Canvas) {
        // A resetable bubble restarts at the indicator's centre only while the indicator is
        // visible, the loop runs and over 100 bubble-clock ms have passed since the last restart.
        // Example: clock 450, last reset 330 gives 120 > 100, so one bubble restarts and
        // lastResetTime becomes 450; the next resetable bubble in that frame is skipped. A bubble
        // whose age reaches its lifetime is skipped.
        for (bubble in bubbles) {
            if (bubble.resetable) {
                if (indicatorVisible && mBubbleUpdateTime - lastResetTime > resetInterval && running) {
                    lastResetTime = mBubbleUpdateTime
                    TuneBubble.resetBubble(bubble, indicator.x + indicator.width / 2, indicator.y + indicator.height / 2, mBubbleUpdateTime)
                } else {
                    continue
                }
            }
            bubble.duration = mBubbleUpdateTime - bubble.appearTime
            if (bubble.duration >= bubble.disappearTime - bubble.appearTime) {
                continue
            }
            bubble.refreshParams()
            bubble.draw(canvas, defaultPaint)
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        indicator.draw(canvas, defaultPaint)
    }

    /**
     * Base lines are drawn first, then target lines over them. Each loop stops at the first line
     * that has not appeared or lies past the right edge, which relies on lines being ordered by
     * start time.
     */
    private fun drawLines(canvas: Canvas, playTime: Long) {
        if (currentLines.size < 0 || targetLines.size < 0 || currentLines.size != targetLines.size) {
            return
        }
        var end = false
        for (line in currentLines) {
            end = drawLine(playTime, line, canvas, normalPaint, false, line.isCurrentTuning)
            if (end) {
                break
            }
        }
        // Cleared before the target pass, so the indicator shows only if some target line crosses
        // the column in this frame.
        indicatorVisible = false
        for ((index, hitLine) in targetLines.withIndex()) {
            val line = currentLines[index]
            // A target line uses the selection of its paired base line.
            end = drawLine(playTime, hitLine, canvas, hitPaint, true, line.isCurrentTuning)
            if (end) {
                break
            }
        }
        indicator.visible = indicatorVisible
    }

    // returns true once a line has not appeared yet or lies beyond the right edge
    private fun drawLine(
        playTime: Long,
        line: PitchLine,
        canvas: Canvas,
        paint: Paint,
        hit: Boolean,
        selected: Boolean = false
    ): Boolean {
        // Starts true, so a line that has not appeared yet ends the caller's loop.
        var stop = true
        if (playTime >= line.mAppearTime) {
            if (hit) {
                // Target lines are drawn only for the current tuning while all tunes are selected;
                // any other target line returns false, so the loop continues without drawing it.
                if (selected && allTuneSelected) {
                    line.width = line.originWidth
                    line.x =
                        indicatorLeft - ((playTime - line.startTime) * 0.001 * ANIM_DURATION).toInt()
                    // The indicator is centred on the line while the line spans the column.
                    if (line.x <= indicatorLeft && line.x + line.width > indicatorLeft) {
                        // indicator hitted
                        indicator.y = line.y - indicator.height / 2
                        indicatorY = indicator.y
                        indicatorVisible = true
                    }
                } else {
                    return false
                }

            } else {
                val pitchLineX =
                    indicatorLeft - ((playTime - line.startTime) * 0.001 * ANIM_DURATION).toInt()
                // A selected base line is clipped at the column. Example: originWidth 200 and a
                // left edge 50 px past the column give x at the column and width 150.
                if (pitchLineX <= indicatorLeft && selected && allTuneSelected) {
                    line.x = indicatorLeft
                    line.width = line.originWidth - (indicatorLeft - pitchLineX)
                } else {
                    line.x = pitchLineX
                    line.width = line.originWidth
                }

            }
            // Only a line past the right edge stops the loop; lines wholly off the left edge or
            // with negative width are skipped without drawing.
            stop = line.x > viewWidth
            if (!stop && !(line.x + line.width < 0) && !(line.width < 0)) {
                line.draw(canvas, paint)
            }
        }
        return stop
    }

    override fun onScoreChange(score: Int, info: ScoreTextInfo?): Boolean {
        // A negative score is only recorded, and no label is shown for it.
        if ((info?.score ?: 0) >= 0 && score >= 0) {
            if (score != lastScore) {
                scoreVisible = true
                lastScore = score
                var y = indicatorY
                // A label that would start at or above the band is moved 100 px below the band.
                if (y < (bandRect.bottom + 3)) {
                    y = bandRect.bottom + 3 + 100
                }
                scoreView?.reset(info, y)
                scoreSubscription?.let { DisposableUtils.safeDispose(it) }
                scoreSubscription =
                    Observable.interval(10, TimeUnit.MILLISECONDS).subscribe({
                        synchronized(this@TuneMelodyTextureView) {
                            scoreView?.run {
                                startTime += 10
                                if (startTime <= 400) {
                                    if (this.y > bandRect.bottom + 3 + bubbleOffset) {
                                        this.y -= 3
                                    }
                                    alpha += 5
                                } else if (startTime > 800) {
                                    scoreVisible = false
                                    scoreSubscription?.let { DisposableUtils.safeDispose(it) }
                                }
                            }
                        }
                    }, {})
                // True only when a new label animation starts.
                return true
            }

        } else {
            lastScore = score
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the frame loop and both timers along with the window.
        stop()
    }

    private fun drawScore(canvas: Canvas) {
        if (scoreVisible) {
            scoreView?.draw(canvas)
        }
    }

    /**
     * topRect is a 1 px vertical line at the indicator column below the band, and bandRect is a
     * full-width strip under the top margin.
     */
    private fun drawBand(canvas: Canvas) {
        defaultPaint.style = Paint.Style.FILL
        defaultPaint.color = Color.parseColor("#52FFFFFF")
        canvas.drawRect(topRect, defaultPaint)
        defaultPaint.color = Color.parseColor("#3FFFFFFF")
        canvas.drawRect(bandRect, defaultPaint)
    }

    /**
     * Runs from setTargetLines and onSizeChanged, so setLines should come first; before the first
     * size change viewWidth is 0 and the appear times come out late.
     */
    private fun updateLayout() {
        currentLines.forEachIndexed { i, currentLine ->
            val cloneLine = targetLines.getOrNull(i)
            maxPitch = max(maxPitch, currentLine.pitch)

            if (currentLine.pitch > 0) {
                minPitch = if (minPitch == 0) currentLine.pitch else min(
                    minPitch,
                    currentLine.pitch
                )
            }
            minDuration = min(minDuration, currentLine.duration)

            // A target pitch widens the range only when it is positive and its base line is a
            // vocal tune.
            if (cloneLine != null && cloneLine.pitch > 0 && currentLine.isVocalTune) {
                maxPitch = max(maxPitch, cloneLine.pitch)
                minPitch = if (minPitch == 0) cloneLine.pitch else min(minPitch, cloneLine.pitch)
            }
        }
        // Example: drawHeight 400, bottomMargin 20 and pitches 50 to 69 give 360 / 20 = 18 px per
        // step, so pitch 60 sits 180 px above the bottom margin. With no lines both bounds are 0
        // and the divisor is 1.
        val pitchHeight = (drawHeight - 2 * bottomMargin) / (maxPitch - minPitch + 1)
        currentLines.forEach {
            it.height = lineHeight.toFloat()
            // bottom is the view's bottom edge in its parent's coordinates.
            it.y = bottom - bottomMargin - (it.pitch - minPitch) * pitchHeight - it.height
            // The time at which the line enters at the right edge. Example: viewWidth 1080 and
            // indicatorLeft 240 make it 2100 ms before startTime.
            it.mAppearTime = (it.startTime - (viewWidth - indicatorLeft) / ANIM_DURATION * 1000)
        }
        targetLines.forEach {
            it.height = lineHeight.toFloat()
            it.y = bottom - bottomMargin - (it.pitch - minPitch) * pitchHeight - it.height
            it.mAppearTime = (it.startTime - (viewWidth - indicatorLeft) / ANIM_DURATION * 1000)
        }
    }

    fun setLines(lines: MutableList<PitchLine>?) {
        // A list equal to the previous one is ignored, and so is null after null.
        if (lines == pendingLines) {
            return
        }
        pendingLines = lines
        lines?.run {
            currentLines.clear()
            currentLines.addAll(lines)
        }
    }

    fun setTargetLines(lines: MutableList<PitchLine>?) {
        // A null list keeps the earlier targets, but layout still reruns.
        lines?.run {
            // The earlier target lines are replaced by the given ones.
            targetLines.clear()
            targetLines.addAll(lines)
        }
        updateLayout()
    }

    fun setAllTuneSelect(select: Boolean) {
        // When false, target lines are not drawn and base lines are not clipped at the indicator.
        allTuneSelected = select
    }

    // marks the pitch lines lying between this lyric line and the next one
    fun onLyricSelectedChanged(line: TuneLine, nextLine: TuneLine?, selected: Boolean) {
        for (pitchLine in currentLines) {
            // With no next line, every pitch line takes the flag. Otherwise only lines lying
            // wholly between the two starts take it, and the loop ends at the first line reaching
            // past nextLine.start.
            if (nextLine == null) {
                pitchLine.isSelected = selected
                continue
            }
            if (pitchLine.startTime >= line.start &&
                pitchLine.startTime + pitchLine.duration <= nextLine.start
            ) {
                pitchLine.isSelected = selected
                continue
            }
            if (pitchLine.startTime + pitchLine.duration > nextLine.start) {
                break
            }
        }
    }

    fun start() {
        // Removing pending callbacks before posting keeps exactly one frame loop alive when start
        // is called again.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        running = true
        resetBubbles()
        // The score label starts 12 px above the indicator.
        scoreView?.reset(null, indicator.y - 12)
        lastScore = -1
        handler?.removeCallbacks(this)
        handler?.post(this)
    }

    fun stop() {
        // Records the last drawn time for the skip rule in drawFrame. Zeroing playStartTime makes
        // later frames use playTime alone until the next onPlayTimeChange.
        pausedFrameTime = lastFrameTime
        playStartTime = 0
        running = false
        handler?.removeCallbacks(this)
        mBubbleAnimDisposable?.let { DisposableUtils.safeDispose(it) }
        scoreSubscription?.let { DisposableUtils.safeDispose(it) }
    }

    private fun resetBubbles() {
        // With all times at 0, each bubble's age equals its lifetime, so none draws until the
        // bubble is restarted.
        bubbles.forEach {
            it.appearTime = 0
            it.disappearTime = 0
            it.duration = 0
            it.alpha = 0
        }
        mBubbleUpdateTime = 0
        lastResetTime = 0
        mBubbleAnimDisposable?.let { DisposableUtils.safeDispose(it) }
        mBubbleAnimDisposable = Observable.interval(30, TimeUnit.MILLISECONDS).subscribe({
            mBubbleUpdateTime += 30
        }, {})
    }

    override fun onResume(playing: Boolean) {
        // A call while running is ignored. When not playing, the skip rule is cleared so the first
        // frame is drawn even if it is slightly earlier.
        if (running) return
        if (!playing) {
            pausedFrameTime = 0L
        }
        start()
    }

    override fun onPlayTimeChange(playTime: Long) {
        // Re-anchors the frame clock: run adds wall time measured from this call.
        this.playTime = playTime
        playElapsed = 0
        playStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        stop()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        stop()
        // Returning true lets the view release the surface texture itself; the loop is stopped
        // first so no frame locks the canvas afterwards.
        return true
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // The loop needs a surface for lockCanvas, so it starts only once one exists.
        start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        drawHeight = viewHeight - topMargin
        topRect.set(indicatorLeft, topMargin + bandHeight, indicatorLeft + 1, viewHeight)
        fullRect.set(0f, topMargin, viewWidth, viewHeight)
        bandRect.set(0f, topMargin, viewWidth, topMargin + bandHeight)
        bgRect.set(0f, topMargin, indicatorLeft, viewHeight)
        // Places the indicator's right edge 10 dp past the column and starts it at the view's
        // bottom.
        indicator.x = indicatorLeft - indicator.width + DimensionUtils.dp(10)
        indicator.mTargetY = bottom - indicator.height.toFloat()
        indicator.y = indicator.mTargetY
        scoreView?.x = indicatorLeft + DimensionUtils.dp(8)
        // Pitch positions and appear times depend on the new size, so the lines are laid out
        // again.
        updateLayout()
    }
}
