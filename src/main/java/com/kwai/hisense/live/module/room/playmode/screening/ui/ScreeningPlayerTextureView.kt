/*
 * Wraps a TextureView subclass that fills this FrameLayout, and passes the listener, surface
 * texture and transform calls through to it, so callers drive video output through the wrapper.
 * The inner view is created as a property before the init block adds it, and its subclass catches
 * errors raised while it leaves the window.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout

/**
 * 投屏的播放器视频输出控件
 */
class ScreeningPlayerTextureView : FrameLayout {

    val textureView: TextureView = PlayerTextureView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    init {
        addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * The setter pushes the listener down to the inner view, while reading it returns the stored
     * value.
     */
    var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
        set(value) {
            textureView.surfaceTextureListener = value
            field = value
        }

    /**
     * Read live from the inner view each time; it stays null until that view's surface is
     * available.
     */
    val surfaceTexture: SurfaceTexture?
        get() = textureView.surfaceTexture


    fun setTransform(matrix: Matrix) {
        textureView.setTransform(matrix)
    }

    class PlayerTextureView : TextureView {
        constructor(context: Context) : super(context) {
            // Every constructor sets the same horizontal scale, so the view is set up alike
            // whichever constructor runs.
            scaleX = 1.00001f
        }

        constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
            scaleX = 1.00001f
        }

        constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
            context,
            attributeSet,
            defStyleAttr
        ) {
            scaleX = 1.00001f
        }

        override fun onDetachedFromWindow() {
            // 忽略解绑窗口时抛出的异常
            try {
                super.onDetachedFromWindow()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
