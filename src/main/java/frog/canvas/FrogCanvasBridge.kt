/*
 * Adapts the canvas host interface to TKFrogCanvasView by creating views and forwarding start,
 * command, custom-event and launch-param calls. Each call first checks the view's type and, where
 * present, that params is non-null. JS callbacks are kept as JsValueRef entries in a single map
 * keyed by event name, and sendEventToTk later invokes them. Because the object is a singleton,
 * every view shares that one map.
 */
package frog.canvas

import aa0.JsRefUtil
import android.content.Context
import android.widget.FrameLayout
import com.kuaishou.activity.center.kit.tk.TKFrogCanvasView
import com.gardatro.v8.JsValueRef
import com.gardatro.v8.V8Function
import com.gardatro.v8.V8Object
import com.velbeno.utility.KLogger

/**
 * FrogCanvas SDK 桥接适配层（Android 实现）
 * - 封装 [TKFrogCanvasView] 创建与生命周期
 * - 回调按 key 托管在 callbacks 中，替换或清理时释放对应 JsRef
 */
object FrogCanvasBridge : FrogCanvasHost {
    override fun isAvailable(): Boolean = true

    override fun createView(context: Context): FrameLayout {
        return TKFrogCanvasView(context, this)
    }

    /**
     * The view argument is unused, and the callback is stored globally under its key, so
     * registering from another view replaces it.
     */
    override fun setOnError(view: FrameLayout, callback: V8Function?) {
        KLogger.g(TAG, "setOnError")
        registerCallback(KEY_ERROR_CALLBACK, callback)
    }

    override fun setOnFirstFrame(view: FrameLayout, callback: V8Function?) {
        KLogger.g(TAG, "setOnFirstFrame")
        registerCallback(KEY_FIRST_FRAME_CALLBACK, callback)
    }

    override fun setOnReceiveMessage(view: FrameLayout, callback: V8Function?) {
        KLogger.g(TAG, "setOnReceiveMessage")
        registerCallback(KEY_RECEIVE_MESSAGE_CALLBACK, callback)
    }

    override fun setOnJSException(view: FrameLayout, callback: V8Function?) {
        KLogger.g(TAG, "setOnJSException")
        registerCallback(KEY_JS_EXCEPTION_CALLBACK, callback)
    }

    override fun destroyView(view: FrameLayout) {
        if (view is TKFrogCanvasView) {
            view.pauseKds()
        }
    }

    override fun startView(view: FrameLayout, params: V8Object?) {
        if (view !is TKFrogCanvasView) return
        if (params == null) {
            KLogger.d(TAG, "start V8Object null")
            return
        }
        // A non-canvas view or null params makes this a no-op; only the null case is logged.
        view.startGame(params.getAll())
    }

    override fun pauseView(view: FrameLayout) {
        if (view is TKFrogCanvasView) {
            view.resumeKds()
        }
    }

    override fun resumeView(view: FrameLayout) {
        if (view is TKFrogCanvasView) {
            view.release()
        }
    }

    override fun sendCommand(view: FrameLayout, params: V8Object?) {
        if (view !is TKFrogCanvasView) return
        if (params == null) {
            KLogger.d(TAG, "sendCommand V8Object null")
            return
        }
        view.sendCmdToNative(params.getAll())
    }

    override fun sendCustomEvent(view: FrameLayout, params: V8Object?) {
        if (view !is TKFrogCanvasView) return
        if (params == null) {
            KLogger.d(TAG, "sendCustomEvent V8Object null")
            return
        }
        view.sendCustomEvent(params.getAll())
    }

    // 持有 JS 回调引用，按 key 管理
    @JvmField
    var callbacks: MutableMap<String, JsValueRef<V8Function>> = HashMap()

    /**
     * The new ref is created before the old one is released. When createRef returns null, the old
     * ref is still released but stays in the map, so sendEventToTk depends on isValid to skip it.
     */
    fun registerCallback(key: String, callback: V8Function?) {
        val ref = JsRefUtil.createRef(callback, this)
        // 释放旧值
        JsRefUtil.release(callbacks[key])
        if (ref != null) {
            callbacks[key] = ref
        }
    }

    /**
     * This invokes the stored function with null followed by args. A missing key or an invalid ref
     * is skipped, and any Throwable is logged by key and swallowed so it never reaches the caller.
     */
    fun sendEventToTk(key: String, vararg args: Any?) {
        callbacks[key]?.let { js ->
            if (JsRefUtil.isValid(js.get())) {
                try {
                    js.get().call(null, *args)
                } catch (e: Throwable) {
                    KLogger.d(TAG, "sendEventToTk error $key")
                }
            }
        }
    }

    override fun setLaunchParams2(view: FrameLayout, params: Map<*, *>?) {
        if (view !is TKFrogCanvasView) return
        view.setLaunchParams(params)
    }

    /**
     * Every held ref is released before the map is cleared, so later sendEventToTk calls find
     * nothing.
     */
    override fun clearCallbacks() {
        callbacks.forEach { (_, callback) -> JsRefUtil.release(callback) }
        callbacks.clear()
    }

    /**
     * TAG labels each log line, and each KEY_ constant is the map key used by one setOn* method.
     */
    private const val TAG = "KSFrogCanvasView"
    private const val KEY_ERROR_CALLBACK = "onFrogCanvasError"
    private const val KEY_JS_EXCEPTION_CALLBACK = "onFrogCanvasJSException"
    private const val KEY_FIRST_FRAME_CALLBACK = "onFrogCanvasFirstFrame"
    private const val KEY_RECEIVE_MESSAGE_CALLBACK = "onFrogCanvasReceiveMessage"
}
