/*
 * Plays gift effects on the FaceMagic render view and signals timeoutListener when an effect
 * finishes rendering or fails to load. registerCreateCallback must be called first; a successful
 * creation sets the flag and installs EffectRendererListener. That listener parses the effect
 * description, reports load failures and exceptions to the analytics reporter, and posts render
 * completion to the main thread. Each of these paths runs pendingCallback. releaseView clears
 * pendingCallback, so a completion or failure that arrives later invokes nothing.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import app.analytics.KanasReporter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.FaceMagic.nativePort.FMEffectRenderer
import com.kwai.FaceMagic.view.FMEffectRenderView
import app.util6.JsonUtils
import app.logging2.Logger2
import app.util8.ThreadUtils2
import java.util.HashMap
import javax.microedition.khronos.opengles.GL10

/**
 * Y科技特效渲染 View（继承 FMEffectRenderView）。
 */
class YTechEffectRenderView(context: Context, attrs: AttributeSet?) : FMEffectRenderView(context, attrs) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    /**
     * Main-thread handler for render-complete posts; cancelPendingCallbacks clears everything
     * still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /** 创建完成标记 */
    @Volatile
    var cgeRenderIsCreateOver: Boolean = false

    /**
     * It is reached only through pendingCallback, so it stops firing once releaseView has run.
     */
    var timeoutListener: (() -> Unit)? = null

    // ─── 创建完成回调 ────────────────────────────────────────

    /** 渲染结束或加载失败时执行，通知 [timeoutListener] */
    private var pendingCallback: Runnable? = Runnable { timeoutListener?.invoke() }

    /**
     * Resolution, content mode and viewport are applied on every create callback, even a failed
     * one. Only a successful creation sets the flag and attaches the listener, and without that
     * listener no completion or failure reaches timeoutListener.
     */
    fun registerCreateCallback() {
        setOnCreateCallback { createOver ->
            Logger2.moduleLogger.log("YTechGift", "FMEffectRenderView createOver: $createOver")
            setResolution(720, 1280)
            setRenderingContentMode(FMEffectRenderView.FMContentMode.ScaleAspectFill)
            updateViewport()
            if (createOver) {
                cgeRenderIsCreateOver = true
                setEffectViewListener(EffectRendererListener(this))
            }
        }
    }

    // ─── 公开 API ──────────────────────

    /** 全屏特效显示时长；渲染结束由 onGiftRenderingComplete 触发 pendingCallback，这里无需额外操作 */
    fun startDisplayTimer(displayTimeMs: Long) {
    }

    /**
     * Withdraws any onRenderComplete still waiting on the handler, so a completion queued before
     * this call does not invoke timeoutListener.
     */
    fun cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Catching the exception drops only the current frame, so a null pointer inside the base draw
     * call does not escape the frame callback.
     */
    override fun onDrawFrame(gl: GL10?) {
        try {
            super.onDrawFrame(gl)
        } catch (_: NullPointerException) {
            // 忽略底层渲染的空指针异常，跳过本帧
        }
    }

    /** 重写以清理 pending 回调，释放后不再触发 [timeoutListener]。 */
    override fun releaseView() {
        // Cleared before the base release, so callbacks already queued find null and their ?.run()
        // does nothing.
        pendingCallback = null
        super.releaseView()
    }

    /**
     * A non-empty path resets the current rendering before loading; a null or empty path is passed
     * on without a reset.
     */
    override fun setEffectPath(path: String?) {
        Logger2.moduleLogger.log("YTechGift", "FMEffectRenderView setEffectPath: $path")
        if (path != null && path.isNotEmpty()) {
            super.resetRendering()
        }
        super.setEffectPath(path)
    }

    /**
     * 渲染回调：处理渲染完成与加载结果。
     */
    private class EffectRendererListener(
        private val view: YTechEffectRenderView
    ) : FMEffectRenderer.FMEffectRendererListener {

        /**
         * When loadResult is true, the display timer gets giftDisplayTime truncated to a Long (4.5
         * becomes 4), or 3000 if absent. A false or null result with a non-empty effectPath is
         * reported as scene -1. If effectPath is empty, nothing is reported and timeoutListener is
         * not called. Any exception while parsing or reading the description is reported as scene
         * -2.
         */
        override fun onReceivedEffectDescription(description: String?, loadResult: Boolean?) {
            try {
                val desc = JsonUtils.getGson().fromJson(description, Description::class.java)
                Logger2.moduleLogger.log("YTechGift", "receive description: $description")

                if (loadResult == true) {
                    view.startDisplayTimer(desc.giftDisplayTime?.toLong() ?: 3000L)
                } else if (desc.effectPath.isNotEmpty()) {
                    Logger2.moduleLogger.log("YTechGift", "CGERender load fail: ${desc.effectPath}")
                    ThreadUtils2.post { reportLoadFail(view) }
                }
            } catch (e: Exception) {
                Logger2.moduleLogger.log("YTechGift", "CGERender load exception: ${e.message}")
                ThreadUtils2.post { reportLoadException(view) }
            }
        }

        /**
         * The completion is posted to the view's handler so cancelPendingCallbacks can withdraw it
         * before it runs.
         */
        override fun onGiftRenderingComplete(effectPath: String?) {
            Logger2.moduleLogger.log("YTechGift", "CGERender render effect complete: $effectPath")
            // 转发到主线程执行 pendingCallback 并刷新
            view.handler.post { onRenderComplete(view) }
        }

        override fun onVideoBlendPlayingComplete(videoPath: String?) {
            "CGERender render video complete: $videoPath"
        }

        override fun onReceivedBoomGameInfo(boomGameInfo: String?) {
        }

        companion object {
            /**
             * Both report functions run pendingCallback after sending the stat, so a failed load
             * notifies timeoutListener the same way a completed render does.
             */
            private fun reportLoadFail(view: YTechEffectRenderView) {
                val extMap = HashMap<String, String>()
                extMap["scene"] = "-1"
                KanasReporter.reportCustomStatWithMap("IMV_ROOM_YTECH_GIFT_LOAD_INNER", extMap, false)
                view.pendingCallback?.run()
            }

            private fun reportLoadException(view: YTechEffectRenderView) {
                val extMap = HashMap<String, String>()
                extMap["scene"] = "-2"
                KanasReporter.reportCustomStatWithMap("IMV_ROOM_YTECH_GIFT_LOAD_INNER", extMap, false)
                view.pendingCallback?.run()
            }

            /**
             * After releaseView, pendingCallback is null, so only the viewport refresh happens
             * here.
             */
            private fun onRenderComplete(view: YTechEffectRenderView) {
                view.pendingCallback?.run()
                view.updateViewport()
            }
        }
    }

    // ─── 内部 JSON 数据结构 ──────────────────────────────────

    /**
     * Y科技动效描述数据（渲染回调返回）。
     */
    class Description : BaseItem() {
        @SerializedName("loadSuccess")
        var loadSuccess: Boolean = false

        /**
         * Defaults to empty, so a description without this key never takes the scene -1 branch.
         */
        @SerializedName("effectPath")
        var effectPath: String = ""
            set(value) {
                field = value
            }

        @SerializedName("giftDisplayTime")
        var giftDisplayTime: Double? = null

        @SerializedName("needTouch")
        var needTouch: Boolean = false
    }
}
