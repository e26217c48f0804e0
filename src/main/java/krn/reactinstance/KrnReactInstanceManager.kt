/*
 * Tracks JS runtime instances per framework and manages their lifecycle: it hands out a preloaded
 * or newly built instance when a page opens, counts page entry and exit, and destroys instances no
 * page is using. getReactInstance and onExitKrnPage draw on the shared managers map and then call
 * reportStatus, which sends a snapshot of every cached instance to PreloadReporter. Preloading
 * moves from schedulePreload through Async to preloadAll and then preloadFramework. System memory
 * callbacks registered in init either destroy unused instances or pass trim levels on to them. The
 * public methods are synchronized on this object.
 */
package krn.reactinstance

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.UiThread
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.modules.diskcache.MetaDiskCache
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.bundle.preload.KrnCodeCachePathManager
import com.kuaishou.krn.experiment.isBusinessPreloadCodeCacheEnabled
import com.kuaishou.krn.experiment.isDelayedPreloadEnabled
import com.kuaishou.krn.experiment.isForcelazyViewManagerEnabled
import com.kuaishou.krn.experiment.isPreloadImmediatelyOptEnabled
import com.kuaishou.krn.experiment.kdsPreloadDelayTimeMs
import com.kuaishou.krn.instance.JsFramework
import com.kuaishou.krn.instance.KrnReactInstance
import com.kuaishou.krn.instance.cache.KrnInstanceCacheManager
import com.kuaishou.krn.model.LoadingStateTrack
import com.kwai.async.Async
import com.kwai.kop.Kop
import app.util8.ThreadUtils2
import debugging.DebugSettings
import com.kuaishou.krn.configs.KrnConfig
import app.krn2.KrnLogger
import logging.KrnLog
import reporting.PreloadReporter
import framework.FrameworkBundleProvider
import preloadperf.PreloadPerfTracker
import perf.stats.PerfStats
import app.reflect.Reflect

/**
 * 对外暴露：
 * 1、 getReactInstance：用于获取可用的 ReactInstance
 * 2、 onExitKrnPage：用于退出 KrnReactInstance
 * 3、 preloadFramework：用来预加载 ReactInstance
 */
internal class KrnReactInstanceManager constructor(context: Context, config: KrnConfig) {

    /**
     * Only the REACT framework has a cache manager. Looking up any other framework gives null, so
     * most callers do nothing, but getReactInstance throws at its non-null assertion.
     */
    private val managers =
        mapOf(JsFramework.REACT to KrnInstanceCacheManager(config.cacheConfig(), config.preloadConfig(), JsFramework.REACT))

    /**
     * Marks the instance as used by one more page. The pageCount check in onExitKrnPage depends on
     * enter and exit calls coming in matching pairs.
     */
    @Synchronized
    @UiThread
    fun onEnterKrnPage(reactInstance: KrnReactInstance) {
        reactInstance.enterPage()
        logInstance(reactInstance.jsFramework, "enter krn page: $reactInstance")
    }

    /**
     * 退出 KRN 页面，并清除无用的 KrnReactInstance。
     */
    @Synchronized
    @UiThread
    fun onExitKrnPage(reactInstance: KrnReactInstance, checkBundleUpdate: Boolean) {
        reactInstance.exitPage()
        // When no page uses the instance any more, its devtools agent is dropped, keyed by bundle
        // id.
        if (reactInstance.pageCount <= 0) {
            removeDevtoolsAgent(reactInstance.bundleId)
        }
        logInstance(reactInstance.jsFramework, "exit krn page: $reactInstance")

        // If checkBundleUpdate is false this is always true. If it is true, it holds only when the
        // installed bundle has a higher versionCode than the one the instance loaded, for example
        // installed 12 against instance 10.
        val destroyUnusedConditions = !checkBundleUpdate || isBundleUpdated(reactInstance)

        // 清除无用的 ReactInstance
        managers[reactInstance.jsFramework]?.destroyUnusedInstances(destroyUnusedConditions)
        reportStatus("exitKrnPage")
    }

    /**
     * 获取可用的 KrnReactInstance
     * 从 pool 中获取可用的的 KrnReactInstance，如果没有则生成。
     */
    @Synchronized
    @UiThread
    fun getReactInstance(reactInstanceParams: ReactInstanceParams, track: LoadingStateTrack, reportLoadMonitor: Boolean): KrnReactInstance {
        track.markStart()
        // 获取 ReactInstance.
        val krnReactInstanceManager = managers[reactInstanceParams.jsFramework]!!

        // Preloaded candidates are considered only when the caller asks for them. Otherwise
        // reactInstance stays null and the get-or-create branch runs.
        var reactInstance = if (reactInstanceParams.isUsedPreloadEngine) krnReactInstanceManager.getCandidateInstance(reactInstanceParams) else null

        // 埋点. KRN load.
        track.setStartTime(System.currentTimeMillis())
        if (reactInstance != null) {
            // 标记使用预加载 ReactInstance.
            if (isBusinessPreloadCodeCacheEnabled()) {
                val bundleCacheConfig =
                    KrnCodeCachePathManager.getInstance().getCodeCacheInfo(reactInstanceParams.bundleId)
                if (bundleCacheConfig != null) {
                    val metaDiskCache =
                        MetaDiskCache.o(
                            null,
                            bundleCacheConfig.metaDiskCachePath,
                            track,
                            bundleCacheConfig.maxDiskCacheSize
                        )

                    reactInstance.catalystInstance?.setMetaDiskCache(metaDiskCache)
                    // 是否命中 meta cache
                    track.setMetaCacheHit(true)
                }
            }
            // Cache state 1 marks a reused preloaded instance, and the else branch records 0 for
            // an instance that was looked up or built there.
            track.setCacheState(1)
            // 没有就绪的实例时，立即触发预加载
            if (isPreloadImmediatelyOptEnabled() && krnReactInstanceManager.countCoreInstances() == 0) {
                // The argument only changes the delay value that schedulePreload reports, 5 + 100
                // = 105 here.
                ThreadUtils2.post { schedulePreload(5L) }
                KrnLog.info("[perfOpt] readyInstanceCount.size <= 0, then tryAyncPreload-Async.execute")
            }

            if (isDelayedPreloadEnabled()) {
                val preloadDelayTime = kdsPreloadDelayTimeMs()
                KrnLog.info("[perfOpt] tryAyncPreload-Async.execute, delayTime is $preloadDelayTime")
                ThreadUtils2.postDelayed(object : Runnable {
                    override fun run() {
                        // Under the delayed-preload experiment, the delay comes from
                        // kdsPreloadDelayTimeMs. The value reported here is 2 + 100 = 102.
                        schedulePreload(2L)
                    }
                }, preloadDelayTime)
            }
        } else {
            track.setCacheState(0)
            // 记录 cacheReactInstance 的数量
            if (PreloadPerfTracker.isEnabled()) {
                // Records the cache size before getOrCreateInstance runs, so a newly created
                // instance is not counted.
                track.setInstanceCount(krnReactInstanceManager.instances.size)
            }
            // The lazy view manager flag is true for normal business bundles, or for every bundle
            // when the forcing experiment is on.
            reactInstance = krnReactInstanceManager.getOrCreateInstance(
                reactInstanceParams.instanceId,
                reactInstanceParams.bundleId,
                reactInstanceParams.jsExecutorConfig,
                track,
                track.loadType === LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE || isForcelazyViewManagerEnabled(),
                reportLoadMonitor
            )
            reactInstance?.instanceType = reactInstanceParams.instanceType
        }
        reactInstance?.catalystInstance?.setReportLoadMonitor(reportLoadMonitor)
        // Both branches are expected to produce an instance. The non-null assertion throws if
        // getOrCreateInstance returned null.
        track.setEngineStat(reactInstance!!.runtime.engineStat)
        track.setBundleStat(reactInstance.runtime.bundleStat)
        // Registers the track as a marker listener and attaches it to the runtime, so later load
        // stages are recorded against this request.
        ReactMarker.addDirectionalMarkerListener(track)
        reactInstance.runtime.attachTrack(track)
        reactInstance.runtime.metaDiskCache?.I(track)
        reportStatus("getReactInstance")
        return reactInstance
    }

    /**
     * 获取 jsFramework 对应的所有 KrnReactInstance
     */
    @Synchronized
    fun getInstances(jsFramework: JsFramework) = managers[jsFramework]?.instances ?: emptyList<KrnReactInstance>()


    /**
     * 检查 ReactInstance 绑定的 bundleMeta.versionCode 是否小于 LocalInfo 里的 versionCode。
     */
    private fun isBundleUpdated(reactInstance: KrnReactInstance): Boolean {
        // The core bundle never counts as updated. A missing bundle meta or a missing installed
        // record also gives false, so with checkBundleUpdate set, unused instances are kept.
        if (reactInstance.bundleId == "core") {
            logInstance(reactInstance.jsFramework, "bundle id is core")
            return false
        }
        val bundleMeta = reactInstance.bundleMeta
        if (bundleMeta == null) {
            logInstance(reactInstance.jsFramework, "bundle meta is null")
            return false
        }
        val bundleName = FrameworkBundleProvider.provider.bundleNameFor(reactInstance.jsFramework)
        val bundleRecord = Kop.instance.getLocalBundle(bundleName, reactInstance.bundleId)
        if (bundleRecord == null) {
            logInstance(reactInstance.jsFramework, "can't find installed bundle")
            return false
        }
        // An installed versionCode that is equal or lower means no update, for example 10 against
        // 10 gives false.
        if (bundleRecord.versionCode <= bundleMeta.versionCode) {
            return false
        }
        logInstance(reactInstance.jsFramework, "bundle has updated, " +
                "current: ${bundleRecord.versionCode}, instance: ${bundleMeta.versionCode}")
        return true
    }


    /**
     * 打印日志
     */
    @Synchronized
    private fun logInstance(framework: JsFramework, messageString: String?) {
        KrnLogger.logger.debug("[$framework] ==> $messageString")
    }

    companion object {

        const val LIMIT_LOW = 100
        const val LIMIT_HIGH = 200
    }

    @Synchronized
    fun preloadAll(scheduleStartTimeStamp: Long?) {
        // Preloads every framework that has a manager, all under the same schedule timestamp.
        managers.keys.forEach { preloadFramework(scheduleStartTimeStamp, it) }
    }

    /**
     * 预加载 ReactInstance
     */
    @Synchronized
    fun preloadFramework(scheduleStartTimeStamp: Long?, jsFramework: JsFramework) {
        // Either gate stops the preload before the cache manager is reached, and no status is
        // reported.
        if (KrnManager.get().isPreloadSkipped()) return
        if (!DebugSettings.get().isPreloadJsRuntimeEnabled) {
            return
        }

        managers[jsFramework]?.prepareReactInstance(scheduleStartTimeStamp)
        reportStatus("preload $jsFramework")
    }

    internal fun removeDevtoolsAgent(bundleId: String?) {
        KrnLog.info("KdsDevtools: removeDevtoolsAgentIfEnabled: $bundleId")
        // Returns early for a null bundle id or when the V8 inspector is off. The devtools manager
        // is reached by reflection, and the let skips removal if getInstance gives null.
        if (bundleId == null) return
        if (!DebugSettings.get().isV8InspectorEnabled) return
        Reflect.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance")?.let {
            Reflect.invokeMethod(it, "removeAgent", bundleId)
        }
    }

    /**
     * The callbacks stay registered on the given context for as long as that context keeps them.
     * Nothing in the shown code unregisters them.
     */
    init {
        // 响应系统内存回调，释放 ReactInstance 相关资源。
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {
            }

            // On low memory, every manager destroys its unused instances without any bundle check,
            // and PerfStats gets the TRIM_MEMORY_COMPLETE level.
            override fun onLowMemory() {
                KrnLog.info("[onLowMemory]try to clean on low memory")
                trimCaches()
                PerfStats.memory.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
                reportStatus("onLowMemory")
            }

            override fun onTrimMemory(level: Int) {
                // Only the COMPLETE and RUNNING_CRITICAL levels reach the instances. PerfStats is
                // told about every level.
                if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                    || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                    dispatchTrimMemory(level)
                }
                PerfStats.memory.onTrimMemory(level)
            }
        })
    }

    /**
     * ReactInstance 被销毁后，从缓存中移除。
     */
    @Synchronized
    fun onInstanceDestroyed(reactInstance: KrnReactInstance) {
        logInstance(reactInstance.jsFramework, "try destroyedInstance, KrnReactInstance=$reactInstance")
        managers[reactInstance.jsFramework]?.removeInstance(reactInstance)
    }

    @Synchronized
    fun onCatalystDestroyed(instanceKey: Int) {
        // Each manager is searched, and the instance whose runtime hashCode equals instanceKey is
        // removed.
        for (entry in managers) {
            logInstance(entry.key, "try to clean when catalyst is destroyed, instanceKey=$instanceKey")
            destroyCatalyst(entry.value, instanceKey)
        }
    }

    private fun destroyCatalyst(manager: KrnInstanceCacheManager, instanceKey: Int) {
        // find returns the first match only, and status is reported only when a match was removed.
        manager.instances.find { it.runtime.hashCode() == instanceKey }?.let {
            manager.removeInstance(it)
            reportStatus("destroyCatalyst")
        }
    }

    @Synchronized
    private fun reportStatus(action: String) {
        // 上报当前所有 ReactInstance 的状态
        PreloadReporter.instance.report(managers.values.map { it.instances }.flatten(), action)
    }

    @Synchronized
    private fun dispatchTrimMemory(level: Int) {
        for (entry in managers) {
            entry.value.instances.forEach { it.onTrimMemory(level) }
        }
    }

    @Synchronized
    internal fun trimCaches() {
        for (entry in managers) {
            // Passing true destroys unused instances in the same way as exiting a page with no
            // bundle-update check.
            entry.value.destroyUnusedInstances(true)
        }
    }

    @Synchronized
    fun schedulePreload(preloadDelayInMs: Long) {
        // The timestamp is taken when the preload is scheduled, before Async runs the task, so the
        // reporter sees the time from scheduling onward.
        val scheduleStartTimeStamp = System.currentTimeMillis()
        Async.execute(object : Runnable {
            override fun run() {
                KrnLog.info("[perfOpt]tryAyncPreload-Async.execute")
                PreloadPerfTracker.reportPreload(preloadDelayInMs + 100, scheduleStartTimeStamp)
                preloadAll(scheduleStartTimeStamp)
            }
        })
    }
}
