/*
 * Draws a save progress indicator: a thin white ring of fixed 23 dp radius centred in the view,
 * with a white pie sector that grows clockwise from the top as progress goes from 0 to 100. Every
 * constructor builds the paints, the sector bounds are computed on first draw, and setting
 * progress triggers a redraw.
 */
package com.kwai.sun.hisense.ui.feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.velbeno.utility.ScreenUtil

import com.kwai.barrage.extension.dpToPx

class SaveGalleryProgressBar : View {
    private var mStrokePaint: Paint? = null
    private var mFillPaint: Paint? = null


    // 设置进度条的颜色
    private var mFillColor = Color.WHITE

    // 设置圆环的颜色
    private var mStrokeColor = Color.WHITE

    // 圆环半径
    private var mRadius: Float = dpToPx(23)

    // 圆环宽度
    private var mStrokeWidth: Float = dpToPx(1.5)
    private var mArcRect: RectF? = null
    private val mMaxProgress = 100

    // 初始化画笔
    private fun initPaints() {
        //圆环画笔
        mStrokePaint = Paint()
        mStrokePaint?.let {
            it.isAntiAlias = true // 设置抗锯齿
        }
        mStrokePaint?.isDither = true
        mStrokePaint?.color = mStrokeColor
        mStrokePaint?.style = Paint.Style.STROKE // 设置画笔类型
        mStrokePaint?.strokeWidth = mStrokeWidth

        //进度画笔
        mFillPaint = Paint()
        mFillPaint?.style = Paint.Style.FILL
        mFillPaint?.isAntiAlias = true
        mFillPaint?.isDither = true
        mFillPaint?.color = mFillColor
    }

    override fun onDraw(canvas: Canvas?) {
        // 画内部进度条
        if (progress < 0) {
            return
        }

        if (mStrokePaint != null) {
            canvas?.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                mRadius,
                mStrokePaint!!
            )
        }

        if (mFillPaint == null) return
        if (mArcRect == null) {
            // The sector bounds are cached: a 40 dp square from 4 dp to 44 dp in view coordinates,
            // independent of the view's actual size.
            val fillWidth = ScreenUtil.dip2px(4f)
            mArcRect = RectF(
                fillWidth.toFloat(),
                fillWidth.toFloat(),
                ScreenUtil.dip2px(44f)
                    .toFloat(),
                ScreenUtil.dip2px(44f)
                    .toFloat()
            )
        }
        if (mArcRect == null) return
        // Progress as a share of 360 degrees: progress 25 gives 90, a quarter sector starting at
        // -90 (twelve o'clock). Passing true for useCenter fills it as a pie.
        val sweepAngle = progress.toFloat() / mMaxProgress * 360
        canvas?.drawArc(mArcRect!!, -90f, sweepAngle, true, mFillPaint!!)
    }

    // 当前进度
    var progress = 0
        set(progress) {
            field = progress
            // postInvalidate lets progress be set from a non-UI thread; onDraw picks up the new
            // value on a later frame.
            postInvalidate()
        }

    constructor(context: Context?) : super(context) {
        initPaints()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }
}
