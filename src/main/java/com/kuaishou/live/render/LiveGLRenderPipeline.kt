/*
 * Drives a multi-stream GL render view. attachView builds the view and renderer once, puts the
 * view beneath the parent's other children and marks the pipeline initialized. Frame, size,
 * play-state and part calls reach the renderer only while initialized. start reads and sorts the
 * parts from the provider and hands them over through the view's postRunnable. The view draws only
 * when dirty, so redraws come from the renderer's request callback or, with useFixRateDrawFrame,
 * from a single-thread scheduled timer. stop detaches the view and releases the renderer. release
 * also shuts the timer executor down and drops all listeners.
 */
package com.kuaishou.live.render

import android.content.Context
import android.opengl.EGLContext
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import com.kuaishou.live.render.view.LiveMultiStreamEgl14GLSurfaceView
import com.kuaishou.live.render.view.LiveMultiStreamEgl14GLTextureView
import com.kuaishou.live.render.view.RenderView
import com.kuaishou.stream.model.TextureBufferWrapper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.SystemUtil
import app.live.render.LiveGLRenderPart
import app.live.render.LiveGLRenderPartProvider
import app.live.render.LiveLogSink
import app.live.render.LiveRenderController
import app.live.render.LiveRenderListener
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each method first offers its call to PatchProxy; when PatchProxy reports that it handled the
 * call, the method returns without running its own body.
 */
internal class LiveGLRenderPipeline : LiveRenderController {

    /**
     * Assigned in prepareGLEnv; a read before attachView throws, which is why the public methods
     * check initialized first.
     */
    private lateinit var multiStreamRenderView: RenderView

    /**
     * Renderer built together with the view; it is released by stop or when the view detaches from
     * its window.
     */
    private lateinit var multiStreamGLRender: LiveRenderListener

    private var dataSource: LiveGLRenderPartProvider? = null

    /**
     * Ascending by hierarchy, so lower layers come first after sorting; Collections.sort is
     * stable, so parts with equal hierarchy keep the provider's order.
     */
    private val comparator = Comparator<LiveGLRenderPart> { a, b -> a.hierarchy.compareTo(b.hierarchy) }

    /**
     * Copy-on-write, so the renderer's worker-thread callbacks can iterate while listeners are
     * added or removed on other threads without a ConcurrentModificationException.
     */
    private val renderListeners = CopyOnWriteArrayList<LiveGLRenderListener>()

    /**
     * Chooses which task the fixed-rate timer runs; false selects drawFrameTask.
     */
    private var useTextureDraw = false

    /**
     * Must be assigned before attachView or setEnabled, which log unconditionally; reading a
     * lateinit property before assignment throws.
     */
    lateinit var logger: LiveLogSink

    /**
     * Volatile so that a write by attachView or stop is seen by callers of the forwarding methods
     * on any thread.
     */
    @Volatile
    private var initialized = false

    /**
     * Frames per second for the fixed-rate timer; it sets the timer's period.
     */
    var drawFps = 0

    private var drawExecutor : ScheduledExecutorService? = null

    private var drawFuture : ScheduledFuture<*>? = null

    /**
     * Run by the fixed-rate timer. It only marks the view dirty, because the view is set to
     * RENDERMODE_WHEN_DIRTY.
     */
    private var drawFrameTask : Runnable = Runnable { multiStreamRenderView.requestRender() }

    private lateinit var frameCounter : AtomicInteger

    private var timestamp : Long = 0

    private lateinit var drawFrameTextureTask: Runnable

    /**
     * Cast to android.opengl.EGLContext and handed to the view when attachView is called with
     * useTexture true.
     */
    private var eglSharedContext: Any? = null

    /**
     * Read when attachView runs, to decide whether to start the timer. While it is true, the
     * renderer's own redraw requests are ignored, so frames are paced only by drawFps.
     */
    var useFixRateDrawFrame = false

    var renderFps = 0

    /**
     * Goes through postRunnable, like start, instead of calling the renderer directly; calls made
     * before attachView or after stop are dropped.
     */
    override fun setRenderTag(partKey: String, playing: Boolean) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoidTwoRefs(partKey, playing, this, LiveGLRenderPipeline::class.java, "9")) {
            return
        }
        if (initialized) {
            multiStreamRenderView.postRunnable(object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    multiStreamGLRender.onPlayStateChanged(partKey, playing)
                }
            })
        }
    }

    /**
     * Called on the caller's thread, not posted; dropped while not initialized.
     */
    override fun pushByteBuffer(partKey: String, srcByteBuffer: ByteBuffer, offset: Int, length: Int, width: Int, height: Int) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(partKey, srcByteBuffer, offset, length, width, height), this, LiveGLRenderPipeline::class.java, "10")) {
            return
        }
        if (initialized) {
            multiStreamGLRender.pushByteBuffer(partKey, srcByteBuffer, offset, length, width, height)
        }
    }

    /**
     * useTexture selects texture input for the renderer and the shared EGL context, while
     * useTextureView picks the view class. A repeat call while initialized skips setup but still
     * restarts the timer when useFixRateDrawFrame is set.
     */
    override fun attachView(parent: ViewGroup, useTexture: Boolean, useTextureView: Boolean) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoidThreeRefs(parent, useTexture, useTextureView, this, LiveGLRenderPipeline::class.java, "1")) {
            return
        }
        prepareGLEnv(parent, useTexture, useTextureView)
        if (useFixRateDrawFrame) {
            startDrawFrameTimer()
        }
    }

    override fun pushTexture(partKey: String, textureBuffer: TextureBufferWrapper) {
        if (PatchProxy.applyVoidTwoRefs(partKey, textureBuffer, this, LiveGLRenderPipeline::class.java, "12")) {
            return
        }
        if (initialized) {
            multiStreamGLRender.pushTexture(partKey, textureBuffer)
        }
    }

    /**
     * INVISIBLE instead of GONE keeps the view's layout space; the request is logged even when it
     * is ignored.
     */
    override fun setEnabled(visible: Boolean) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoidOneRefs(visible, this, LiveGLRenderPipeline::class.java, "5")) {
            return
        }
        logger.log("", "setRenderViewVisibility $visible ,isInitialized: $initialized")
        if (initialized) {
            multiStreamRenderView.view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Only stores the provider; parts are read when start runs, so a new provider takes effect on
     * the next start.
     */
    override fun setPartProvider(dataSource: LiveGLRenderPartProvider) {
        if (PatchProxy.applyVoidOneRefs(dataSource, this, LiveGLRenderPipeline::class.java, "7")) {
            return
        }
        this.dataSource = dataSource
    }

    /**
     * Does nothing before attachView or without a provider; each call rebuilds the whole list from
     * the provider.
     */
    override fun start() {
        if (PatchProxy.applyVoid(null, this, LiveGLRenderPipeline::class.java, "8")) {
            return
        }
        if (initialized) {
            val provider: LiveGLRenderPartProvider? = dataSource
            if (provider != null) {
                // The parts are copied and sorted on the caller's thread before posting, lowest
                // hierarchy first, so higher layers draw on top. The renderer gets a fixed, ordered
                // list, and later provider changes do not alter it.
                val list = ArrayList<LiveGLRenderPart>()
                // A count of 0 posts an empty list.
                provider.getPartCount().let { count ->
                    for (i in 0 until count) {
                        val part = provider.getPart(i)
                        list.add(part)
                        logger.log("", "reloadData $part")
                    }
                }
                // Example: parts with hierarchy 2, 1, 2 come out as 1, 2, 2, with the two 2s still
                // in provider order.
                Collections.sort(list, comparator)
                multiStreamRenderView.postRunnable(object : Runnable {
                    override fun run() {
                        if (PatchProxy.applyVoidWithListener(null, this, javaClass, "1")) {
                            return
                        }
                        multiStreamGLRender.onPartsUpdated(list)
                        PatchProxy.onMethodExit(javaClass, "1")
                    }
                })
            }
        }
    }

    override fun removeRenderListener(listener: LiveGLRenderListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LiveGLRenderPipeline::class.java, "15")) {
            return
        }
        renderListeners.remove(listener)
    }

    override fun addRenderListener(listener: LiveGLRenderListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LiveGLRenderPipeline::class.java, "14")) {
            return
        }
        // The contains check keeps each listener in the list at most once, so it gets each event
        // once.
        if (!renderListeners.contains(listener)) {
            renderListeners.add(listener)
        }
    }

    /**
     * Teardown runs only if initialized and the view still has a parent. The timer future is
     * cancelled in every case, but the executor stays alive, so a later attachView can schedule
     * again.
     */
    override fun stop() {
        if (PatchProxy.applyVoid(null, this, LiveGLRenderPipeline::class.java, "6")) {
            return
        }
        if (initialized) {
            if (multiStreamRenderView.view.parent != null) {
                logger.log("", "detachRenderView, parent: ${multiStreamRenderView.view.parent}")

                if (multiStreamRenderView.view.parent is ViewGroup) {
                    val parent = multiStreamRenderView.view.parent as ViewGroup
                    parent.removeView(multiStreamRenderView.view)
                }
                // Once initialized is false, the next attachView builds a fresh view and renderer.
                multiStreamGLRender.release()
                initialized = false
            }
        }
        drawFuture?.let {
            if (!it.isCancelled) {
                it.cancel(true)
            }
        }
    }

    /**
     * Forwarded on the caller's thread; dropped while not initialized.
     */
    override fun setPartSize(partKey: String, width: Int, height: Int, type: Int) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoidFourRefs(partKey, width, height, type, this, LiveGLRenderPipeline::class.java, "11")) {
            return
        }
        if (initialized) {
            multiStreamGLRender.setPartSize(partKey, width, height, type)
        }
    }

    /**
     * The executor is shut down after stop, so a later attachView with useFixRateDrawFrame logs
     * and returns instead of scheduling.
     */
    override fun release() {
        if (PatchProxy.applyVoid(null, this, LiveGLRenderPipeline::class.java, "13")) {
            return
        }
        stop()
        drawExecutor?.shutdownNow()
        renderListeners.clear()
    }

    /**
     * Receives the caller's useTextureView flag, so it picks the view class, not the input kind.
     */
    private fun createRenderView(context: Context, useTexture: Boolean) : RenderView {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java)) {
            val patchRes = PatchProxy.applyTwoRefs(context, useTexture, this, LiveGLRenderPipeline::class.java, "4")
            if (patchRes != PatchProxyResult::class.java) {
                return patchRes as RenderView
            }
        }
        return when {
            useTexture -> LiveMultiStreamEgl14GLTextureView(context)
            else -> LiveMultiStreamEgl14GLSurfaceView(context)
        }
    }

    private fun prepareGLEnv(group: ViewGroup, useTexture: Boolean, useTextureView: Boolean) {
        if (PatchProxy.isSupport(LiveGLRenderPipeline::class.java) && PatchProxy.applyVoidThreeRefs(group, useTexture, useTextureView, this, LiveGLRenderPipeline::class.java, "3")) {
            return
        }
        if (!initialized) {
            logger.log("", "prepareGLEnv, parent: $group " +
                    "useTexture: $useTexture " +
                    "useFixRateDrawFrame: $useFixRateDrawFrame " +
                    "renderFps: $renderFps " +
                    "useTextureView: $useTextureView")
            // The view is chosen by useTextureView, while useTexture below governs the shared
            // context and the renderer.
            multiStreamRenderView = createRenderView(context = group.context, useTexture = useTextureView)
            if (useTexture) {
                multiStreamRenderView.setEGL14SharedContext(eglSharedContext as EGLContext)
            }

            val partLayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Index 0 puts the render view beneath the parent's existing children, and
            // MATCH_PARENT makes it fill the parent.
            group.addView(multiStreamRenderView.view, 0, partLayoutParams)
            // The lambda is the renderer's redraw request. It is checked against
            // useFixRateDrawFrame each time, so the timer and the renderer never both call
            // requestRender.
            multiStreamGLRender = MultiStreamGLRender(logger, useTexture, object : () -> Unit {
                override fun invoke() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    if (!useFixRateDrawFrame) {
                        multiStreamRenderView.requestRender()
                    }
                }
            }, object : LiveGLRenderListener {
                override fun onDrawFrame() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    for (iter in renderListeners) {
                        iter.onDrawFrame()
                    }
                }

                override fun onAllRenderNodeReady() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "3")) {
                        return
                    }
                    for (iter in renderListeners) {
                        iter.onAllRenderNodeReady()
                    }
                }

                override fun onFirstRenderNodeReady() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                        return
                    }
                    for (iter in renderListeners) {
                        iter.onFirstRenderNodeReady()
                    }
                }

            })
            // Detaching from the window releases the renderer but leaves initialized unchanged;
            // only stop clears that flag.
            multiStreamRenderView.setRenderViewCallback(object : RenderView.RenderViewCallback {
                override fun onDetachedFromWindow() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    logger.log("", "onDetachedFromWindow")
                    multiStreamGLRender.release()
                }

                override fun onError(message: String, throwable: Throwable?) {
                    if (PatchProxy.applyVoidTwoRefs(message, throwable, this, javaClass, "2")) {
                        return
                    }
                    logger.error("", message, throwable)
                }
            })
            multiStreamRenderView.setGLRenderer(multiStreamGLRender)
            // A frame is drawn only after requestRender, from either the renderer callback or the
            // timer task.
            multiStreamRenderView.setGLRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)
            // Set last, so a caller that sees initialized true also sees the assigned view and
            // renderer.
            initialized = true
        }
    }

    @WorkerThread
    private fun startDrawFrameTimer() {
        if (PatchProxy.applyVoid(null, this, LiveGLRenderPipeline::class.java, "2")) {
            return
        }
        // A shut-down executor means release has already run; this logs and returns, and throws
        // first in debug mode.
        if (drawExecutor?.isShutdown == true) {
            logger.log("", "executor is shutdown")
            if (SystemUtil.isDebugMode()) {
                throw RuntimeException("executor is shutdown")
            }
            return
        }
        // Created lazily once and reused across attach cycles.
        if (drawExecutor == null) {
            drawExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        // Period in milliseconds by integer division: drawFps 30 gives 1000 / 30 = 33 ms, about
        // 30.3 frames per second; drawFps 60 gives 16 ms.
        val delay = (1000 / drawFps)
        logger.log("", "startDrawFrameTimer $delay")
        val task = if (useTextureDraw) drawFrameTextureTask else drawFrameTask
        // Any earlier schedule is cancelled first, so repeated attachView calls do not leave two
        // timers running.
        drawFuture?.let {
            if (!it.isCancelled) {
                it.cancel(true)
            }
        }
        // An initial delay of 0 fires at once. scheduleAtFixedRate never overlaps runs of one task
        // and stops rescheduling it if a run throws.
        drawFuture = drawExecutor?.scheduleAtFixedRate(task, 0,  delay.toLong(), TimeUnit.MILLISECONDS)
    }
}
