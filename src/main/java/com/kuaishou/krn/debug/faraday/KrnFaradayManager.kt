/*
 * Gives Java and Kotlin callers one static entry point into a recording manager and a playback
 * manager, each a single instance shared across the process. Record calls (recordLaunchModel,
 * reportLaunchModel, startRecordForFaraday, reportDestroyForFaraday) go to the record manager.
 * Playback calls (startPlayback, notifyBridgeHookResult, dispatchEvent, stopPlayback) go to the
 * playback manager. Every method first calls PatchProxy with its own key, "1" to "8". When that
 * call returns true, the method returns without delegating.
 */
package com.kuaishou.krn.debug.faraday

import androidx.annotation.Keep
import app.krn.context.KrnContext
import com.facebook.react.bridge.ReadableMap
import com.kuaishou.krn.widget.react.KrnReactRootView
import com.kwai.robust.PatchProxy
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Keep
object KrnFaradayManager {
    const val TAG = "KrnFaradayManager"
    /**
     * JvmField exposes this as a plain static field, so Java code reads it without a getter. Both
     * managers are built once, when the object is first loaded.
     */
    @JvmField
    val sKrnFaradayPlaybackManager: DefaultFaradayPlaybackManager = DefaultFaradayPlaybackManager()
    @JvmField
    val sKrnFaradayRecordManager: DefaultFaradayRecordManager = DefaultFaradayRecordManager()
    @JvmField
    var sIndex = 0
    /**
     * 【录制】记录容器关联的Bundle信息
     *
     * @param krnContext Krn Air 层定义的上下文信息
     */
    @JvmStatic
    fun recordLaunchModel(krnContext: KrnContext) {
        // Static methods pass null as the receiver instance, and each method in this class passes
        // a distinct key string.
        if (PatchProxy.applyVoidOneRefs(krnContext, null, KrnFaradayManager::class.java, "1")) return
        sKrnFaradayRecordManager.recordLaunchModel(krnContext)
    }

    /**
     * 【录制】报错容器加载的相关信息
     *
     * @param krnContext  Krn Air 层定义的上下文信息
     * @param rootView Krn Air 层容器的基类
     */
    @JvmStatic
    fun reportLaunchModel(krnContext: KrnContext, rootView: KrnReactRootView) {
        if (PatchProxy.applyVoidTwoRefs(krnContext, rootView, null, KrnFaradayManager::class.java, "2")) return
        sKrnFaradayRecordManager.reportLaunchModel(krnContext, rootView)
    }

    /**
     * 【回放】启动回放流程
     *
     * @param krnContext Krn Air 层定义的上下文信息
     */
    @JvmStatic
    fun startPlayback(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, null, KrnFaradayManager::class.java, "3")) return
        sKrnFaradayPlaybackManager.startPlayback(krnContext)
    }

    /**
     * 【回放】通知KrnAir层AttachHook的运行情况
     *
     * @param params attach的总结信息。
     */
    @JvmStatic
    fun notifyBridgeHookResult(params: ReadableMap) {
        if (PatchProxy.applyVoidOneRefs(params, null, KrnFaradayManager::class.java, "4")) return
        // The same map reference is handed on unchanged; reading its fields is left to the
        // playback manager.
        sKrnFaradayPlaybackManager.notifyBridgeHookResult(params)
    }

    /**
     * 【回放】Playback 事件分发
     *
     * @param params 每一个事件的具体信息。
     */
    @JvmStatic
    fun dispatchEvent(params: ReadableMap) {
        if (PatchProxy.applyVoidOneRefs(params, null, KrnFaradayManager::class.java, "5")) return
        sKrnFaradayPlaybackManager.dispatchEvent(params)
    }

    /**
     * Kds 停止回放
     */
    @JvmStatic
    fun stopPlayback(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, null, KrnFaradayManager::class.java, "6")) return
        sKrnFaradayPlaybackManager.stopPlayback(krnContext)
    }

    /**
     * 拉起Faraday 录制
     */
    @JvmStatic
    fun startRecordForFaraday(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, null, KrnFaradayManager::class.java, "7")) return
        sKrnFaradayRecordManager.startRecord(krnContext)
    }

    /**
     * 结束Faraday 录制
     */
    @JvmStatic
    fun reportDestroyForFaraday(rootView: KrnReactRootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, null, KrnFaradayManager::class.java, "8")) return
        sKrnFaradayRecordManager.reportDestroy(rootView)
    }
}
