/*
 * Draws a pill-shaped horizontal progress bar: an optional full-width solid track, then a gradient
 * bar whose width is progress divided by maxProgress of the view width. Setting progress
 * invalidates the view, which redraws the bar.
 */
package com.zalmevik.features.social.torrenor.module.main.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.ui.util.observableNotify

class TorreNorMedalProgressBar : View {
    /**
     * A value of 0 skips the track. solidPaint reads this color only on first use.
     */
    var progressSolidColor = 0
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Writes to progress go through this delegate, whose callback calls invalidate so the bar
     * redraws.
     */
    private val progressState = observableNotify(0) { invalidate() }
    var progress: Int by progressState
    /**
     * With a width of 200 px, a progress of 50 draws a 100 px bar.
     */
    private var maxProgress = 100

    /**
     * The default gradient runs diagonally across the view size measured when the paint is first
     * used.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                Color.parseColor("#1F6CFF"),
                Color.parseColor("#00CFFD"),
                Shader.TileMode.CLAMP
            )
        }
    }
    val solidPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = progressSolidColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawProgress(canvas)
    }

    fun drawProgress(canvas: Canvas) {
        // 画整条底色
        if (progressSolidColor != 0) {
            // A corner radius of half the height makes both ends fully rounded.
            canvas.drawRoundRect(
                0f, 0f, width.toFloat() - 0f,
                height.toFloat(),
                height.toFloat() / 2f,
                height.toFloat() / 2f,
                solidPaint
            )
        }
        canvas.drawRoundRect(
            0f, 0f, width * (progress.toFloat() / maxProgress),
            height.toFloat(),
            height.toFloat() / 2f,
            height.toFloat() / 2f,
            paint
        )
    }

    /**
     * Replaces the bar's shader with a new gradient sized to the view's current width and height.
     */
    fun setGradient(startColor: Int, endColor: Int) {
        try {
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        } catch (e: Exception) {
        }
    }

}
