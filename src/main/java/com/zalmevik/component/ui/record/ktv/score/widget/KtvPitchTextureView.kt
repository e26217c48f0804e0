/*
 * Draws a scrolling karaoke pitch display on a transparent TextureView: pitch lines slide left
 * past a vertical split line, a ball tracks the singer's pitch, and a score popup and floating
 * bubbles react to hits. setLines supplies the ScoreLine list, which is merged, time-shifted and
 * laid out vertically by layoutPitchLines. onPlayTimeChange anchors a clock, and run() adds wall
 * time to that anchor to get the frame time that drawPitchLines uses to position and colour each
 * line. setScore moves the ball toward a target y, updateHitState compares the pitch with the line
 * under the split line to decide the hit state, and setPitchLevel starts the score popup
 * animation. The render loop starts when the surface becomes available and stops when running is
 * cleared by pause, detach or surface destruction.
 */
package com.zalmevik.component.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.kwai.sun.hisense.R


import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import app.ktv.score.KtvRecordWidgetConfig
import app.ktv.score.PitchBall
import app.ktv.score.ScorePopup
import app.ktv.score.KtvSingWidget

import app.switchconfig.SwitchConfigManagerImpl

import app.ui.util.disposeIfActive

import display.ScreenUtils

import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the sing widget's callback target, as its own frame loop through Runnable, and as its
 * own surface listener, so the surface lifecycle starts and stops drawing.
 */
class KtvPitchTextureView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextureView(context, attrs, defStyleAttr), KtvSingWidget, Runnable, TextureView.SurfaceTextureListener {
        /**
         * Copied onto every line by setLines and setPitchLineStrokeEnabled, so lines added later
         * pick it up too.
         */
        private var pitchLineStrokeEnabled: Boolean = false
        /**
         * Fixed line spacing used by layoutPitchLines when the pitch range spans fewer than
         * minLineCount steps.
         */
        private var lessHeight: Float
        private var lineSpacing: Float = 0f
        private val minLineCount: Int = 6
        /**
         * Pixel height of each pitch line; half of it is added to the ball's y so the ball centres
         * on a line.
         */
        private var strokeWidth: Int
        /**
         * Top edge of the pitch area and the ball's starting y.
         */
        private var topPadding: Float
        /**
         * While hitting, a line under the split line is set to this colour, and passed lines keep
         * it; drawPitchLines uses it as the marker of a line that was sung over.
         */
        private val defaultColor: Int
        private var normalColor: Int

        /**
         * bindConfig overwrites this from config.pitchLineHeightDp.
         */
        private var hitColor: Int
        private var scoreTextColor: Int? = null
        /**
         * Keeps the rising score popup at least this far below the top separator strip.
         */
        private val bottomMargin: Float

        /**
         * Added to pitchVerticalPadding to form the empty inset at the top and bottom of the line
         * stack.
         */
        private var pitchAreaPadding: Float

        private var pitchVerticalPadding: Float = 0f

        /**
         * Milliseconds added to every line's startTime after merging, so lines reach the split
         * line that much later than their data says.
         */
        private val pitchScrollOffset: Int

        private var leftPadding: Float = 0f

        private var rightPadding: Float = 0f

        /**
         * X of the vertical "now" line; a line's left edge reaches it exactly when the frame time
         * equals its startTime.
         */
        private var splitLineLocation: Float

        private var topLineHeight: Float

        private var playTimeMs: Long = 0 // 播放时间，单位：毫秒

        private var playTimeStamp: Long = 0 // 播放时间戳，单位：毫秒

        /**
         * Wall-clock milliseconds since the last onPlayTimeChange, recomputed by run() and added
         * to playTimeMs.
         */
        private var elapsedTime: Long = 0 // 经过的时间，单位：毫秒

        /**
         * Target frame period in milliseconds, giving about 33 frames per second on low-end
         * devices and 40 otherwise.
         */
        private val frameDelay: Int = if (DeviceLevelManager.INSTANCE.isLowEndDevice()) 30 else 25

        private var hitStartTime: Long = 0
        /**
         * Last value passed to setPitchLevel; the popup shows how far a new value exceeds it.
         */
        private var progressTime: Int = 0
        /**
         * Drives the gradient fade, the ball bitmap, line colouring and bubble spawning; written
         * both by setScoringEnabled and by updateHitState.
         */
        private var isHitting = false
        /**
         * Time of the last frame that matched the line; the hit state is held for hitTimeoutMs
         * after it, so short misses do not flicker.
         */
        private var lastHitTime: Long = 0
        private val hitTimeoutMs: Int = 200

        private var gradientColor: Int
        private var gradientEndColor: Int

        // 气泡动画管理
        var mBubbleAnimDisposable: Disposable? = null
        /**
         * Bubble clock advanced 30 ms per interval tick, independent of the playback clock.
         */
        var mBubbleUpdateTime: Long = 0 // 动画累积时间
        /**
         * Fixed pool of bubbles that are re-initialised when expired instead of being allocated
         * per spawn.
         */
        private val bubbles: MutableList<FloatingBubble> = java.util.ArrayList()
        private var lastSpawnTime: Long = 0 // 上次生成气泡时间
        /**
         * Minimum bubble-clock gap between two spawns; bindConfig sets it to 80.
         */
        private var bubbleIntervalMs: Int = 100 // 生成气泡的间隔，单位：毫秒

        /**
         * Set by setCombo and subtracted from every value passed to setScore.
         */
        private var pitchBase = 0
        /**
         * Incoming value minus pitchBase, forced to 0 when below 10; 0 means no usable pitch.
         */
        private var pitchDelta = 0
        /**
         * Latest score increment; startRenderThread resets the popup to it.
         */
        private var pendingOffset = 0
        /**
         * At its initial value 0, only lines that overlap the previous same-index line (negative
         * gap) are merged; touching lines stay separate.
         */
        private var mergeThreshold: Int = 0

        /**
         * Working list that is merged, time-shifted and laid out; it holds the same ScoreLine
         * objects passed to setLines, so those changes also show in the caller's objects.
         */
        private var pitchLineList: MutableList<ScoreLine> = java.util.ArrayList()

        /**
         * One of the STATE_* codes; 0 until the first status change.
         */
        private var singState = 0

        /**
         * When true, run() does not advance elapsedTime during countdown, and the next
         * onPlayTimeChange clears it after re-anchoring the clock.
         */
        var mWaitToSynchronizeTime = false

        private val fillPaint: Paint

        private val gradientPaint: Paint

        private val backgroundPaint: Paint

        /**
         * Left strip from x 0 to the split line, below topPadding, where the hit gradient is
         * drawn.
         */
        private val gradientRect: RectF

        /**
         * Thin vertical marker at the split line, 1 dp wide, set in onSizeChanged.
         */
        private val topRect: RectF

        /**
         * Horizontal separator strip topLineHeight tall at topPadding across the full width.
         */
        private val pitchAreaRect: RectF

        private var scoreRenderer: ScorePopup?
        private var scoreBubbleVisible = false
        private var widgetVersion = 0

        private var scoreTextViewXOffset = 0f
        /**
         * Last list given to setLines, kept only to compare its size with the next call.
         */
        private var pitchLines: List<ScoreLine>? = null

        /**
         * Remote switch value; 1 or 2 widens the hit tolerance in updateHitState from 2 to 3
         * semitones.
         */
        private val scoreImproveConfig: Int

        private var renderThread: Thread? = null

        /**
         * Volatile because it is written from lifecycle callbacks and read by run() on whichever
         * thread executes it.
         */
        @Volatile
        private var running = false

        @Volatile
        private var paused: Boolean = false
        private var viewWidth = 0f
        private var viewHeight = 0f
        private var pitchAreaHeight = 0f
        /**
         * Line under the split line in the last drawn frame, or null; set by drawPitchLines and
         * read by setScore and updateHitState.
         */
        private var currentLine: ScoreLine? = null

        private var pitchInfo: KtvRecordWidgetConfig? = null

        /**
         * Lowest positive and highest line index, found by layoutPitchLines and used to map
         * indices to y.
         */
        private var minPitchLine = 0
        private var maxPitchLine = 0

        var mHitStateChangeListener: HitStateChangeListener? = null

        private val pitchBallPainter: PitchBall
        private var scoreAnimDisposable: Disposable? = null


        /**
         * Converts fixed dp sizes to pixels and reads the switch once at construction, so later
         * changes to the switch are not seen.
         */
        init {
            defaultColor = ScoreLine.getBgColor()
            strokeWidth = ScreenUtils.dpToPx(4f)
            topPadding = ScreenUtils.dpToPx(63f).toFloat()
            pitchAreaPadding = ScreenUtils.dpToPx(15f).toFloat()
            splitLineLocation = ScreenUtils.dpToPx(81f).toFloat()
            topLineHeight = ScreenUtils.dpToPx(0.5f).toFloat()

            bottomMargin = ScreenUtils.dpToPx(10f).toFloat()
            gradientColor = Color.parseColor("#1AFFFFFF")

            pitchScrollOffset = 150
            lessHeight = ScreenUtils.dpToPx(8f).toFloat()
            hitColor = ScoreLine.getLineColor()
            normalColor = ScoreLine.getBgColor()
            gradientEndColor = Color.argb(64, 255, 61, 137)
            scoreImproveConfig = SwitchConfigManagerImpl.getInstance().getInt("ktv_room_sing_score_improve", 0)


            // Non-opaque so that what lies behind the view shows through the cleared areas of each
            // frame.
            isOpaque = false
            surfaceTextureListener = this
            isFocusable = true
            isFocusableInTouchMode = true
            keepScreenOn = true

            fillPaint = Paint()
            gradientPaint = Paint()
            fillPaint.color = -0x1
            fillPaint.style = Paint.Style.FILL
            fillPaint.isAntiAlias = true
            gradientPaint.isAntiAlias = true
            fillPaint.isFilterBitmap = true
            fillPaint.isDither = true

            gradientPaint.style = Paint.Style.FILL
            gradientPaint.isAntiAlias = true
            gradientPaint.isFilterBitmap = true
            gradientPaint.isDither = true

            backgroundPaint = Paint()
            backgroundPaint.isAntiAlias = true
            backgroundPaint.color = Color.argb(51, 0, 0, 0)
            backgroundPaint.style = Paint.Style.FILL
            backgroundPaint.isAntiAlias = true
            backgroundPaint.isFilterBitmap = true
            backgroundPaint.isDither = true
            topRect = RectF()
            gradientRect = RectF()
            pitchAreaRect = RectF()

            scoreRenderer = ScorePopup(context)
            pitchBallPainter = PitchBall(context)

            // Pre-fills the pool of 60 bubbles; this count is the most that can be on screen at
            // once.
            for (i in 0..59) {
                bubbles.add(FloatingBubble())
            }
        }

       /**
        * Merges consecutive same-index lines when the second starts before the first ends, then
        * shifts every start by pitchScrollOffset. Only neighbours in list order are compared, so
        * merging relies on the list being sorted by time. Example: the previous line starts at
        * 1000 with duration 500, and the next starts at 1400 with duration 300; the gap is −100,
        * so the previous duration becomes 1400 + 300 − 1000 = 700 and the next line is removed.
        * Both then move 150 ms later.
        */
       private fun mergeAdjacentLines() {
            var previousLine: ScoreLine? = null
            val iterator = pitchLineList.iterator()
            while (iterator.hasNext()) {
                val currentLine = iterator.next()

                if (previousLine != null && previousLine.index == currentLine.index) {
                    val timeDiff = currentLine.startTime - (previousLine.startTime + previousLine.duration)

                    // 检查时间间隔是否小于阈值
                    if (timeDiff < mergeThreshold) {
                        previousLine.duration = currentLine.startTime + currentLine.duration - previousLine.startTime
                        iterator.remove()
                        continue
                    }
                }
                previousLine = currentLine
            }

            pitchLineList.forEach { line ->
                line.startTime = line.startTime + pitchScrollOffset
            }

        }

        /**
         * Stops drawing only; run() keeps rescheduling itself and updating the hit state.
         */
        fun pausePitchUpdate() {
            paused = true
        }

        // 启动气泡动画
        private fun startBubbleAnim() {

            for (bubble in bubbles) {
                bubble.startTime = 0
                bubble.endTime = 0
                bubble.elapsedTime = 0
            }
            mBubbleUpdateTime = 0
            lastSpawnTime = 0
            mBubbleAnimDisposable?.disposeIfActive()
            mBubbleAnimDisposable = Observable.interval(30, TimeUnit.MILLISECONDS).subscribe(
                Consumer<Any?> {
                    mBubbleUpdateTime += 30
                },
                Consumer<Any?> { throwable ->
                    // errors are ignored
                },
            )
        }

        fun resumePitchUpdate() {
            paused = false
        }

        /**
         * run() executes once on a new thread and then reschedules itself through the view's
         * handler, so later frames run wherever that handler posts.
         */
        private fun startRenderThread() {
            // 使用软件绘制层
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            running = true
            renderThread = Thread(this)
            renderThread?.start()
            startBubbleAnim()
            // Places the popup 12 px above the ball, showing the last increment.
            scoreRenderer?.reset(pendingOffset, pitchBallPainter.posY - 12)
        }

        /**
         * Clearing running makes the next run() return before posting itself again, which ends the
         * loop; the bubble and popup tickers are disposed so they stop ticking.
         */
        private fun stopRenderThread() {
            running = false
            renderThread?.interrupt()
            mBubbleAnimDisposable?.disposeIfActive()
            scoreAnimDisposable?.disposeIfActive()
        }

        /**
         * During recording, updateHitState may overwrite this on the next frame.
         */
        override fun setScoringEnabled(isEnable: Boolean) {
            isHitting = isEnable
        }

        /**
         * Maps widget status to the internal state codes; UNSTART only resets values and leaves
         * singState unchanged.
         */
        override fun onStatusChanged(
            oldStatus: SingStatus,
            newStatus: SingStatus,
        ) {
            when (newStatus) {
                SingStatus.RECORDING -> {
                    singState = STATE_RECORDING
                }

                SingStatus.PAUSE -> {
                    singState = STATE_PAUSE
                    // With 0, pitchDelta becomes 0 whatever pitchBase is, so the ball starts
                    // sinking 3 px per call.
                    setScore(0)
                }

                SingStatus.FINISH -> {
                    singState = STATE_FINISH
                }

                SingStatus.UNSTART -> {
                    reset()
                }

                SingStatus.COUNTDOWN -> {
                    singState = STATE_COUNTDOWN
                    mWaitToSynchronizeTime = true
                    isHitting = false
                    // Repaints every line in its normal colour and clears its segments before
                    // singing starts.
                    resetBubbleScores()
                }
            }
        }

        /**
         * Sets the ball's target y from the pitch, treating pitches 12 apart as the same note.
         * Example: with pitchBase 0, input 62 and a current line of index 60 with lineSpacing 20,
         * the gap is 2, so the target is 40 px above the line, clamped below the separator strip,
         * and then blended 3:1 with the old target.
         */
        override fun setScore(pitch: Int) {
            pitchDelta = pitch - pitchBase
            if (pitchDelta < 10) {
                pitchDelta = 0
            }
            val targetY = pitchBallPainter.targetY
            var tempPitchLine = pitchDelta
            // With no pitch, the ball drifts 3 px lower per call and snaps to the lowest position
            // (the view's bottom minus the ball radius) once within 3 px of it.
            if (tempPitchLine <= 0) {
                if (pitchBallPainter.posY >= (bottom - pitchBallPainter.ballRadius) - 3) {
                    pitchBallPainter.targetY = (bottom - pitchBallPainter.ballRadius).toFloat()
                } else {
                    pitchBallPainter.targetY = pitchBallPainter.posY + 3f
                }
                return
            }
            val line = currentLine
            if (line == null) {
                // With no line under the split line, the pitch is raised by octaves to at least
                // minPitchLine and placed relative to the bottom of the stack.
                while (tempPitchLine < minPitchLine) {
                    tempPitchLine += 12
                }
                var gap = (tempPitchLine - minPitchLine) % 12
                val y = (bottom - (pitchAreaPadding + pitchVerticalPadding) - gap * lineSpacing) + strokeWidth / 2f
                // A 3:1 blend with the previous target smooths jumps; a new y of 200 with an old
                // target of 100 gives 175.
                val ballY = (y * 3 + targetY) / 4
                pitchBallPainter.targetY = ballY
                return
            }
            // Raises the pitch by octaves until it is at or above the line's index, so the gap
            // below is in 0..11.
            while (tempPitchLine < line.index) {
                tempPitchLine += 12
            }

            var posY: Float
            var curLineGap = (tempPitchLine - line.index) % 12
            posY =
                if (1 <= curLineGap && curLineGap < 7) {
                    max(line.bottom - curLineGap * lineSpacing + strokeWidth / 2f, pitchAreaRect.bottom + pitchBallPainter.ballRadius)
                } else if (7 <= curLineGap && curLineGap < 12) {
                    min(line.bottom + (12 - curLineGap) * lineSpacing + strokeWidth / 2f, (bottom - pitchBallPainter.ballRadius).toFloat())
                } else {
                    line.bottom + strokeWidth / 2f
                }
            posY = (posY * 3 + targetY) / 4
            pitchBallPainter.targetY = posY
        }

        /**
         * Stores the combo argument as the base that setScore subtracts.
         */
        override fun setCombo(combo: Int) {
            pitchBase = combo
        }

        /**
         * Example: progressTime 120 and pitchLevel 135 start a popup showing 15; an equal or lower
         * level shows nothing, but it still becomes the new progressTime.
         */
        override fun setPitchLevel(pitchLevel: Int) {
            if (pitchLevel > progressTime) {
                val scoreIncrement = pitchLevel - progressTime
                pendingOffset = scoreIncrement
                scoreBubbleVisible = true
                scoreRenderer?.reset(scoreIncrement, pitchBallPainter.posY - 12)
                scoreAnimDisposable?.disposeIfActive()

                // Ticks every 10 ms, advancing the popup by 10 ms, 3 px and 5 alpha steps per
                // tick.
                scoreAnimDisposable = Observable.interval(10, TimeUnit.MILLISECONDS).subscribe(
                    { value ->
                        updateRollingPitch(10L, 3, 5)
                    },
                    { throwable ->
                        // errors are ignored
                    },
                )
            }

            progressTime = pitchLevel
        }

        // 推进得分弹出动画：前 400ms 上移并增加透明度，800ms 后结束
        private fun updateRollingPitch(stepMs: Long, moveStep: Int, alphaStep: Int) {
            // With 10 ms steps, the first 40 ticks raise the popup up to 120 px and its alpha by
            // up to 200; it then holds still until 800 ms, when it is hidden and the ticker
            // disposes itself.
            val renderer = scoreRenderer ?: return
            renderer.startTime = renderer.startTime + stepMs
            if (renderer.startTime <= 400L) {
                if (renderer.posY > pitchAreaRect.bottom + moveStep + bottomMargin) {
                    renderer.posY = renderer.posY - moveStep
                }
                renderer.setAlpha(renderer.getAlpha() + alphaStep)
            } else if (renderer.startTime > 800L) {
                scoreBubbleVisible = false
                scoreAnimDisposable?.disposeIfActive()
            }
        }

        /**
         * Puts the ball at the top and makes the next playback time update re-anchor the clock.
         */
        override fun start() {
            pitchBallPainter.targetY = topPadding
            pitchBallPainter.posY = topPadding
            mWaitToSynchronizeTime = true
        }

        /**
         * Each non-null config field overrides one setting. Padding changes re-layout the lines at
         * once only if the view has already been sized; otherwise onSizeChanged lays them out
         * later. A new stroke width reaches the lines at the next layout.
         */
        fun bindConfig(config: KtvRecordWidgetConfig?) {
            if (config == null) {
                return
            }
            pitchInfo = config
            config.pitchLineHeightDp?.let { hitColor = it.toInt() }

            config.scoreTextColor?.let {
                val color = it.toInt()
                scoreTextColor = color
                normalColor = color
            }

            // Set on every bind, whether or not the config has bubble settings.
            bubbleIntervalMs = 80

            config.bgColor?.let { backgroundPaint.color = it.toInt() }
            config.gradientColor?.let { setGradientColor(it.toInt()) }
            config.normalLineColor?.let {
                gradientEndColor = it.toInt()
            }

            config.countDownDotColor?.let { color ->
                scoreRenderer?.setColor(color.toInt())
            }

            config.lyricLineHeightDp?.let {
                val height = it.toFloat()
                strokeWidth = ScreenUtils.dpToPx(height)
            }

            config.pitchVerticalPaddingDp?.let {
                val padding = it.toFloat()
                pitchAreaPadding = ScreenUtils.dpToPx(padding).toFloat()
                if (viewWidth > 0f) {
                    layoutPitchLines()
                }
            }

            config.pitchLineStartPaddingDp?.let {
                val padding = it.toFloat()
                pitchVerticalPadding = ScreenUtils.dpToPx(padding).toFloat()
                if (viewWidth > 0f) {
                    layoutPitchLines()
                }
            }

            config.pitchAreaPaddingDp?.let {
                val padding = it.toFloat()
                leftPadding = ScreenUtils.dpToPx(padding).toFloat()
                if (viewWidth > 0f) {
                    layoutPitchLines()
                }
            }

            config.pitchLineEndPaddingDp?.let {
                val padding = it.toFloat()
                rightPadding = ScreenUtils.dpToPx(padding).toFloat()
                if (viewWidth > 0f) {
                    layoutPitchLines()
                }
            }

            config.viewHeightDp?.let {
                val height = it.toFloat()
                val heightPx = ScreenUtils.dpToPx(height)
                layoutParams?.let {
                    it.height = heightPx
                    // Reassigning layoutParams makes the view request a new layout with the new
                    // height.
                    layoutParams = it
                }
            }

            pitchBallPainter.loadBitmaps(config, context)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            stopRenderThread()
        }

        override fun onPause() {
            stopRenderThread()
        }

        /**
         * Anchors the clock: run() adds the wall time passed since playTimeStamp to playTimeMs.
         * Clearing the wait flag also lets the clock advance during countdown.
         */
        override fun onPlayTimeChange(currentTimeMs: Long) {
            playTimeMs = currentTimeMs
            elapsedTime = 0
            playTimeStamp = System.currentTimeMillis()
            if (mWaitToSynchronizeTime) {
                playTimeStamp = System.currentTimeMillis()
                mWaitToSynchronizeTime = false
            }
        }

        /**
         * The running check stops a second loop from being started when the surface callback
         * already started one.
         */
        override fun onResume() {
            if (running) {
                return
            }
            startRenderThread()
        }

        /**
         * Rebuilds the geometry that depends on size. Each indexed assignment on a RectF calls
         * set(left, top, right, bottom). The ball and popup are then moved back to the split line,
         * and the lines are laid out again.
         */
        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            viewWidth = w.toFloat()
            viewHeight = h.toFloat()
            pitchAreaHeight = viewHeight - topPadding
            topRect[splitLineLocation, topPadding + topLineHeight, splitLineLocation + ScreenUtils.dpToPx(1f)] = viewHeight
            pitchAreaRect[0f, topPadding, viewWidth] = topPadding + topLineHeight
            gradientRect[0f, topPadding, splitLineLocation] = viewHeight
            pitchBallPainter.posX = splitLineLocation
            pitchBallPainter.targetY = topPadding
            pitchBallPainter.posY = pitchBallPainter.targetY
            // Places the popup 12 px right of the split line; setScoreTextViewXOffset overrides
            // this until the next size change.
            scoreRenderer?.posX = splitLineLocation + 12
            updateGradient()
            layoutPitchLines()
        }

        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int,
        ) {
            startRenderThread()
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int,
        ) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            stopRenderThread()
            // Returning true lets the TextureView release the surface texture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        // 重置所有音高线的颜色和分段状态
        private fun resetBubbleScores() {
            pitchLineList.forEach { score ->
                score.currentColor = normalColor
                scoreTextColor?.let {
                    score.baseColor = it
                }

                score.resetSegments()
            }
        }

        /**
         * Draws one frame in z-order: background, markers, lines, ball, bubbles, popup. lockCanvas
         * returns null when no surface is ready, and that frame is skipped. The canvas is posted
         * in finally, so a drawing error still releases it.
         */
        private fun drawFrame(currentTime: Long) {
            var canvas: Canvas? = null
            try {
                canvas = lockCanvas()
                canvas?.let {

                    synchronized(this) {

                        drawBackground(it)
                        drawTopLines(it)
                        drawPitchLines(it, currentTime)
                        drawPitchBall(it)
                        drawBubbles(it)
                        drawScoreBubble(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    canvas?.let {
                        unlockCanvasAndPost(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Clears the surface to transparent and dims the pitch area. The gradient alpha moves 10
         * per frame, so a full fade from 0 to 250 takes 25 frames.
         */
        private fun drawBackground(canvas: Canvas) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            canvas.drawRect(RectF(0f, topPadding, viewWidth, viewHeight), backgroundPaint)


            if (isHitting && gradientPaint.alpha < 250) {
                gradientPaint.alpha += 10
            } else if (!isHitting && gradientPaint.alpha > 0) {
                gradientPaint.alpha -= 10
            }

            // Each frame replaces the shader set by updateGradient with one running from
            // gradientEndColor at the strip's right edge to transparent at x 0.
            val shader =
                LinearGradient(
                    gradientRect.width(),
                    0f,
                    0f,
                    0f,
                    gradientEndColor,
                    Color.argb(0, 255, 102, 147),
                    Shader.TileMode.CLAMP,
                )

            gradientPaint.shader = shader
            canvas.drawRect(gradientRect, gradientPaint)
        }

        /**
         * Leaves singState, the bubbles and the line colours as they are.
         */
        override fun reset() {
            isHitting = false
            lastHitTime = 0
            hitStartTime = 0
            playTimeMs = 0
            pitchDelta = 0
            pendingOffset = 0
            mWaitToSynchronizeTime = true
            progressTime = 0
        }

        // 使用单一时钟源，支持暂停状态
        override fun run() {
            // Once running is false, returning here without reposting ends the loop.
            if (!running) return
            val start = System.currentTimeMillis()

            if (singState == STATE_RECORDING || (!mWaitToSynchronizeTime && singState == STATE_COUNTDOWN)) {
                // A playback anchor that is still in the future sets the wait flag and leaves
                // elapsedTime as it was.
                if (System.currentTimeMillis() < playTimeStamp) {
                    mWaitToSynchronizeTime = true
                } else {
                    elapsedTime = (System.currentTimeMillis() - playTimeStamp)
                }
            }
            updateHitState()
            // 非暂停状态下才绘制
            if (!paused) {
                // 基础时钟计算
                val currentTime = playTimeMs + elapsedTime
                drawFrame(currentTime)
            }
            val end = System.currentTimeMillis()
            try {
                // Pads each frame to frameDelay; a 10 ms frame with a 25 ms delay is re-posted
                // after 15 ms. With no handler, as when the view is detached, nothing is posted
                // and the loop stops.
                if (end - start < frameDelay) {
                    handler?.postDelayed(this, (frameDelay - (end - start)).toLong())
                } else {
                    handler?.post(this)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        // draw all bubbles
        private fun drawBubbles(canvas: Canvas) {
            for (bubble in bubbles) {
                bubble.elapsedTime = mBubbleUpdateTime - bubble.startTime
                if (bubble.isExpired()) {
                    if (!(isHitting && mBubbleUpdateTime - lastSpawnTime > bubbleIntervalMs && singState == STATE_RECORDING)) {
                        continue
                    }

                    lastSpawnTime = mBubbleUpdateTime
                    val maxX = pitchBallPainter.posX - pitchBallPainter.ballRadius * 2
                    val maxY = pitchBallPainter.posY - pitchBallPainter.ballRadius * 2
                    val startTime = mBubbleUpdateTime
                    val config = pitchInfo
                    if (config != null) {
                        FloatingBubble.initFromConfig(bubble, maxX, maxY, startTime, context, config)
                    } else if (widgetVersion == 0) {
                        FloatingBubble.initRandomBubble(bubble, maxX, maxY, startTime, context)
                    } else {
                        FloatingBubble.initNewStyleBubble(bubble, maxX, maxY, startTime, context)
                    }
                }

                // A bubble is drawn only while its age is below its lifetime, endTime − startTime.
                if (bubble.elapsedTime < bubble.endTime - bubble.startTime) {
                    bubble.update()
                    bubble.draw(canvas, fillPaint)
                }
            }
        }

        // draw current Pitch ball
        private fun drawPitchBall(canvas: Canvas) {
            pitchBallPainter.useHitBitmap(isHitting)
            pitchBallPainter.draw(canvas, fillPaint)
        }

        /**
         * Scrolls lines at 250 px per second. For each line shown, it sets its x, colours it by
         * whether it is upcoming, under the split line or passed, and records the line under the
         * split line as currentLine. The break assumes the lines are sorted by showTime.
         */
        private fun drawPitchLines(
            canvas: Canvas,
            currentTime: Long,
        ) {
            currentLine = null

            // The clip applies only when side padding is set, keeping lines out of the padded
            // margins.
            val left: Float = leftPadding + splitLineLocation
            val right: Float = viewWidth - rightPadding

            val hasClip = leftPadding > 0 || rightPadding > 0
            if (hasClip) {
                canvas.save()
                canvas.clipRect(left, topPadding, right, viewHeight)
            }

            for (score in pitchLineList) {
                if (currentTime < score.showTime) {
                    break // 未进入可视范围，后续更不可能进入
                }
                // Example: a startTime of 10000 at a frame time of 9000 puts the line's left edge
                // 250 px right of the split line.
                score.originX = splitLineLocation - (((currentTime - score.startTime) * 0.001) * 250f).toInt()

                if (currentTime >= score.startTime &&
                    currentTime <= score.startTime + score.duration
                ) {
                    currentLine = score
                    if (isHitting) {
                        score.currentColor = defaultColor
                        score.applyColorAt(hitColor, currentTime)

                    } else {
                        score.applyColorAt(normalColor, currentTime)
                    }
                } else if (currentTime < score.startTime) {
                    // Upcoming lines are returned to the normal colour with cleared segments, so
                    // earlier colouring is removed.
                    score.currentColor = normalColor
                    // 重置分段状态
                    score.resetSegments()
                } else if (score.currentColor != defaultColor) {
                    // Passed lines that were not hit return to the normal colour; hit lines keep
                    // defaultColor.
                    score.currentColor = normalColor
                }
                score.draw(canvas, fillPaint)
            }
            if (hasClip) canvas.restore()
        }

        private fun drawScoreBubble(canvas: Canvas) {
            if (scoreBubbleVisible) {
                scoreRenderer?.draw(canvas)
            }
        }

        private fun drawTopLines(canvas: Canvas) {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = Color.parseColor("#33FFFFFF")
            canvas.drawRect(topRect, fillPaint)

            fillPaint.color = Color.parseColor("#33FFFFFF")
            canvas.drawRect(pitchAreaRect, fillPaint)
        }

        fun setGradientColor(color: Int) {
            gradientColor = color
            updateGradient()
        }

        /**
         * Resetting alpha to 0 makes the gradient fade in again from nothing.
         */
        private fun updateGradient() {
            val shader =
                LinearGradient(
                    0f,
                    topPadding,
                    splitLineLocation,
                    topPadding,
                    Color.TRANSPARENT,
                    gradientColor,
                    Shader.TileMode.CLAMP,
                )
            gradientPaint.shader = shader
            gradientPaint.alpha = 0
        }

        fun setHitColor(hitColor: Int) {
            this.hitColor = hitColor
        }

        fun setLessHeight(height: Float) {
            lessHeight = height
        }

        fun setLines(lines: List<ScoreLine>?) {
            // Returns early when the new list has the same size as the previous one, counting null
            // as 0, so a different list of equal length is not applied.
            if ((lines?.size ?: 0) == (pitchLines?.size ?: 0)) return
            pitchLines = lines
            if (lines != null) {
                pitchLineList.clear()
                pitchLineList.addAll(lines)
                pitchLineList.forEach { it.strokeEnabled = pitchLineStrokeEnabled }
                mergeAdjacentLines()
            }
            pitchBallPainter.targetY = topPadding
            pitchBallPainter.posY = topPadding
            layoutPitchLines()
        }

        fun setPitchAreaPadding(padding: Float) {
            pitchAreaPadding = padding
        }

        fun setPitchLineStrokeEnabled(enabled: Boolean) {
            pitchLineStrokeEnabled = enabled
            pitchLineList.forEach { it.strokeEnabled = enabled }
        }

        /**
         * Version 1 switches to dark background and gradient colours and new ball bitmaps; the
         * version also selects the bubble style when no config is bound.
         */
        override fun setWidgetVersion(version: Int) {
            widgetVersion = version
            if (widgetVersion == 1) {
                val resources = context?.resources ?: return
                setGradientColor(Color.parseColor("#4c000000"))
                backgroundPaint.color = Color.parseColor("#4c000000")

                val ballDecoder = BitmapFactory.decodeResource(resources, R.drawable.ic_hit_pitch_ball_new)
                pitchBallPainter.setHitBitmap(ballDecoder)

                val ballNormalDecoder = BitmapFactory.decodeResource(resources, R.drawable.ic_normal_pitch_ball_new)
                pitchBallPainter.setNormalBitmap(ballNormalDecoder)
            }
        }

        /**
         * Re-layouts at once only after the view has been sized.
         */
        fun setPitchVerticalPadding(padding: Float) {
            pitchVerticalPadding = padding
            if (viewWidth > 0) {
                layoutPitchLines()
            }
        }

        fun setScoreTextColor(color: Int) {
            scoreRenderer?.setColor(color)
        }

        /**
         * Moves the popup horizontally until the next onSizeChanged resets it to the split line.
         */
        fun setScoreTextViewXOffset(xOffset: Float) {
            scoreTextViewXOffset = xOffset
            scoreRenderer?.posX = xOffset
        }

        /**
         * The rects and showTimes built from this change only at the next size change, but
         * drawPitchLines uses the new value from the next frame.
         */
        fun setSplitLineLocation(location: Float) {
            splitLineLocation = location
        }

        fun setTopLineHeight(height: Float) {
            topLineHeight = height
        }

        /**
         * The rects built in onSizeChanged keep the old value until the next size change; the
         * background and clip use the new one from the next frame.
         */
        fun setTopPadding(padding: Float) {
            topPadding = padding
        }

        /**
         * Decides the hit state each frame while recording: a hit needs a nonzero pitch within 2
         * semitones of the current line, or 3 with the switch on, counted modulo 12. Example:
         * index 60 and pitchDelta 71 give (71 − 60) % 12 = 11, which is 10 or more, so it is a
         * hit; 64 gives 4, a miss at either tolerance. Once hitting, the state holds for 200 ms
         * after the last hit, and the listener fires only when the state changes.
         */
        private fun updateHitState() {
            if (singState != STATE_RECORDING) return

            val canHit = System.currentTimeMillis() - lastHitTime < hitTimeoutMs
            var hit = false
            var y = -1.0f

            val line = currentLine
            if (line != null) {
                var pitch = pitchDelta
                while (pitch < line.index) {
                    pitch += 12
                }

                hit =
                    if (scoreImproveConfig == 1 || scoreImproveConfig == 2) {
                        (pitchDelta != 0) && ((pitch - line.index) % 12 <= 3 || (pitch - line.index) % 12 >= 9)
                    } else {
                        (pitchDelta != 0) && ((pitch - line.index) % 12 <= 2 || (pitch - line.index) % 12 >= 10)
                    }
                y = line.bottom
            }

            if (hit) {
                lastHitTime = System.currentTimeMillis()
                val shouldMove = y != -1.0f
                if (shouldMove) {
                    // A hit snaps the ball's target to the line's bottom edge.
                    pitchBallPainter.targetY = y
                }
            }

            if (isHitting && canHit) {
                return
            }
            if (isHitting != hit) {
                isHitting = hit
                // 触发状态变化回调
                mHitStateChangeListener?.onHitChanged(hit)
            }
        }

        /**
         * Maps line indices to y. The spacing divides the padded pitch-area height by the number
         * of index slots. Example: indices 55 to 70 give 16 slots; with a height of 300 and a
         * padding of 15, the spacing is (300 − 30) / 16 = 16.875. A range below 6 uses lessHeight.
         * With no positive index, the minimum defaults to 6; an empty list gives a maximum of 0.
         */
        private fun layoutPitchLines() {
            maxPitchLine = pitchLineList.takeIf { it.isNotEmpty() }?.maxBy { it.index }?.index ?: 0
            minPitchLine = pitchLineList.filter { it.index > 0 }
                .takeIf { it.isNotEmpty() }?.minBy { it.index }?.index ?: 6
            lineSpacing =
                (pitchAreaHeight - 2 * (pitchAreaPadding + pitchVerticalPadding)) / (maxPitchLine - minPitchLine + 1)
            if (maxPitchLine - minPitchLine < minLineCount) {
                lineSpacing = lessHeight // 音高范围较小时使用固定行距
            }
            pitchLineList.forEach { line ->
                line.height = strokeWidth.toFloat()
                line.top = bottom - (pitchAreaPadding + pitchVerticalPadding) - (line.index - minPitchLine) * lineSpacing - line.height
                // Sets showTime to when the line's left edge reaches the visible right edge.
                // Example: a width of 1080, a split line at 243 and no padding give 837 / 250 ×
                // 1000 = 3348 ms before startTime.
                line.showTime = line.startTime - ((viewWidth - splitLineLocation - leftPadding - rightPadding) / 250f * 1000)
                line.radius = line.height / 2f
            }
        }

        /**
         * State codes compared with singState; 0 means no status has been applied yet.
         */
        companion object {
            private const val STATE_RECORDING = 1
            private const val STATE_PAUSE = 2
            private const val STATE_FINISH = 3
            private const val STATE_COUNTDOWN = 4

        }

}
