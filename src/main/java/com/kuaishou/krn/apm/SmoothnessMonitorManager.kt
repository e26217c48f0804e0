/*
 * Keeps at most one UI-thread SmoothnessMonitor plus one native-module-thread monitor per bundle,
 * and pairs jank detectors with listeners under a bundle/component key. All starts go through
 * startMonitor, which does nothing unless the debug smoothness profiler setting is on.
 * startUiMonitor passes the main looper thread. watchNativeModules posts a NativeModuleRunnable
 * onto the instance's native modules queue, so the monitor captures that queue's thread.
 * stopMonitor stops the matching monitor and drops it from this object's state. Each method first
 * returns early when PatchProxy reports it handled the call.
 */
package com.kuaishou.krn.apm

import android.os.Looper
import com.facebook.react.modules.debug.JSJankCallback
import com.kuaishou.krn.instance.KrnReactInstance
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import debug.DebugSettings
import jank.JankDetector
import perf.CanvasSizeChangedEvent
import perf.SmoothnessMonitor
import java.util.concurrent.ConcurrentHashMap

/**
 * 卡顿监控的单例入口：按 bundle 管理 UI 线程与原生模块线程的 SmoothnessMonitor，
 * 并登记卡顿探测器与监听器。
 */
object SmoothnessMonitorManager {

    /**
     * Only one UI monitor exists at a time, and starting one for another bundle stops the previous
     * one.
     */
    private var activeUiMonitor: SmoothnessMonitor? = null
    /**
     * Keyed by bundle id and created on first access.
     */
    private val nativeModuleMonitors: MutableMap<String, SmoothnessMonitor> by lazy { ConcurrentHashMap<String, SmoothnessMonitor>() }
    
    private val detectors = ConcurrentHashMap<String, JankDetector>()
    /**
     * Keyed like detectors. A detector registered under a key already present here is attached at
     * once instead of being stored.
     */
    private val jankListeners = ConcurrentHashMap<String, JankListener>()

    interface JankListener {
        fun onJank(jankType: JSJankCallback.JSJankType, event: CanvasSizeChangedEvent)
    }

    /**
     * 注册卡顿探测器；若已有对应的监听器则直接绑定。
     */
    fun registerDetector(bundleId: String, componentName: String, detector: JankDetector) {
        if (PatchProxy.applyVoidThreeRefs(
                bundleId,
                componentName,
                detector,
                this,
                SmoothnessMonitorManager::class.java,
                "9"
            )
        ) {
            return
        }
        val key = buildKey(bundleId, componentName)
        if (jankListeners.containsKey(key)) {
            detector.attach(jankListeners[key])
        } else {
            // Otherwise the detector is kept here, and unregisterDetector removes it by the same
            // key.
            detectors[key] = detector
        }
    }

    private fun buildKey(bundleId: String, componentName: String): String {
        val fix = PatchProxy.applyTwoRefs(
            bundleId,
            componentName,
            this,
            SmoothnessMonitorManager::class.java,
            "11"
        )
        if (fix !== PatchProxyResult::class.java) {
            return fix as String
        }
        // For bundle "a" and component "b" the key is "a_b".
        return bundleId + "_" + componentName
    }

    private val isDebugProfilerEnabled: Boolean
        get() {
            val fix =
                PatchProxy.apply(null, this, SmoothnessMonitorManager::class.java, "6")
            if (fix !== PatchProxyResult::class.java) {
                return fix as Boolean
            }
            // The setting is read on every access, so changing it affects the next start without a
            // restart.
            return DebugSettings.get().isDebugSmoothnessProfilerEnabled
        }

    /**
     * 注销探测器。
     */
    fun unregisterDetector(bundleId: String, componentName: String) {
        if (PatchProxy.applyVoidTwoRefs(
                bundleId,
                componentName,
                this,
                SmoothnessMonitorManager::class.java,
                "10"
            )
        ) {
            return
        }
        detectors.remove(buildKey(bundleId, componentName))
    }

    /**
     * 启动指定类型的卡顿监控；UI 监控同一时间只保留一个。
     */
    private fun startMonitor(bundleId: String, type: SmoothnessType, thread: Thread) {
        if (PatchProxy.applyVoidThreeRefs(
                bundleId,
                type,
                thread,
                this,
                SmoothnessMonitorManager::class.java,
                "2"
            )
        ) {
            return
        }
        if (!isDebugProfilerEnabled) {
            return
        }
        when (type) {
            SmoothnessType.UI -> {
                val currentUiMonitor = activeUiMonitor
                if (currentUiMonitor != null) {
                    // If the same bundle is already running, the monitor is kept. A stopped
                    // monitor for the same bundle is replaced by a new one.
                    if (currentUiMonitor.bundleId == bundleId && true == activeUiMonitor?.isRunning) {
                        return
                    }
                    activeUiMonitor?.stop()
                }
                activeUiMonitor = SmoothnessMonitor(bundleId, SmoothnessType.UI, thread).apply {
                    start()
                }
            }

            SmoothnessType.NATIVE_MODULE -> {
                // A second start for the same bundle is ignored, whichever thread it comes from.
                if (!nativeModuleMonitors.containsKey(bundleId)) {
                    SmoothnessMonitor(bundleId, SmoothnessType.NATIVE_MODULE, thread).also {
                        it.start()
                        nativeModuleMonitors[bundleId] = it
                    }
                }
            }
        }
    }

    fun watchNativeModules(bundleId: String?, instance: KrnReactInstance?) {
        if (PatchProxy.applyVoidTwoRefs(
                bundleId,
                instance,
                this,
                SmoothnessMonitorManager::class.java,
                "5"
            )
        ) {
            return
        }
        if (!isDebugProfilerEnabled) {
            return
        }
        // Without a catalyst instance there is no native modules queue to post to.
        if (bundleId == null || instance == null || instance.catalystInstance == null) {
            return
        }
        // run executes on the native modules queue thread, so Thread.currentThread() there is the
        // thread the monitor watches.
        instance.catalystInstance?.reactQueueConfiguration?.nativeModulesQueueThread?.runOnQueue(NativeModuleRunnable(bundleId))
    }

    fun startUiMonitor(bundleId: String?) {
        if (PatchProxy.applyVoidOneRefs(bundleId, this, SmoothnessMonitorManager::class.java, "4")) {
            return
        }
        if (!isDebugProfilerEnabled) {
            return
        }
        if (bundleId != null) {
            startMonitor(
                bundleId,
                SmoothnessType.UI,
                Looper.getMainLooper().thread
            )
        }
    }

    fun stopMonitor(bundleId: String, type: SmoothnessType) {
        if (PatchProxy.applyVoidTwoRefs(bundleId, type, this, SmoothnessMonitorManager::class.java, "3")) {
            return
        }
        // The setting alone does not block stopping, so monitors started while it was on can still
        // be stopped after it is turned off.
        if (!isDebugProfilerEnabled && activeUiMonitor == null && nativeModuleMonitors.isEmpty()) {
            return
        }
        when (type) {
            SmoothnessType.UI -> {
                // The UI case ignores bundleId and stops whatever UI monitor is active.
                activeUiMonitor?.stop()
                activeUiMonitor = null
            }

            SmoothnessType.NATIVE_MODULE -> {
                // remove returns a monitor only if one was registered for this bundle, so stopping
                // an unknown bundle does nothing.
                nativeModuleMonitors.remove(bundleId)?.stop()
            }
        }
    }

    class NativeModuleRunnable(private val bundleId: String) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, NativeModuleRunnable::class.java, "1")) {
                return
            }
            startMonitor(
                bundleId,
                SmoothnessType.NATIVE_MODULE,
                Thread.currentThread()
            )
        }
    }
}
