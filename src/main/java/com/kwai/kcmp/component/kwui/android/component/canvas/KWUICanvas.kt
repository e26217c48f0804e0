/*
 * Keeps an offscreen ARGB_8888 bitmap that a CanvasWrapper renderer draws into, and copies that
 * bitmap onto the view on every draw. onSizeChanged resizes the bitmap, passes the size to the
 * canvas node and emits onAreaChange. The first onDraw creates the renderer on the bitmap's
 * canvas, configures it from the node's CanvasProps and emits onReady. The renderer's invalidate
 * callback uses postInvalidate, so redraws can be requested from any thread. release clears the
 * node's state and frees the bitmap.
 */
package com.kwai.kcmp.component.kwui.android.component.canvas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.draw.CanvasProps
import app.draw.CanvasShadowNode
import app.draw.CanvasWrapper
import draw.ChorusRoomVocalGain
import draw.InvalidateListener
import app.draw.ResizeRecord
import kwui.props.BaseNode
import app.util5.DensityUtils

@SuppressLint("ViewConstructor")
class KWUICanvas(context: Context, val shadow: BaseNode) : View(context) {

    val canvasNode: CanvasShadowNode
        get() = shadow as CanvasShadowNode

    private var renderer: CanvasWrapper? = null
    private var buffer: Bitmap? = null
    private var bufferCanvas: Canvas? = null
    private var ready = false

    /**
     * Sizes of zero or less are ignored and an unchanged size keeps the current bitmap. Old pixels
     * are copied at the top-left, so growing from 100x50 to 200x80 keeps the old image in the
     * top-left 100x50 area. The old bitmap is recycled only after that copy and after the renderer
     * has been moved to the new canvas.
     */
    fun resizeBuffer(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        if (buffer?.width == width && buffer?.height == height) {
            return
        }

        val oldBuffer = buffer
        val newBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val newCanvas = Canvas(newBuffer)

        if (oldBuffer != null && !oldBuffer.isRecycled) {
            newCanvas.drawBitmap(oldBuffer, 0f, 0f, null)
        }

        buffer = newBuffer
        bufferCanvas = newCanvas
        renderer?.setCanvas(newCanvas)
        oldBuffer?.recycle()
    }

    // 通知 JS 侧画布已就绪, 并带上画布尺寸(dp)和时间戳
    fun notifyReady() {
        ready = true
        shadow.getEventEmitter().dispatch("onReady", ChorusRoomVocalGain(DensityUtils.toDp(width).toInt(), DensityUtils.toDp(height).toInt(), System.currentTimeMillis()))
    }

    // 释放画布相关资源
    fun release() {
        canvasNode.clearState()
        ready = false
        buffer?.recycle()
        buffer = null
        bufferCanvas = null
    }

    fun initRenderer() {
        // Returning once a renderer exists means onReady is sent only when a renderer is created.
        if (renderer != null) return

        renderer = CanvasWrapper(bufferCanvas, object : InvalidateListener {
            override fun onInvalidate() {
                postInvalidate()
            }
        })

        val config = (canvasNode.getProps() as CanvasProps).canvasProps

        renderer?.apply {
            setAutoInvalidate(config.imageSmoothingEnabled)
            setRenderQuality(config.imageSmoothingQuality)
        }

        renderer?.apply {
            canvasNode.applyCanvasProps(this)
            setStrokeColor(width)
            setFillColor(height)
        }

        notifyReady()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        buffer?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        // The renderer is created lazily on the first draw, after the view has been laid out.
        if (renderer == null) {
            initRenderer()
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        resizeBuffer(newWidth, newHeight)
        canvasNode.onSizeChanged(newWidth, newHeight)
        val info = ResizeRecord(oldWidth, oldHeight, newWidth, newHeight)
        shadow.getEventEmitter().dispatch("onAreaChange", info)
    }

}
