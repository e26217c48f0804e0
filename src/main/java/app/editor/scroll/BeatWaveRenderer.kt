/*
 * Draws beat markers as dots and an audio waveform as a filled shape. Both map content positions
 * to view x by multiplying by pxScale, subtracting scrollOffset and dividing by scale, so the
 * caller sets scrollOffset and scale before drawing. Both methods share one Paint and recolour it
 * on each call. They also reuse the two scratch lists, so no list is allocated per frame.
 */
package app.editor.scroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.util8.DimenUtils
import com.kwai.robust.PatchProxy
import kotlin.math.max

/**
 * 节拍點和音頻波的繪製
 */
class BeatWaveRenderer(val context: Context) {
    val paint = Paint()
    val path = Path()
    var scale = 1f
    /**
     * A point whose second value is 1 reaches this many pixels above and below the centre line.
     */
    val waveMaxHeight: Int = DimenUtils.dpToPxInContext(context, 13f)
    private var beatRadius = DimenUtils.dpToPxInContext(context, 1.5f).toFloat()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
    }

    var scrollOffset = 0f

    fun drawBeats(
        canvas: Canvas,
        viewport: RectF,
        beats: Set<Long>,
        pxScale: Float,
        color: Int
    ) {
        if (PatchProxy.isSupport(BeatWaveRenderer::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    canvas,
                    viewport,
                    beats,
                    pxScale,
                    color
                ), this, BeatWaveRenderer::class.java, "2"
            )
        ) {
            return
        }
        paint.color = color
        beatPositions.clear()
        // Content x of each beat. For example, beat 1000 with pxScale 0.1 gives 100, and with
        // scrollOffset 40 and scale 2 the dot lands at x 30.
        beats.mapTo(beatPositions) { it * pxScale }
        for (it in beatPositions) {
            val x = (it - scrollOffset) / scale
            if (x >= viewport.left && x <= viewport.right) {
                canvas.drawCircle(x, viewport.centerY(), beatRadius, paint)
            }
        }
    }

    //微调,为了不显示不完全[左,右]
    private val userWaveAndBeatNode = 33

    fun drawWave(
        canvas: Canvas,
        viewport: RectF,
        wavePoints: List<Pair<Float, Float>>,
        pxScale: Float,
        color: Int
    ) {
        if (PatchProxy.isSupport(BeatWaveRenderer::class.java)
            && PatchProxy.applyVoid(
                arrayOf(canvas, viewport, wavePoints, pxScale, color),
                this,
                BeatWaveRenderer::class.java,
                "1"
            )
        ) {
            return
        }
        if (wavePoints.isEmpty()) {
            return
        }
        // Widens the visible range by this margin in view pixels so the path runs past both edges;
        // with pxScale 0.5 and scale 2 the margin is 8.25 px per side.
        val userWaveAndBeatNodePx = userWaveAndBeatNode * pxScale / scale
        val left = viewport.left - userWaveAndBeatNodePx
        val right = viewport.right + userWaveAndBeatNodePx
        val scaleTemp = scale

        scaledWavePoints.clear()
        for (it in wavePoints) {
            val xPos = (it.first * pxScale - scrollOffset) / scaleTemp
            // Half-height is floored at 0.5 px so silent stretches still draw a thin line instead
            // of collapsing to nothing.
            val tempPos =
                max(//最小 base,ys收紧一点
                    it.second * waveMaxHeight, 0.5f
                )
            if (xPos >= left && xPos < right) {
                scaledWavePoints.add(xPos to tempPos)
            }
        }
        paint.color = color
        path.reset()
        val center = viewport.centerY()
        for ((i, p) in scaledWavePoints.withIndex()) {
            if (i == 0) path.moveTo(p.first, center - p.second) else path.lineTo(p.first, center - p.second)
        }
        // Reversing makes the bottom edge run right to left, which joins the top edge into one
        // mirrored outline. The list stays reversed until the next call clears it.
        scaledWavePoints.reverse()
        for (p in scaledWavePoints) {
            path.lineTo(p.first, p.second + center)
        }
        path.close()
        canvas.drawPath(path, paint)
        path.reset()
    }

    fun setBeatRadius(inIntoTrack: Float) {
        beatRadius = inIntoTrack
    }

    val scaledWavePoints = mutableListOf<Pair<Float, Float>>()
    val beatPositions = mutableListOf<Float>()
}
