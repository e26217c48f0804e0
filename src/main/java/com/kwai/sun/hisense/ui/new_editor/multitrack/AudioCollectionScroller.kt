/*
 * Draws the audio-collection track entirely in dispatchDraw. It first paints a dark background
 * band over the part of the timeline near the current scroll position. It then draws either an
 * add-audio label or the waveform, a row of beat marks, a translucent overlay and a title label.
 * Extents come from EditScroller's scrollX, desireMaxScrollX and timelineScale, so duration and
 * scale must be set on the base class first. setCollectionData stores the data and requests a
 * redraw.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.editor.scroll.AudioCollection
import app.editor.scroll.BeatWaveRenderer
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.util8.DimenUtils

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import kotlin.math.max
import kotlin.math.min

class AudioCollectionScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditScroller(context, attrs, defStyle) {

    /**
     * Assigning this property directly does not call invalidate(); setCollectionData does.
     */
    var collection: AudioCollection? = null
    private val paint = Paint()
    private val textPaint = TextPaint()
    private val textBounds = Rect()
    private val waveRect = RectF()

    private val backgroundColor = Color.parseColor("#343434")

    private val audioColor = Color.parseColor("#00c0d0")
    private val highlightColor = Color.parseColor("#51c7b1")

    private val musicColor = Color.parseColor("#DAA520")

    /**
     * Half the screen width in pixels. It bounds the drawn window around scrollX and is also the
     * shift that moves timeline x 0 to the screen centre.
     */
    private val halfScreenWidth = DisplayUtils.getScreenWidth(context) shr 1

    private val waveformPainter = BeatWaveRenderer(context)

    /**
     * Becomes 1.5dp in pixels in init. It is used as the beat radius and, times three, as the beat
     * row's distance from the bottom edge.
     */
    private var strokeWidth = 0f

    /**
     * Painted over the whole visible band after the waveform and beats, so it tints them.
     */
    @ColorInt
    private val transparentColor =
            ResourcesCompat.getColor(resources, R.color.transparent_30p, null)

    init {
        paint.isAntiAlias = true
        textPaint.setColor(Color.WHITE)
        textPaint.textSize = DimenUtils.dpToPxInContext(context, 11.0f).toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isAntiAlias = true
        strokeWidth = DimenUtils.dpToPxInContext(context, 1.5f).toFloat()
        waveformPainter.setBeatRadius(strokeWidth)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, AudioCollectionScroller::class.java, "3")) {
            return
        }

        // A null collection draws nothing, not even the background; an empty collection still gets
        // the add-audio label.
        val collection = collection ?: return
        val scrollX = scrollX
        // Visible window in content pixels, clipped to [0, desireMaxScrollX]. For example, scrollX
        // 300, half width 540 and max 2000 give left 0 and right 840.
        val left = max(scrollX - halfScreenWidth, 0)
        val right = min(scrollX + halfScreenWidth, getDesireMaxScrollX())
        waveRect.set(left.toFloat(), 0f, right.toFloat(), measuredHeight.toFloat())
        canvas.save()
        // Shifts every later draw right by half a screen, so timeline x 0 appears at the
        // horizontal centre when scrollX is 0; restore() undoes the shift.
        canvas.translate(halfScreenWidth.toFloat(), 0f)
        paint.color = backgroundColor
        canvas.drawRect(waveRect, paint)
        if (isCollectionEmpty()) {
            drawLabel(canvas, 0, R.string.add_audio)
        } else {
            val wavePoints = collection.wavePoints
            // the renderer gets the whole point list once per entry
            for (point in wavePoints) {
                waveformPainter.drawWave(canvas, waveRect, wavePoints, timelineScale, audioColor)
            }
            // Top and bottom are equal, so the beats get a zero-height band three stroke widths
            // (4.5dp) above the bottom edge.
            val margin = strokeWidth * 3
            waveRect.set(
                left.toFloat(),
                measuredHeight - margin,
                right.toFloat(),
                measuredHeight - margin
            )
            waveformPainter.drawBeats(
                canvas, waveRect, collection.beats,
                timelineScale, musicColor
            )
            paint.color = transparentColor
            // waveRect is shared, so it is reset to the full band here because the beat step
            // narrowed it.
            waveRect.set(left.toFloat(), 0f, right.toFloat(), measuredHeight.toFloat())
            canvas.drawRect(waveRect, paint)
            drawLabel(canvas, 0, R.string.music_collection)
        }
        canvas.restore()
    }

    fun drawLabel(canvas: Canvas, @DrawableRes iconRes: Int, @StringRes labelRes: Int) {
        if (PatchProxy.isSupport(AudioCollectionScroller::class.java) && PatchProxy.applyVoidThreeRefs(canvas,
                iconRes, labelRes, this, AudioCollectionScroller::class.java, "4")) {
            return
        }

        // An iconRes of 0 means no icon is drawn; both callers in this class pass 0.
        val icon =
            (if (iconRes != 0) ContextCompat.getDrawable(
                context,
                iconRes
            ) else null)
        if (icon != null) {
            val left = DimenUtils.dpToPxInContext(context, 8.0f).toInt()
            // The icon sits 8dp from the left edge and is centred vertically in the view.
            val top = (height - icon.intrinsicHeight) / 2
            icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)
            icon.draw(canvas)
        }
        val text = context.getString(labelRes)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Text starts 12dp plus the icon width from the translated origin, or just 12dp when there
        // is no icon.
        canvas.drawText(
            text, DimenUtils.dpToPxInContext(context, 12.0f).toFloat()
                    + (icon?.intrinsicWidth ?: 0), baseLine, textPaint
        )
    }

    val baseLine: Float
        get() {
            val result = PatchProxy.apply(null, this, AudioCollectionScroller::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
            // ascent is negative, so this equals |ascent|: for example, ascent -10 gives (10 + 10)
            // / 2 = 10.
            val textHeight = (Math.abs(textPaint.ascent()) - textPaint.ascent()) / 2.0f
            // The baseline lies |ascent| plus 1dp below the vertical centre, so glyph tops land
            // about 1dp under the centre line.
            return measuredHeight / 2.0f + textHeight + DimenUtils.dpToPxInContext(context, 1.0f)
        }

    fun isCollectionEmpty(): Boolean {
        val result = PatchProxy.apply(null, this, AudioCollectionScroller::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A null collection counts as empty.
        return collection?.isEmpty() ?: true
    }

    fun setCollectionData(collection: AudioCollection) {
        if (PatchProxy.applyVoidOneRefs(collection, this, AudioCollectionScroller::class.java, "2")) {
            return
        }
        this.collection = collection
        invalidate()
    }
}
