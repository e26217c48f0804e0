/*
 * Keeps a list of React Native engine instances for one JS framework and decides which engine to
 * hand out, create, warm up or destroy. getCandidateInstance tries three sources in order: an
 * engine shared under the requested instance id, then a preloaded engine whose bundle version
 * matches the local bundle, then the best "core" base engine. getOrCreateInstance builds a new
 * engine, gives it a shared-runtime group id from an LRU queue, attaches a ReactInstanceListener
 * and caches it. prepareReactInstance warms up "core" engines with V8_LITE and/or V8_JIT
 * executors; once a warmed engine's context is ready, V8_LITE-style core engines are removed if a
 * V8 one is ready. Public methods lock on the manager, and removal drops an instance from the list
 * before it is destroyed, either at once or on a later idle pass.
 */
package com.kuaishou.krn.instance.cache

import android.os.Looper
import android.widget.Toast
import androidx.annotation.UiThread
import bundle.FrameworkBundleProvider
import bundle.KrnBundleResolver
import app.krn.bundle.BundleMeta
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactInstanceManager.ReactInstanceEventListener
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.ReactContext
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.experiment.getKrnRemoveV8LiteDelayNum
import com.kuaishou.krn.experiment.getMaxSharedRuntimeNum
import com.kuaishou.krn.experiment.getSharedRuntimeBundleGroups
import com.kuaishou.krn.experiment.isKrnEnableAsyncRemoveV8Lite
import com.kuaishou.krn.experiment.isNeedBlockBeforePrepareV8
import com.kuaishou.krn.experiment.isPreloadByRemoveV8LiteOptEnabled
import com.kuaishou.krn.experiment.isReusePreloadInstance
import com.kuaishou.krn.experiment.isSharedRuntimeBundleGroupEnabled
import com.kuaishou.krn.instance.BaseJsExecutorType
import com.kuaishou.krn.instance.JsExecutorConfig
import com.kuaishou.krn.instance.JsFramework
import com.kuaishou.krn.instance.KrnReactInstance
import com.kuaishou.krn.instance.KrnReactInstanceState
import com.kuaishou.krn.instance.KrnShareEngineUtils
import com.kuaishou.krn.instance.createInstance
import com.kuaishou.krn.instance.destroyInstance
import com.kuaishou.krn.instance.initInstance
import com.kuaishou.krn.instance.isInUse
import com.kuaishou.krn.instance.isUnused
import com.kuaishou.krn.model.LoadingStateTrack
import com.kwai.async.Async
import com.kwai.kop.Kop
import debug.DebugSettings
import krn.reactinstance.ReactInstanceParams
import app.jsengine.prepare.JsLibraryPreparer
import app.krn2.KrnLogger
import logging.FrameworkLogger
import preloader.ReactPreloader
import app.util8.ThreadUtils2
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * maxReadyInstanceCount caps how many "core" engines prepareReactInstance warms up, and
 * maxUnusedDirtyInstanceCount caps how many unused engines destroyUnusedInstances keeps.
 */
class KrnInstanceCacheManager(
    private val maxReadyInstanceCount: Int,
    private val maxUnusedDirtyInstanceCount: Int,
    private val mJsFramework: JsFramework
) {

    /**
     * Writes happen under the manager's lock, but the finders below iterate without it;
     * CopyOnWriteArrayList iterators work on a snapshot and never throw
     * ConcurrentModificationException.
     */
    private val instances = CopyOnWriteArrayList<KrnReactInstance>()

    /**
     * Group ids currently handed out, oldest first; it grows until it holds getMaxSharedRuntimeNum
     * ids and then rotates, with pop taking the head and offer appending to the tail.
     */
    private  val mLRUGroupId = LinkedList<Int>()

    private fun logDebug(message: String) {
        FrameworkLogger.log(mJsFramework, message)
    }

    /**
     * Posts one log line to the JS queue thread and one to the native-modules queue thread, so
     * each line is written from that thread; the catalyst hash code keys the lines to one engine,
     * and the method does nothing without a catalyst instance.
     */
    private fun logQueueThreads(reactInstanceManager: ReactInstanceManager?, reactContext: ReactContext) {
        if (!reactContext.hasCatalystInstance()) {
            return
        }
        val catalystInstance = reactContext.catalystInstance ?: return
        val queueConfiguration = catalystInstance.reactQueueConfiguration ?: return
        queueConfiguration.getJSQueueThread()?.runOnQueue {
            logDebug("jsQueueThread, reactInstance=$reactInstanceManager, " +
                    "instanceKey=${catalystInstance.hashCode()}")
        }
        queueConfiguration.nativeModulesQueueThread?.runOnQueue {
            logDebug("nativeModulesQueueThread, reactInstance=$reactInstanceManager, " +
                    "instanceKey=${catalystInstance.hashCode()}")
        }
    }

    /**
     * One listener is attached to each engine built by getOrCreateInstance; it finishes setup when
     * the context is initialized and tells the preload manager when the context is destroyed.
     */
    internal class ReactInstanceListener(
        private val instance: KrnReactInstance,
        private val cacheManager: KrnInstanceCacheManager,
        private val bundleId: String,
        private val shouldReportLoadMonitor: Boolean
    ) : ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext?) {
            // Only the "core" bundle of the REACT framework notifies the preloader; other bundles
            // and frameworks skip it.
            if ("core" == bundleId && cacheManager.mJsFramework == JsFramework.REACT) {
                ReactPreloader.onCoreInstanceInitialized()
            }
            // The engine is marked ready and initialized before the queue logging and the
            // load-monitor switch, which both need the context and are skipped when it is null.
            instance.markReady()
            initInstance(instance)
            // 设置loadMonitor上报开关
            context?.let {
                cacheManager.logQueueThreads(instance.reactInstanceManager, it)
                it.catalystInstance?.setReportLoadMonitor(shouldReportLoadMonitor)
            }
        }

        override fun onReactContextDestroyed(
                reactContext: ReactContext,
                catalystInstance: CatalystInstance?
        ) {
            // The listener unregisters itself before the isDestroyed check, so it is removed even
            // when the notification below is skipped.
            instance.reactInstanceManager.removeReactInstanceEventListener(this)
            if (KrnManager.get().isDestroyed) {
               return
            }
            // The preload manager is told on a posted task rather than inline, using the engine
            // manager's hash code as the key.
            ThreadUtils2.post {
                KrnInternalManager.preloadManager.onInstanceDestroyed(instance.reactInstanceManager.hashCode())
            }
        }

    }

    /** 采用IdleDestroy,在空闲时间销毁实例 */
    private class IdleDestroyTask(private val instance: KrnReactInstance) :
        Runnable {
        /**
         * Registers an idle handler on the looper of the thread running this task; returning false
         * drops the handler after one call, so destroyInstance runs once, at the next idle moment.
         */
        override fun run() {
            Looper.myQueue().addIdleHandler {
                destroyInstance(instance)
                false
            }
        }
    }
    /** 引擎销毁提示 */
    private class EngineDestroyToast(private val instance: KrnReactInstance) :
        Runnable {
        override fun run() {
            // Shows the bundle id and the instance hash code as the engine id; it is only
            // scheduled by showDestroyToast when the debug setting is on.
            Toast.makeText(KrnInternalManager.context,
                "bundleId: "+instance.bundleId + ";engineId: " + instance.hashCode(), Toast.LENGTH_SHORT).show()
        }

    }
    /** 移除V8_Lite */
    @Synchronized
    private fun removeV8LiteInstances() {
        // Among READY core engines, those whose executor type is V8 or NEW_V8 go in one group and
        // every other engine goes in the second group, including those with a null catalyst or
        // executor. If the first group is non-empty, every engine in the second group is removed
        // with delay. Example: READY core engines of types V8, a lite type and null give one V8
        // engine, so the other two are removed.
        logDebug("try to remove V8_Lite")
        val readyCoreInstances = instances.filter {
            it.bundleId == "core" &&
                    it.state == KrnReactInstanceState.READY
        }
        val v8Group = ArrayList<KrnReactInstance>(2)
        val v8LibGroup = ArrayList<KrnReactInstance>(2)

        readyCoreInstances.forEach {
            when (it.catalystInstance?.jsExecutor?.type) {
                JavaScriptExecutor.Type.V8, JavaScriptExecutor.Type.NEW_V8 -> v8Group.add(it)
                else -> v8LibGroup.add(it)
            }
        }
        // v8_jit is already have and remove v8_lite
        if (v8Group.size >= 1) {
            logDebug("try to remove V8_Lite and v8_jit count >= 1")
            v8LibGroup.forEach {
                logDebug("start removeV8Lite")
                removeInstance(it, true)
            }
        }
    }

    /** 移除实例 */
    fun removeInstance(reactInstance: KrnReactInstance, delay: Boolean = false) {
        // The instance leaves the list before it is destroyed, so no finder can hand it out while
        // a delayed destroy is pending. With delay, destruction waits getKrnRemoveV8LiteDelayNum
        // and then the next idle moment; the lock is the same monitor the @Synchronized methods
        // use.
        synchronized(this) {
            logDebug("remove instance: $reactInstance")
            showDestroyToast(reactInstance)
            instances.remove(reactInstance)
            if (delay) {
                ThreadUtils2.postDelayed(IdleDestroyTask(reactInstance), getKrnRemoveV8LiteDelayNum())
            } else {
                destroyInstance(reactInstance)
            }
        }
    }

    /** 显示销毁提示 */
    private fun showDestroyToast(instance: KrnReactInstance) {
        if (DebugSettings.get().isKrnEngineDestroyToastShow()) {
            ThreadUtils2.post(EngineDestroyToast(instance))
        }
    }

    /** 将预热引擎添加到集合中去 */
    private fun cacheInstance(instance: KrnReactInstance) {
        // The contains check keeps the list free of duplicates; isFirstRun lives in the companion,
        // so it turns false for every manager once any manager caches its first instance.
        if (!instances.contains(instance)) {
            instances.add(instance)
            logDebug("add react instance to cache: $instance")
        }
        if (isFirstRun) {
            isFirstRun = false
        }
    }

    /* ============================= 找可用实例 ==============================*/

    /**
     * 先找是否有存在的可分享引擎
     */
    private fun shareEngineInstance(params: ReactInstanceParams, meta: BundleMeta?) : KrnReactInstance? {
        // Sharing needs canShareEngine to pass, a non-destroyed engine under the instance id and,
        // unless bundle caching is on, a matching bundle version. A null meta counts as a match.
        if (!KrnShareEngineUtils.canShareEngine(params, meta)) {
            return null
        }
        logDebug("try to share engine")
        val shareInstance = findAvailableInstanceById(params.instanceId)
        if (shareInstance == null || shareInstance.isDestroyed) {
            return null
        }
        if (!params.enableBundleCache && !isBundleVersionMatch(meta, shareInstance)) {
            logDebug("check bundle version failed, current:${meta?.versionCode}, instance:${shareInstance.bundleMeta?.versionCode}")
            return null
        }
        logDebug("found the share engine instance: $shareInstance")
        return shareInstance
    }

    /** 获取找到可用的实例 */
    private fun findAvailableInstanceById(instanceId: String) : KrnReactInstance? {
        // Picks the highest bundle versionCode, where a missing meta counts as 0, and breaks ties
        // by the state declared later in KrnReactInstanceState. Example: version 3 READY and
        // version 5 DIRTY give the version 5 engine, whatever their states.
        return instances.filter {
            it.bundleId == instanceId && it.state != KrnReactInstanceState.ERROR
        }.maxWithOrNull(compareBy(
            { it.bundleMeta?.versionCode ?: 0 }, { it.state }
        ))
    }

    /**
     * 找一个准备好的预热的基础引擎
     */
    private fun findBestCoreInstance(): KrnReactInstance? =
        instances
            .filter{
                // ERROR engines are skipped, and among the rest the state declared later in the
                // enum wins; maxByOrNull keeps the first engine among equals.
                it.bundleId == "core" && it.state != KrnReactInstanceState.ERROR
            }
            .maxByOrNull{ it.state }


    /**
     * Only engines that already carry a bundleMeta qualify, so the caller always gets a non-null
     * meta from a match.
     */
    private fun findInstanceByBundle(bundleId: String) =
        instances.firstOrNull { it.bundleId == bundleId && it.bundleMeta != null }

    /** 从缓存的实例中获取bundle缓存 */
    private fun getCachedBundleInfo(instanceId: String, enableBundleCache: Boolean): BundleMeta? {
        // Callers pass the instance id, and it is matched against each engine's bundleId.
        if (!enableBundleCache) {
            logDebug("bundle cache is disabled")
            return null
        }
        val instance = findInstanceByBundle(instanceId)
        if (instance == null) {
            logDebug("did not found instance in stack")
            return null
        }
        logDebug("found bundle cache: ${instance.bundleMeta}")
        return instance.bundleMeta
    }

    /** 计算share引擎的id */
    private fun allocateGroupId(bundleId :String) : Int {
        // 判断共享引擎是否开启
        if (getSharedRuntimeBundleGroups().isEmpty() || !isSharedRuntimeBundleGroupEnabled() || getMaxSharedRuntimeNum() == 0) {
            // Returns group 0 when no bundle groups are configured, the switch is off or the
            // maximum is 0, and the LRU queue is left untouched.
            return 0
        }
        // 控制槽位数量
        val size = mLRUGroupId.size
        // 计算groupId
        val groupId: Int = if (size < getMaxSharedRuntimeNum()) {
            // New ids come from the companion counter, which starts at 2 and is shared by all
            // managers. Example with a maximum of 2: the calls return 2, then 3, then 2 again (the
            // queue goes from [2,3] to [3,2]), then 3.
            nextGroupId++
        } else {
            mLRUGroupId.pop()
        }
        // 存储槽位
        mLRUGroupId.offer(groupId)
        KrnLogger.info("findGroupId $bundleId $groupId")

        return groupId
    }

    /** 寻找Dirty实例 */
    fun findDirtyInstances(includeActive: Boolean) = instances.filter {
        // An engine counts as dirty if isInUse holds, or, when includeActive is true, if isUnused
        // holds as well.
        isInUse(it) || (includeActive && isUnused(it))

    }

    /** 找出多余的未使用实例 */
    fun findExcessUnusedInstances(): List<KrnReactInstance> {
        // When the whole list is within the limit, the unused subset cannot exceed it either, so
        // the filter is skipped.
        if (instances.size <= maxUnusedDirtyInstanceCount) {
            return emptyList()
        }
        val unusedInstances = instances.filter { isUnused(it) }
        logDebug("found ${unusedInstances.size} unused react instance. (maxUnusedDirtyInstanceCount=$maxUnusedDirtyInstanceCount)")
        if (unusedInstances.size <= maxUnusedDirtyInstanceCount) {
            return emptyList()
        }
        val sortedInstances = unusedInstances.sortedWith(InstancePriorityComparator())
        // Sorted ascending by lastUsedTime, so this returns the least recently used entries.
        // Example: limit 2 and 5 unused instances returns the first 3 of the sorted list.
        return sortedInstances.take(unusedInstances.size - maxUnusedDirtyInstanceCount)
    }

    /** 寻找预热的实例 */
    private fun findPreloadedInstance(params: ReactInstanceParams, meta: BundleMeta?): KrnReactInstance? {
        // Preloaded engines are reused only when the experiment switch allows it.
        if (!isReusePreloadInstance()) {
            logDebug("preload is disabled")
            return null
        }
        // The first engine that was preloaded for the same bundleId matches, except that in debug
        // mode CODE_CACHE engines are passed over.
        val instance = instances.firstOrNull {
            // 1.预加载过 2.类型相同 3.如果是debug模式 类型为debug|JIT 对应的
            it.isPreloaded && it.bundleId == params.bundleId && !(KrnInternalManager.config.isDebugEnabled
                    && it.instanceType == KrnReactInstance.InstanceType.CODE_CACHE)
        }
        // The instance id is set as soon as a candidate is found, before the meta and version
        // checks, so a rejected candidate keeps the new id.
        instance?.setInstanceId(params.instanceId)
        val preloadBundle = instance?.bundleMeta
        if (instance == null || preloadBundle == null) {
            logDebug("preload bundle is null")
            return null
        }
        // check versionCode
        if (!isMinBundleVersionMet(params, preloadBundle)) {
            logDebug("check min bundle version failed, $preloadBundle")
            return null
        }
        // A null local meta rejects the engine, because only an equal versionCode allows reuse.
        if (meta != null && preloadBundle.versionCode == meta.versionCode) {
            return instance
        } else {
            logDebug("versionCode is different, preload:${preloadBundle.versionCode}, " +
                    "current:$meta")
            return null
        }
    }

    /** 找准备好的实例 */
    private fun findReadyInstance(params: ReactInstanceParams, meta: BundleMeta?): KrnReactInstance? {
        // Preloaded engines come first; a core engine is only used when no preloaded engine passes
        // its checks.
        val preloadedInstance = findPreloadedInstance(params, meta)
        if (preloadedInstance != null ) {
            logDebug("found the preloaded react instance: ${params.instanceId}, $preloadedInstance")
            return preloadedInstance

        }
        // 没有预热的引擎,则找到基础的引擎
        val reactInstance = findBestCoreInstance() ?: return null
        // A PRELOAD_BUSINESS request takes only a READY core engine, while other types accept any
        // non-ERROR core engine that findBestCoreInstance returns.
        if (params.instanceType == KrnReactInstance.InstanceType.PRELOAD_BUSINESS &&
            reactInstance.state != KrnReactInstanceState.READY) {
            return null
        }
        logDebug("found the ready react instance: $reactInstance")
        // set bundle cache
        val cachedBundle = getCachedBundleInfo(params.instanceId, params.enableBundleCache)
        // The bundle meta of another cached engine with this instance id is copied onto the core
        // engine, so its bundle can be reused; with caching off, the meta is left as it was.
        if (cachedBundle != null) {
            reactInstance.bundleMeta = cachedBundle
        }
        return reactInstance
    }

        /* ======================================== 校验条件  ==============================*/

    private fun isBundleVersionMatch(meta: BundleMeta?, instance: KrnReactInstance) : Boolean {
        // A null meta means the cached bundle will be used, so any engine passes; an engine
        // without its own meta always fails.
        if (meta == null) {
            // use bundle in cache
            return true
        }
        // 如果 版本不相等 则不拿这个引擎
        val instanceBundle = instance.bundleMeta ?: return false
        return meta.versionCode == instanceBundle.versionCode
    }

    /**
     * A null meta fails; otherwise the version must be at least the minimum, for example
     * versionCode 10 passes minBundleVersion 10.
     */
    private fun isMinBundleVersionMet(params: ReactInstanceParams, meta: BundleMeta?) =
        meta != null && meta.versionCode >= params.minBundleVersion

    /**
     * Orders by lastUsedTime ascending, so the least recently used engines come first.
     */
    private class InstancePriorityComparator : Comparator<KrnReactInstance> {
        override fun compare(o1: KrnReactInstance, o2: KrnReactInstance) =
            compareValues(o1.lastUsedTime, o2.lastUsedTime)
    }

    /*============================================对外API==================================================*/
    /** 销毁 dirty 实例，非强制销毁时同时销毁多余的未使用实例 */
    fun destroyUnusedInstances(destroyUsedInstances: Boolean) = synchronized(this) {
        // The HashSet removes engines found by both searches, so none is removed twice;
        // removeInstance takes the same lock again, which a reentrant monitor allows.
        val dirtyInstances = HashSet<KrnReactInstance>()
        dirtyInstances.addAll(findDirtyInstances(destroyUsedInstances))
        if (!destroyUsedInstances) {
            dirtyInstances.addAll(findExcessUnusedInstances())
        }
        dirtyInstances.forEach {
            removeInstance(it)
        }

    }


    @UiThread
    @Synchronized
    fun getOrCreateInstance(
        instanceId: String,
        bundleId: String,
        config: JsExecutorConfig,
        track: LoadingStateTrack?,
        preload: Boolean,
        shouldReportLoadMonitor: Boolean
    ): KrnReactInstance {
        // In dev mode with engine sharing forced on or enabled, an existing READY or DIRTY engine
        // with this bundleId is returned as is, with no new group id, listener or debug host.
        logDebug("create a new react instance for: $instanceId")

        if (KrnInternalManager.isDevMode(bundleId, null) && (DebugSettings.get().isForceShareEngineEnabled()
                        || KrnManager.get().initParams.isShareEngineEnabled)
        ) {
            val cachedInstance = instances.firstOrNull {
                it.bundleId == instanceId && (it.state == KrnReactInstanceState.READY ||
                        it.state == KrnReactInstanceState.DIRTY)
            }
            if (cachedInstance != null) {
                // find the cache instance
                logDebug("find a cache react instance for: $instanceId")
                return cachedInstance
            }
        }

        // Every newly created engine takes a group id, which may reuse the oldest slot when the
        // slots are full.
        val groupId = allocateGroupId(instanceId)
        val newInstance = createInstance(mJsFramework, instanceId, bundleId, track, preload, config, groupId)
        newInstance.reactInstanceManager.addReactInstanceEventListener(ReactInstanceListener(
                newInstance, this, bundleId, shouldReportLoadMonitor))
        // set custom debug host
        if (KrnInternalManager.isDevMode(bundleId, null) && DebugSettings.get()
                        .isMultiBundlesDevDebugEnabled()
        ) {
            // debug host:port
            val debugBundles = DebugSettings.get().getMultiBundlesDevDebugBundles()
            // The first configured debug bundle with the same bundleId sets the host:port; when
            // none is configured the default host is kept.
            val host = debugBundles.firstOrNull { it.bundleId == bundleId }
            if (host != null) {
                newInstance.reactInstanceManager.V().setCustomDebugHost("${host.host}:${host.port}")
            }
        }
        // cache for the created instance
        cacheInstance(newInstance)
        return newInstance
    }

    /**
     * Hands out the backing list itself; its iterators see a snapshot taken when iteration starts.
     */
    @Synchronized
    fun getInstances(): List<KrnReactInstance> = instances

    @Synchronized
    fun getCandidateInstance(params: ReactInstanceParams): KrnReactInstance? {
        logDebug("getCandidate: $params")
        // With the debug-release-bundle setting on, no cached engine is offered, so callers build
        // a new one.
        if (DebugSettings.get().isDebugReleaseBundleEnabled()) {
            return null
        }
        // The local bundle for this framework and bundle id becomes the meta that every version
        // check below compares against; with no local bundle it is null.
        val frameworkId = FrameworkBundleProvider.getFrameworkId(params.jsFramework)
        val localBundle = Kop.getLocalBundle(frameworkId, params.bundleId)
        // local bundle
        val meta = localBundle?.let { KrnBundleResolver.toBundleMeta(it) }
        val reactInstance = shareEngineInstance(params, meta) ?: findReadyInstance(params, meta)
        // Whichever engine is chosen takes the requested instance id and loses its preload flag,
        // so findPreloadedInstance will not pick it again.
        reactInstance?.apply {
            setInstanceId(params.instanceId)
            setPreloadFlag(false)
        }
        return reactInstance
    }

    @Synchronized
    private fun warmUpCoreInstance(startTs: Long?, config: JsExecutorConfig, shouldTryAsyncPreload: Boolean) {
        // A loading track is created only when a start time is given, and it is tagged with the
        // framework's bundle id.
        val trackRecord = startTs?.let {
            LoadingStateTrack(LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE).apply {
                setStartTime(it)
                setBundleId(mJsFramework.getBundleId())
            }
        }

        // Core engines are created with preload off and load-monitor reporting off.
        val coreInstance = getOrCreateInstance("core",
            "core", config, trackRecord, false, false)
        if (shouldTryAsyncPreload) {
            // This one-shot listener unregisters itself on the first context initialization, so
            // the preload and the V8_LITE removal run once per warmed engine.
            coreInstance.reactInstanceManager.addReactInstanceEventListener(object : ReactInstanceEventListener{
                override fun onReactContextInitialized(context: ReactContext?) {
                    coreInstance.reactInstanceManager.removeReactInstanceEventListener(this)
                    if (isPreloadByRemoveV8LiteOptEnabled()) {
                        // 优化1:去掉v8-Lite后,尝试异步预加载
                        if (countV8Instances() < maxReadyInstanceCount) {
                            KrnLogger.info("[perfOpt] tryAyncPreload-Async.execute by removeV8LiteInstance")
                            ThreadUtils2.post {
                                KrnInternalManager.preloadManager.tryAsyncPreload(4L)
                            }
                        }
                    }

                    // removeV8LiteInstances is @Synchronized, so when it runs through
                    // Async.execute it waits for the manager's lock instead of running inside this
                    // callback.
                    if (isKrnEnableAsyncRemoveV8Lite()) {
                        Async.execute {
                            removeV8LiteInstances()
                        }
                    } else {
                        removeV8LiteInstances()
                    }

                }

            })
        }
        // Records on the track whether the async-preload listener was attached.
        trackRecord?.setAsyncPreloadFlag(if (shouldTryAsyncPreload) 1 else 0)
    }

    @Synchronized
    fun prepareReactInstance(startTime: Long?) {
        logDebug("try to prepare react instance")
        // The limit counts every core engine, whatever its state.
        val coreInstanceCount = countCoreInstances()
        if (coreInstanceCount >= maxReadyInstanceCount) {
            logDebug("ready instance's count is $coreInstanceCount, " +
                    "not less than $maxReadyInstanceCount")
            return
        }
        // The V8 library is treated as not ready only when its config is enabled and its state is
        // not ready.
        val v8LibraryNotReady = KrnInternalManager.config.v8LibraryConfig.isEnabled() &&
                !KrnInternalManager.config.v8LibraryState.isReady
        // v8Library is not Ready, try to preload V8_LITE
        if (v8LibraryNotReady) {
            logDebug("v8Library is not Ready and start prepare V8_LITE")
            warmUpCoreInstance(startTime, JsExecutorConfig(BaseJsExecutorType.Type.V8_LITE, false), true)
            // In blocking mode, V8_JIT is warmed only after prepareAsync succeeds; a failure is
            // only logged, and the return skips the synchronous V8_JIT warm-up.
            if (isNeedBlockBeforePrepareV8()) {
                logDebug("needBlockBeforePrepareV8 is true and start prepare v8Library")
                // needBlockBeforePrepareV8 is true , so start prepare V8_JIT after the v8Library is prepared
                try {
                    JsLibraryPreparer.prepareAsync(LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE)
                            .subscribe({
                                logDebug("prepare v8Library end and start prepare V8_JIT")
                                warmUpCoreInstance(startTime, JsExecutorConfig(BaseJsExecutorType.Type.V8_JIT, false), true)

                            }, {
                                logDebug("needBlockBeforePrepareV8 is true and prepare v8Library end")
                            })

                } catch (throwable: Throwable) {
                    logDebug("needBlockBeforePrepareV8 is true and prepare v8Library failed")
                }

                return
            }
            // needBlockBeforePrepareV8 is false, continue prepare JIT after V8_LITE prepare
        }

        // The limit is checked only once, so with one core engine, a limit of 2 and the library
        // not ready in non-blocking mode, both V8_LITE and V8_JIT engines are still created.
        // shouldTryAsyncPreload equals v8LibraryNotReady, so the V8_LITE removal hook is attached
        // only when a lite engine may exist.
        logDebug("v8Library is Ready and start prepare V8_JIT")
        // start prepare V8_JIT
        warmUpCoreInstance(startTime, JsExecutorConfig(BaseJsExecutorType.Type.V8_JIT, false), v8LibraryNotReady)
    }

    @Synchronized
    fun countCoreInstances() = instances.count { it.bundleId == "core" }

    /** 当前V8引擎实例数 */
    @Synchronized
    private fun countV8Instances() = instances.count {
        // Only executor type V8 is counted here, while removeV8LiteInstances also treats NEW_V8 as
        // a V8 engine.
        it.bundleId == "core" &&
                // 引擎执行器为V8
                 it.catalystInstance?.jsExecutor?.type == JavaScriptExecutor.Type.V8
    }

    /**
     * Both fields are process-wide and shared by every manager instance.
     */
    companion object {
        private var nextGroupId = 2
        var isFirstRun = true
            private set
    }


}
