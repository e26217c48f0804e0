/*
 * Draws several video streams onto one GL surface, each in its own viewport rectangle, and reports
 * when the streams first become ready. Each stream is a RenderNode in renderMap, keyed by part
 * key. Producers push byte buffers, textures or size changes to a node, and a node that reports a
 * change triggers requestRender. onDrawFrame then clears the surface and draws every node in map
 * order, through the YUV drawer or the optional secondary drawer. onPartsUpdated rebuilds the map
 * from a new part list, and checkRenderReady turns the nodes' ready flags into one-shot listener
 * callbacks.
 */
package com.kuaishou.live.render

import android.opengl.GLES20
import androidx.annotation.WorkerThread
import app.live.render.DrawFrame
import app.live.render.FrameRenderer
import glrender.LiveGLRender
import app.live.render.LiveGLRenderPart
import app.live.render.LogSink
import com.kuaishou.stream.model.TextureBufferWrapper
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import gldraw.HwTextureDrawer
import live.gl.YuvTextureDrawer

/**
 * 视频渲染类
 */
class MultiStreamGLRender(
        private val logger: LogSink,
        private val secondaryEnabled: Boolean,
        private val requestRender: () -> Unit,
        private val renderListener: LiveGLRenderListener,
) : LiveGLRender {

    private val mLogTag: String = "LivePlayMultiStreamGLRender"

    private val renderer: FrameRenderer<DrawFrame> = YuvTextureDrawer(logger)
    /**
     * Created only when secondaryEnabled is true; when it is null, nodes flagged useSecondary draw
     * nothing but still get onDrawn.
     */
    private var secondaryRenderer: FrameRenderer<Int>? = if (secondaryEnabled) HwTextureDrawer(logger) else null

    /**
     * These two flags latch: only checkRenderReady sets them, only to true, so each ready callback
     * fires at most once per instance.
     */
    @Volatile
    private var firstNodeReady = false
    @Volatile
    private var allNodesReady = false

    /**
     * A linked map keeps the order of the last part list, so parts are drawn in list order, later
     * ones after earlier ones.
     */
    private val renderMap = linkedMapOf<String, RenderNode>()

    private val drawPaused: AtomicBoolean = AtomicBoolean(false)

    /**
     * The last surface size is kept so that nodes created in onPartsUpdated start with it; it is 0
     * before the first onSurfaceChanged.
     */
    @Volatile
    private var surfaceWidth = 0

    @Volatile
    private var surfaceHeight = 0

    @Synchronized
    override fun onSurfaceCreated() {
        logger.log(mLogTag, "onSurfaceCreated")
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        renderer.init()
        secondaryRenderer?.init()
    }

    /**
     * Every node gets the new size, then the GL viewport is reset to the whole surface.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        logger.log(mLogTag, "onSurfaceChanged width $width height $height")
        surfaceWidth = width
        surfaceHeight = height
        renderMap.forEach {
            it.value.onSurfaceChanged(width, height)
        }
        GLES20.glViewport(0, 0, width, height)
    }

    /**
     * A key with no node is ignored.
     */
    override fun onPlayStateChanged(partKey: String, paused: Boolean) {
        renderMap[partKey]?.setPaused(paused)
    }


    /**
     * A frame for an unknown key is dropped, but readiness is still rechecked; a redraw is
     * requested only when the node says the push changed it.
     */
    @Synchronized
    override fun pushByteBuffer(
            partKey: String, frame: ByteBuffer, width: Int, height: Int, panelWidth: Int, panelHeight: Int
    ) {

        renderMap[partKey]?.let {
            if (it.pushByteBuffer(frame, width, height, panelWidth, panelHeight)) {
                requestRender()
            }
        }
        checkRenderReady()
    }

    @Synchronized
    override fun pushTexture(partKey: String, wrapper: TextureBufferWrapper) {
        renderMap[partKey]?.let {
            if (it.pushTexture(wrapper)) {
                requestRender()
            }
        }
        checkRenderReady()
    }

    @Synchronized
    override fun setPartSize(partKey: String, width: Int, height: Int, angle: Int) {
        renderMap[partKey]?.let {
            if (it.setPartSize(width, height, angle)) {
                requestRender()
            }
        }
        checkRenderReady()
    }

    @Synchronized
    override fun onDrawFrame() {
        // While visibility is paused, the frame returns before clearing or notifying the listener.
        if (drawPaused.get()) {
            logger.log(mLogTag, "drop frame")
            return
        }
        if (logger.isDebugEnabled()) {
            logger.log(mLogTag, "onDrawFrame")
        }
        // 清除背景色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        renderMap.forEach {
            val node = it.value

            // Secondary nodes draw their texture id, scaled by the node's own width and height,
            // and report no frame and no dirty state.
            if (node.useSecondary) {
                secondaryRenderer?.drawFrameScaled(
                        node.textureId, node.triangleVertices, node.viewPortRect, node.isFit, node.width, node.height
                )
                node.onDrawn(null, false)
            } else {
                // Dirty is read before drawing, so onDrawn gets the state from before this draw.
                val dirty = node.isDirty
                // A node with no frame yet is skipped, and onDrawn is not called for it.
                node.drawFrame?.let { frame ->
                    renderer.drawFrame(frame, node.triangleVertices, node.viewPortRect, node.isFit)

                    node.onDrawn(frame, dirty)
                }
            }
        }

        // glFinish blocks until all queued GL work completes, before the drawers clear and the
        // listener runs.
        GLES20.glFinish()
        secondaryRenderer?.clear()
        renderer.clear()

        renderListener.onDrawFrame()
    }

    @Synchronized
    @WorkerThread
    override fun onPartsUpdated(renderPartList: List<LiveGLRenderPart>) {
        // Nodes still listed are moved from renderMap into temp and updated, so whatever is left
        // in renderMap is released. Example: old {A, B} and new list [B, C] keep and update B,
        // create C, release A, and leave the order B, C.
        val temp = linkedMapOf<String, RenderNode>()
        for (part in renderPartList) {
            val partKey = part.partKey
            val viewPortRect = part.rect
            val isFit = part.isFit
            val isEnableRender = part.isEnableRender
            if (renderMap.containsKey(partKey)) {
                val node = renderMap.remove(partKey)
                node?.let {
                    temp[partKey] = it
                    it.update(viewPortRect, isFit, isEnableRender, surfaceWidth, surfaceHeight)
                }
            } else {
                val node = RenderNode(
                        logger, viewPortRect, isFit, isEnableRender, surfaceWidth, surfaceHeight
                )
                temp[partKey] = node
            }
        }

        renderMap.forEach {
            it.value.release()
        }
        renderMap.clear()
        renderMap.putAll(temp)

        checkRenderReady()
    }

    override fun onVisibilityChanged(paused: Boolean) {
        // compareAndSet changes the flag only when it differs from the request; a repeated value
        // is a no-op, but it is still logged.
        drawPaused.compareAndSet(!paused, paused)
        logger.log(mLogTag, "pauseDrawFrame $paused")
    }

    /**
     * Example with 3 nodes: 1 ready fires onFirstRenderNodeReady, and 3 ready fires
     * onAllRenderNodeReady. If all become ready within one check, the first callback fires before
     * the all callback. An empty map latches nothing.
     */
    fun checkRenderReady() {
        if (allNodesReady) {
            return
        }
        val size = renderMap.values.size
        if (size == 0) {
            return
        }
        val readyCount = renderMap.values.filter { it.isReady }.size
        if (readyCount >= 1 && readyCount < size && !firstNodeReady) {
            firstNodeReady = true
            renderListener.onFirstRenderNodeReady()
        }
        if (readyCount == size) {
            if (!firstNodeReady) {
                firstNodeReady = true
                renderListener.onFirstRenderNodeReady()
            }
            allNodesReady = true
            renderListener.onAllRenderNodeReady()
        }
    }

    /**
     * Nodes are released before the drawers they may have used.
     */
    @Synchronized
    override fun release() {
        renderMap.forEach {
            it.value.release()
        }
        renderMap.clear()
        renderer.release()
        secondaryRenderer?.release()
    }

}
