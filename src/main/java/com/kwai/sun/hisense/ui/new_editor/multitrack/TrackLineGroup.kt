/*
 * A custom View for a group of track lines. Its audio or material type is read from XML
 * attributes, and the constructor prepares an anti-aliased fill paint with a 2dp stroke width.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import uiutil.DensityUtils

class TrackLineGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_LINE_COUNT = 2
    }
    enum class Type {
        AUDIO,
        MATERIAL
    }
    private val lines = mutableListOf<TrackLine>()
    var type :Type =  Type.AUDIO
    private val paint : Paint=  Paint()
    private  var strokeWidth : Float = 1.0f

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrackLineGroup)
            // Defaults to 0 when the attribute is absent, so a missing or unknown value yields
            // AUDIO, which matches the property's initial value.
            val typeIndex = typedArray.getInt(R.styleable.TrackLineGroup_type, 0)
            this.type = when (typeIndex) {
                0 -> Type.AUDIO
                1 -> Type.MATERIAL
                else -> Type.AUDIO
            }
            // Recycled right after reading, because the typed array must not be used afterwards.
            typedArray.recycle()
        }
        // Replaces the 1.0f initial value; for example, 2dp becomes 6px on a screen with 3x
        // density.
        strokeWidth = DensityUtils.dpToPx(context, 2.0f).toFloat()
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        // A true result means PatchProxy handled the draw, so super.onDraw and the loop are
        // skipped.
        if (PatchProxy.applyVoidOneRefs(canvas, this, TrackLineGroup::class.java, "2")) {
            return
        }
        super.onDraw(canvas)
        lines.forEach { line ->

        }
    }
}
