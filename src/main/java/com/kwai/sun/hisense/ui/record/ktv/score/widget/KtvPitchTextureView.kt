/*
 * Renders a karaoke pitch display on a TextureView from its own background thread: scrolling note
 * bars, a pitch indicator for the singer, bubbles while the singer is on pitch, and a rising popup
 * for score increments. setLines merges and shifts the incoming lines, then layoutLines maps each
 * pitch to a y position and computes when each line enters from the right edge. The
 * ScoreWidgetInterface callbacks write shared fields: play time, pitch, score and sing state. The
 * render thread in run() reads those fields about every 30 ms, computes the current time as
 * playTime plus the wall time since timeBase, updates the hit state and draws a frame. setLines
 * and drawFrame lock on the view, and rendering starts on surface availability or onResume and
 * stops on surface destruction or onPause.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Shader.TileMode
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.util.util.DisplayUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.velbeno.utility.DensityUtil
import rxutil.RxUtils
import kotlin.math.max
import kotlin.math.min

/**
 * The view is its own render Runnable and its own SurfaceTextureListener (wired in init), so
 * surface callbacks start and stop the thread that executes run().
 */
class KtvPitchTextureView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextureView(context, attrs, defStyleAttr), Runnable, ScoreWidgetInterface,
    TextureView.SurfaceTextureListener {
    @Volatile
    private var running = false
    private var thread: Thread? = null
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var usableHeight = 0f
    private var minPitch = 0
    private var maxPitch = 0
    private var pitchScale = 0f
    /**
     * The frame time is playTime + elapsedTime: the last reported position plus the wall-clock
     * milliseconds elapsed since timeBase.
     */
    private var playTime: Long = 0
    private var elapsedTime: Long = 0
    private var timeBase: Long = 0
    /**
     * This is the detected pitch minus toneOffset, forced to 0 below 10; 0 means silence and never
     * counts as a hit.
     */
    private var pitchOffset = 0
    private var toneOffset = 0
    /**
     * Holds one of the STATE_* constants; it starts at 0, which matches none of them, so time
     * stays frozen until a status arrives.
     */
    private var singState = 0
    private val paint: Paint
    private val gradientPaint: Paint
    private val dimPaint: Paint
    private var scoreText: ScoreTextView?
    private var scoreDelta = 0
    private var lastScore = 0
    private var hit = false
    private var lastHitTime: Long = 0
    var mHitStateChangeListener: HitStateChangeListener? = null
    private val frameDelay = 30
    private val minPitchRange = 6
    /**
     * Once hit is true it stays true for this many ms after the last detected hit, which smooths
     * brief dropouts.
     */
    private val hitHoldDuration = 200
    private val bubbles: MutableList<Bubble> = ArrayList()
    /**
     * Minimum bubble-clock gap in ms between two respawns, so at most one bubble spawns per 100
     * ms.
     */
    private val respawnInterval = 100
    private var pitchLines: MutableList<PitchLine> = ArrayList()
    private val normalColor = PitchLine.NORMAL_COLOR
    private val lineHeight = DensityUtil.dp2px(context, 4f)
    private val topMargin = DensityUtil.dp2px(context, 54f + 9f).toFloat()
    private val bottomMargin = DensityUtil.dp2px(context, 15f).toFloat()
    private val indicatorX = DensityUtil.dp2px(context, 81f).toFloat()
    private val lineStroke: Float = DensityUtil.dp2px(context, 0.5f).toFloat()
    private val textOffset = DensityUtil.dp2px(context, 10f).toFloat()
    private val gradientColor = Color.parseColor("#1AFFFFFF")
    /**
     * Added to every line's startTime in mergeLines, which delays each note by 150 ms.
     */
    private val timeShift = 150
    private var minPitchScale = DisplayUtils.dpToPx(8f)
    private val indicator: PitchIndicator
    private val guideRect: RectF
    private val gradientRect: RectF
    private val topRect: RectF
    /**
     * This is a separate bubble clock, advanced by 30 on each tick of startBubbleAnim's interval
     * and independent of playback time.
     */
    var mBubbleUpdateTime: Long = 0
    var mBubbleAnimDisposable: Disposable? = null
    /**
     * With a gap of 0, only overlapping same-pitch lines merge, because the gap must be strictly
     * less than mergeGap.
     */
    private var mergeGap = 0
    private var scoreDisposable: Disposable? = null
    /**
     * While true, time does not advance during countdown; the next onPlayTimeChange clears it.
     */
    var mWaitToSynchronizeTime = false
    private var lastBubbleSpawn: Long = 0
    /**
     * Only its size is compared in setLines to skip repeated updates.
     */
    private var sourceLines: List<PitchLine>? = null
    /**
     * drawLines sets this to the line under the indicator at the frame time; updateHitState and
     * onPitchChange read it.
     */
    private var currentLine: PitchLine? = null
    private var scoreVisible = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    /**
     * A list with the same count as the previous one, including null against an empty list, is
     * ignored. Otherwise, under the same lock drawFrame uses, the list is copied, merged, the
     * indicator is reset to the top, and geometry is recomputed.
     */
    fun setLines(lines: List<PitchLine>?) {
        if ((lines?.size ?: 0) == (sourceLines?.size ?: 0)) {
            return
        }
        synchronized(this@KtvPitchTextureView) {
            sourceLines = lines
            pitchLines.clear()
            if (lines != null) {
                pitchLines.addAll(lines)
                mergeLines()
            }
            indicator.mTargetY = topMargin
            indicator.y = topMargin
            layoutLines()
        }
    }

    /**
     * Restores every line to its unsung look; called when a countdown begins.
     */
    fun cleanLines() {
        pitchLines.forEach { it.apply {
            color = PitchLine.NORMAL_COLOR
            reset()
        } }
    }

    /**
     * Each iteration advances time, updates the hit state and draws one frame, then sleeps the
     * rest of frameDelay; for example, a 12 ms frame sleeps 18 ms. An interrupt from stopRendering
     * ends the loop.
     */
    override fun run() {
        while (running) {
            val startTime = System.currentTimeMillis()
            // && binds tighter than ||, so RUNNING always advances time, while COUNTDOWN advances
            // it only when no synchronization is pending.
            if (singState == STATE_RUNNING || singState == STATE_COUNTDOWN && !mWaitToSynchronizeTime) {
                // clock is behind the last play time: wait for the next synchronization
                if (System.currentTimeMillis() < timeBase) {
                    mWaitToSynchronizeTime = true
                } else {
                    elapsedTime = System.currentTimeMillis() - timeBase
                }
            }

            updateHitState()
            drawFrame(playTime + elapsedTime)
            val costTime = System.currentTimeMillis() - startTime
            try {
                if (costTime < frameDelay) {
                    val time = (frameDelay - costTime)
                    Thread.sleep(time)
                }
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
                break
            }
        }
    }

    /**
     * Layers are drawn back to front under the view lock so setLines cannot change pitchLines
     * mid-frame. The canvas is posted in finally even if a draw step throws.
     */
    private fun drawFrame(playTime: Long) {
        var canvas: Canvas? = null
        try {
            canvas = lockCanvas()
            if (canvas != null) {
                synchronized(this@KtvPitchTextureView) {
                    drawBackground(canvas)
                    drawGuides(canvas)
                    drawLines(canvas, playTime)
                    drawIndicator(canvas)
                    drawBubbles(canvas)
                    drawScoreText(canvas)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            if (canvas != null) {
                try {
                    unlockCanvasAndPost(canvas)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        indicator.setHit(hit)
        indicator.draw(canvas, paint)
    }

    /**
     * Each bubble's age comes from the bubble clock. A bubble flagged resetable respawns only
     * while hit, while running, and when more than respawnInterval has passed since the last
     * spawn, at two outer radii up and left of the indicator. A bubble is drawn only while its age
     * is below its lifetime.
     */
    private fun drawBubbles(canvas: Canvas) {
        for (bubble in bubbles) {
            bubble.duration = mBubbleUpdateTime - bubble.appearTime
            if (bubble.resetable) {
                if (!hit) {
                    continue  // 未命中不生成新泡泡
                }
                if (mBubbleUpdateTime - lastBubbleSpawn <= respawnInterval || singState != STATE_RUNNING) {
                    continue
                }
                lastBubbleSpawn = mBubbleUpdateTime  // 仅在命中时生成新泡泡
                Bubble.resetBubble(
                    bubble,
                    indicator.x - 2 * indicator.mOuterRadius,
                    indicator.y - 2 * indicator.mOuterRadius,
                    mBubbleUpdateTime,
                    context
                )
            }
            if (bubble.duration < bubble.disappearTime - bubble.appearTime) {
                bubble.refreshParams()
                bubble.draw(canvas, paint)
            }
        }
    }

    private fun drawScoreText(canvas: Canvas) {
        if (scoreVisible) {
            scoreText?.draw(canvas)
        }
    }

    /**
     * Draws a 1 dp vertical guide at indicatorX and a lineStroke-thick rule along topMargin.
     */
    private fun drawGuides(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawRect(guideRect, paint)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawRect(topRect, paint)
    }

    /**
     * The early break relies on pitchLines being in start-time order, since mAppearTime is
     * startTime minus a constant.
     */
    private fun drawLines(canvas: Canvas, time: Long) {
        currentLine = null
        for (pitchLine in pitchLines) {
            if (time < pitchLine.mAppearTime) {
                break
            }
            // Lines scroll at 250 px per second and cross the indicator at startTime. For example,
            // a line starting 2000 ms after time gets x = indicatorX + 500.
            pitchLine.x =
                indicatorX - ((time - pitchLine.startTime) * 1E-3 * 250.0f).toInt()
            // If lines overlap in time, the last one in the list becomes currentLine.
            if (time >= pitchLine.startTime && time <= pitchLine.startTime + pitchLine.duration) {
                currentLine = pitchLine
                if (hit) {
                    pitchLine.color = normalColor
                }
                if (hit) {
                    pitchLine.setColor(PitchLine.HIT_COLOR, time)
                } else {
                    pitchLine.setColor(PitchLine.NORMAL_COLOR, time)
                }
            } else if (time < pitchLine.startTime) {
                pitchLine.color = PitchLine.NORMAL_COLOR
                pitchLine.reset()
            } else if (pitchLine.color != normalColor) {
                pitchLine.color = PitchLine.NORMAL_COLOR
            }
            pitchLine.draw(canvas, paint)
        }
    }

    /**
     * The canvas is cleared to transparent and the area below topMargin is dimmed. The gradient
     * alpha rises by 10 per frame while hit until it reaches 250, and falls by 10 while not hit
     * until 0, so a full fade takes 25 frames, about 750 ms. The new shader replaces
     * initGradient's and is strongest at the indicator side, fading toward x = 0.
     */
    private fun drawBackground(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawRect(RectF(0f, +topMargin, viewWidth, viewHeight), this.dimPaint)
        if (!hit || gradientPaint.alpha >= 250) {
            if (!hit && gradientPaint.alpha > 0) {
                gradientPaint.alpha = gradientPaint.alpha - 10
            }
        } else {
            gradientPaint.alpha = gradientPaint.alpha + 10
        }
        val shader: Shader = LinearGradient(
            gradientRect.width(),
            0f,
            0f,
            0f,
            Color.argb(0x40, 0xFF, 0x3D, 0x89),
            Color.argb(0x00, 0xFF, 0x66, 0x93),
            TileMode.CLAMP
        )
        gradientPaint.shader = shader
        canvas.drawRect(gradientRect, gradientPaint)
    }

    /**
     * Alpha 0 keeps the gradient invisible until the first hit.
     */
    private fun initGradient() {
        val shader: Shader =
            LinearGradient(0f, topMargin, indicatorX, topMargin, 0x00000000, gradientColor, TileMode.CLAMP)
        gradientPaint.setShader(shader)
        gradientPaint.setAlpha(0)
    }

    /**
     * maxPitch spans all lines, while minPitch considers only positive pitches and defaults to 6.
     * pitchScale is pixels per semitone: for example, a usable height of 400, a bottomMargin of 30
     * and pitches 50..61 give 340 / 12 ≈ 28.3. A range under minPitchRange uses minPitchScale
     * instead. bottom is View.getBottom().
     */
    private fun layoutLines() {
        maxPitch = pitchLines.maxByOrNull { pitchLine -> pitchLine.pitch }?.pitch ?: 0
        minPitch = pitchLines.filter { it.pitch > 0}.minByOrNull { it.pitch }?.pitch?:6
        pitchScale = (usableHeight - 2 * bottomMargin) / (maxPitch - minPitch + 1)
        if (maxPitch - minPitch < minPitchRange) {
            pitchScale = minPitchScale
        }
        for (pitchLine in pitchLines) {
            pitchLine.height = lineHeight
            pitchLine.y =
                bottom - bottomMargin - (pitchLine.pitch - minPitch) * pitchScale - pitchLine.height
            // This is the time when the line's x reaches viewWidth. For example, viewWidth 1080
            // and indicatorX 243 give startTime − 837 / 250 × 1000 = startTime − 3348 ms.
            pitchLine.mAppearTime =
                pitchLine.startTime - (viewWidth - indicatorX) / 250.0f * 1000.0f
            pitchLine.mCornerRadius = DensityUtil.dp2px(context, 2.0f)
        }
    }

    /**
     * A hit needs a non-zero pitchOffset within two semitones of the current line, modulo an
     * octave. With line pitch 60, an offset of 49 is raised to 61 for a difference of 1, a hit. An
     * offset of 70 gives 10 % 12 = 10, also a hit. A hit also retargets the indicator to the line.
     * Once hit, the state is held for hitHoldDuration, and the listener fires only on a change.
     */
    private fun updateHitState() {
        if (singState != STATE_RUNNING) {
            return
        }
        val needKeep = System.currentTimeMillis() - lastHitTime < hitHoldDuration
        var centerY = -1f
        val isHit: Boolean
        val first = currentLine
        if (first == null) {
            isHit = false
        } else {
            var pitch = pitchOffset
            while (pitch < first.pitch) {
                pitch += 12
            }
            isHit =
                pitchOffset != 0 && ((pitch - first.pitch) % 12 <= 2 || (pitch - first.pitch) % 12 >= 10)
            centerY = first.y
        }
        if (isHit) {
            lastHitTime = System.currentTimeMillis()
            if (centerY != -1f) indicator.mTargetY = centerY
        }
        if (this.hit && needKeep) {
            return
        }
        if (this.hit != isHit) {
            this.hit = isHit
            mHitStateChangeListener?.onHitChanged(isHit)
        }
    }

    override fun onResume() {
        startRendering()
    }

    override fun onPause() {
        stopRendering()
    }

    /**
     * Leaves lines, toneOffset and singState as they are; setting the wait flag freezes countdown
     * time until the next play time arrives.
     */
    override fun reset() {
        hit = false
        lastHitTime = 0
        playTime = 0
        pitchOffset = 0
        scoreDelta = 0
        mWaitToSynchronizeTime = true
        lastScore = 0
    }

    override fun waitForNextTime() {
        indicator.mTargetY = topMargin
        indicator.y = topMargin
        mWaitToSynchronizeTime = true
    }

    override fun onToneModified(offset: Int) {
        toneOffset = offset
    }

    /**
     * Sets hit directly; while running, the next updateHitState may override it.
     */
    override fun onHitStateChanged(hit: Boolean) {
        this@KtvPitchTextureView.hit = hit
    }


    /**
     * PAUSE feeds pitch 0 so the indicator sinks. UNSTART resets without changing singState.
     * COUNTDOWN clears hit, restores the lines and waits for a play-time sync.
     */
    override fun onSingStatusChanged(oldStatus: KtvRecordContext.SingStatus, newStatus: KtvRecordContext.SingStatus) {
        when (newStatus) {
            KtvRecordContext.SingStatus.RECORDING -> singState = STATE_RUNNING
            KtvRecordContext.SingStatus.PAUSE -> {
                singState = STATE_PAUSE
                onPitchChange(0)
            }

            KtvRecordContext.SingStatus.FINISH -> singState = STATE_FINISH
            KtvRecordContext.SingStatus.UNSTART -> reset()
            KtvRecordContext.SingStatus.COUNTDOWN -> {
                singState = STATE_COUNTDOWN
                mWaitToSynchronizeTime = true
                hit = false
                cleanLines()
            }
            else -> {
                // nothing to do.
            }
        }
    }

    /**
     * Only increases show a popup; for example, 80 → 85 shows 5. The interval ticks every 10 ms on
     * RxJava's computation scheduler. For the first 400 ms the text rises 3 px per tick, stopping
     * near the top rule, and gains 5 alpha per tick. Between 400 and 800 ms it holds still, and
     * after 800 ms it hides and the subscription is disposed.
     */
    override fun onScoreChange(score: Int) {
        if (score > lastScore) {
            val scoreAdd = score - lastScore
            scoreDelta = scoreAdd
            scoreVisible = true
            scoreText?.reset(scoreDelta, indicator.y - 12.toFloat())
            scoreDisposable?.let { RxUtils.dispose(it) }
            scoreDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                .subscribe({ scoreText?.apply {
                    startTime += 10
                    if (startTime <= 400) {
                        if (y > topRect.bottom + 3 + textOffset) {
                            y -= 3
                        }
                        alpha += 5
                    } else if (startTime > 800) {
                        scoreVisible = false
                        scoreDisposable?.let { RxUtils.dispose(it) }
                    }
                }
                }, {
                        // ignore error
                })
        }
        // Updated even on a decrease, so a lower score becomes the baseline for the next popup.
        lastScore = score
    }

    /**
     * Anchors the clock that run() extrapolates from. Clearing the wait flag lets countdown time
     * advance again.
     */
    override fun onPlayTimeChange(time: Long) {
        playTime = time
        elapsedTime = 0
        timeBase = System.currentTimeMillis()
        if (mWaitToSynchronizeTime) {
            mWaitToSynchronizeTime = false
            timeBase = System.currentTimeMillis()
        }
    }

    /**
     * Silence moves the target down 3 px per call, stopping at the bottom minus the inner radius.
     * A voiced pitch maps to a target that is blended as (3 × new + old) / 4; for example, old 200
     * and new 100 give 125.
     */
    override fun onPitchChange(pitch: Int) {
        pitchOffset = pitch - toneOffset
        if (pitchOffset < 10) {
            pitchOffset = 0
        }
        val oldTargetY = indicator.mTargetY
        if (pitchOffset <= 0) {
            if (indicator.y >= bottom.toFloat() - indicator.mInnerRadius - 3) {
                indicator.mTargetY = bottom.toFloat() - indicator.mInnerRadius
            } else {
                indicator.mTargetY = indicator.y + 3
            }
        } else {
            val first = currentLine
            if (null == first) {
                // no current line: place by the distance from the lowest pitch
                var interval = pitchOffset
                val lowestPitch = minPitch
                while (interval < lowestPitch) {
                    interval += 12
                }
                interval = (interval - lowestPitch) % 12
                var newTargetY = bottom - bottomMargin - interval * pitchScale + lineHeight / 2f
                newTargetY = (3 * newTargetY + oldTargetY) / 4
                indicator.mTargetY = newTargetY
            } else {
                var newTargetY: Float
                var interval = pitchOffset
                while (interval < first.pitch) {
                    interval += 12
                }
                interval = (interval - first.pitch) % 12
                // Intervals 1–6 place the indicator above the line (sharp), and 7–11 place it
                // below by 12 − interval (flat); both are clamped to the drawable band. For
                // example, with line y 300, scale 20 and offset 70 against pitch 60, the interval
                // is 10 and the target is 300 + 40 + lineHeight / 2.
                newTargetY = if (1 <= interval && interval < 7) {
                    max(
                        first.y - interval * pitchScale + lineHeight / 2f,
                        topRect.bottom + indicator.mInnerRadius
                    )
                } else if (7 <= interval && interval < 12) {
                    min(
                        first.y + (12 - interval) * pitchScale + lineHeight / 2f,
                        bottom.toFloat() - indicator.mInnerRadius
                    ).toFloat()
                } else {
                    // Interval 0 means on pitch, so the indicator centers on the line.
                    first.y + lineHeight / 2f
                }
                newTargetY = (3 * newTargetY + oldTargetY) / 4
                indicator.mTargetY = newTargetY
            }
        }
    }

    /**
     * Consecutive same-pitch lines closer than mergeGap collapse into the earlier one, whose
     * duration then reaches the later line's end. addAll copies references, so this merge and the
     * timeShift change the caller's PitchLine objects.
     */
    private fun mergeLines() {
        var last: PitchLine? = null
        val iterator = pitchLines.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (last != null) {
                if (last.pitch == p.pitch) {
                    if (p.startTime - (last.startTime + last.duration) < mergeGap) {
                        last.duration = p.startTime + p.duration - last.startTime
                        iterator.remove()
                        continue
                    }
                }
            }
            last = p
        }
        for (l in pitchLines) {
            l.startTime = l.startTime + timeShift
        }
    }

    /**
     * The running guard ensures that onResume plus surface availability start only one thread.
     * Each start also restarts the bubble clock.
     */
    private fun startRendering() {
        if (running) {
            return
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        running = true
        thread = Thread(this@KtvPitchTextureView)
        thread!!.start()
        startBubbleAnim()
        scoreText?.reset(scoreDelta, indicator.y - 12.toFloat())
    }

    /**
     * The interrupt wakes the loop's sleep so it breaks at once; the thread is not joined.
     */
    private fun stopRendering() {
        running = false
        if (thread != null) {
            thread!!.interrupt()
        }
        mBubbleAnimDisposable?.let { RxUtils.dispose(it) }
        scoreDisposable?.let { RxUtils.dispose(it) }
    }

    /**
     * All bubbles get zero times and the clock restarts at 0; the clock then advances 30 per 30 ms
     * tick.
     */
    private fun startBubbleAnim() {
        bubbles.forEach { bubble ->
            bubble.appearTime = 0
            bubble.disappearTime = 0
            bubble.duration = 0
        }
        mBubbleUpdateTime = 0
        lastBubbleSpawn = 0
        mBubbleAnimDisposable?.let { RxUtils.dispose(it) }
        mBubbleAnimDisposable = Observable.interval(30, TimeUnit.MILLISECONDS)
            .subscribe({ mBubbleUpdateTime += 30 }, {
                        // ignore
                 })
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startRendering()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    /**
     * Returning true lets TextureView release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopRendering()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * All geometry depends on the size, so the rects, indicator position, gradient and line layout
     * are recomputed here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        usableHeight = viewHeight - topMargin
        guideRect.set(indicatorX, topMargin + lineStroke, indicatorX + DisplayUtils.dpToPx(1f), viewHeight)
        topRect.set(0f, topMargin, viewWidth, topMargin + lineStroke)
        gradientRect.set(0f, topMargin, indicatorX, viewHeight)
        indicator.x = indicatorX
        indicator.apply {
            mTargetY = topMargin
            y = mTargetY
        }
        scoreText?.x = indicatorX +12
        initGradient()
        layoutLines()
    }

    companion object {
        const val STATE_RUNNING = 1
        const val STATE_PAUSE = 2
        const val STATE_FINISH = 3
        const val STATE_COUNTDOWN = 4
    }

    /**
     * A non-opaque view lets the CLEAR in drawBackground show what lies beneath. The loop fills
     * the pool with 60 bubbles (i = 1..60).
     */
    init {
        isOpaque = false
        this.surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        keepScreenOn = true
        paint = Paint()
        gradientPaint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        gradientPaint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        gradientPaint.style = Paint.Style.FILL
        gradientPaint.isAntiAlias = true
        gradientPaint.isFilterBitmap = true
        gradientPaint.isDither = true
        dimPaint = Paint()
        dimPaint.isAntiAlias = true
        dimPaint.color = Color.argb(0x33, 0x00, 0x00, 0x00)
        dimPaint.style = Paint.Style.FILL
        dimPaint.isAntiAlias = true
        dimPaint.isFilterBitmap = true
        dimPaint.isDither = true
        guideRect = RectF()
        gradientRect = RectF()
        topRect = RectF()
        scoreText = ScoreTextView(context)
        indicator = PitchIndicator(context)
        var i = 1
        while (i < 61) {
            bubbles.add(Bubble())
            i++
        }
    }

    constructor(context: Context) : this(context, null)
}
