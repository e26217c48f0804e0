/*
 * Wraps the script-engine container for an activity and view group, and runs a static pipeline
 * that fetches bundle info, compiles bundles once the native engine is ready, and may download
 * newer remote bundles. At construction an instance fills its session with the business name and
 * engine type. Callers can wait for the engine to load, with a timeout, through
 * registerTKInitListener. Static compile requests flow through asyncCompileBundle or
 * asyncCompileBundleList, then compileOrPreload, preloadBundle, fetchBundleInfo and
 * asyncCompileInner. asyncCompileInner compiles, queues or reports an error depending on the
 * loader's async-done and loaded flags. The pending queue, flushing flag, per-bundle request times
 * and preload timing map are companion state shared by every caller in the process.
 */
package com.kuaishou.commercial.tach.container

import bridge.BridgeEvent
import aa0.BundleCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import zalnedex.log.ZalnedexLog
import app.diagnostics.ContainerExtension
import devtools.tach.DevToolsHandler
import com.kuaishou.tachikoma.api.TachikomaApi
import com.kuaishou.tachikoma.api.container.TKContainer
import com.kuaishou.tachikoma.api.container.api.ITKInitListener
import com.velbeno.retrofit.utils.KwaiSchedulers
import app.report.Reporter2
import app.util3.FeatureSwitch
import zalnedex.host.ResultCallback
import bundle.OfficialPresenter
import imageload.ZalnedexLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import app.zalnedex.container.DebugBundleManager
import app.zalnedex.container.IllegalUiActionDetector
import app.perf.LongTriple
import app.perf.TKSession
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The constructor is private, so instances come only from ContainerHolder, which supplies a new
 * TKSession backed by a new Reporter2.
 */
class KwaiTKContainer private constructor(
    activity: Activity?,
    viewGroup: ViewGroup?,
    bundleId: String,
    businessName: String,
    tkSession: TKSession
) : TKContainer(activity, viewGroup, bundleId, businessName, tkSession)  {

    init {
        // Engine initialisation is requested before the session is filled, so creating any
        // container starts the engine.
        prepareRuntime()
        tkSession.setBusinessName(businessName)
        tkSession.setSdkVersion("0.9.136.1-beta-remove_crash_monitor-8842434fc")
        tkSession.setEngineVersion(ZalnedexLoader.getV8Type())
        tkSession.setExtraInfo("")
        setContainerExtension(ContainerExtension())
        setDebugBundleManager(DevToolsHandler())
    }

    /**
     * Init counts as failed only after asynchronous loading has finished without the engine being
     * loaded; while loading is still running this returns false.
     */
    override fun isInitFailed(): Boolean {
        return ZalnedexLoader.getAsyncDone() && !ZalnedexLoader.isLoaded()
    }

    class ContainerHolder(
        activity: Activity?,
        viewGroup: ViewGroup?,
        bundleId: String,
        businessName: String
    ) {
        val container: KwaiTKContainer = KwaiTKContainer(activity, viewGroup, bundleId, businessName, TKSession(Reporter2()))
    }

    /**
     * Returns the polling Disposable only while the wait is still pending; every path that reports
     * to the listener synchronously returns null. Example: with timeoutMillis 3000 and loading
     * unfinished, the engine is polled every 10 ms; a load at 200 ms yields onTKInitSuccess, while
     * no load by 3000 ms ends in a TimeoutException handled by onV8LoadFailure.
     */
    override fun registerTKInitListener(timeoutMillis: Long, listener: ITKInitListener?): Disposable? {
        if (!ZalnedexLoader.getAsyncDone() && timeoutMillis > 0L) {
            ZalnedexLog.info("Container", LOG_TAG, "registerTKInitListener: $timeoutMillis, bundleId: ${getBundleId()}, businessName: $mBusinessName")
            val enabled = isFeatureEnabled()
            // The holder lets the success handler dispose the very subscription that delivered the
            // value, since that Disposable exists only after subscribe returns.
            val ref = Ref.ObjectRef<Disposable?>()

            // Emits once the engine has loaded; the timeout sits upstream of observeOn. With the
            // switch off, results arrive on the main scheduler; with it on, no observeOn is applied.
            val observable = Observable.interval(10L, TimeUnit.MILLISECONDS).filter { ZalnedexLoader.isLoaded() }
                .map { true }.take(1).timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            (if (!enabled) observable.observeOn(KwaiSchedulers.MAIN) else observable).subscribe({ success ->
                onV8LoadSuccess(ref, listener, success)
            }, { throwable ->
                onV8LoadFailure(listener, throwable)
            }).also {
                ref.element = it
            }

            // Re-checks after subscribing in case the engine finished loading in between; the poll
            // is then disposed and success is reported here, with null returned.
            return if (ZalnedexLoader.isLoaded()) {
                val disposable = ref.element;
                if (disposable == null) null else {
                    disposable.dispose();
                    null
                }
                listener?.onTKInitSuccess();
                null
            } else {
                ref.element
            }
        } else {
            // Reached when loading is already done or timeoutMillis is 0 or less. That includes
            // loading still running with a non-positive timeout, which reports failure code 2001
            // straight away.
            if (ZalnedexLoader.isLoaded()) {
                listener?.onTKInitSuccess();
            } else {
                listener?.onTKInitFailed(2001, Throwable("load V8 failed"))
            }
            return null
        }
    }

    /**
     * Holds one compile request while it waits in pendingRequests for the engine.
     */
    class BundleRequest(
        var tkBundleInfo: BridgeEvent,
        var preload: Boolean,
        var callback: BundleCallback?
    )

    companion object {
        const val MODULE_NAME = "zalnedex"
        const val LOG_TAG = "KwaiTKContainer"

        /**
         * Minimum gap between remote fetches of one bundle, compared with elapsedRealtime
         * differences: 1,800,000 ms is 30 minutes.
         */
        private val requestInterval: Long by lazy { 1800000L }

        /**
         * Only ids listed here pass isInRemoteBundleList; an empty array lets none through.
         */
        private val remoteBundleList: Array<String> by lazy { emptyArray<String>() }

        /**
         * Copy-on-write, so iterating the queue while another thread adds to it does not throw; an
         * iterator sees the list as it was when created.
         */
        private var pendingRequests = CopyOnWriteArrayList<BundleRequest>()
        /**
         * Last remote-fetch time per bundle id, in elapsedRealtime milliseconds.
         */
        private var requestTimes: MutableMap<String, Long> = HashMap()
        private var flushing = false

        private fun prepareRuntime() {
            ZalnedexLoader.ensureEngineInit()
        }

        /**
         * A null minBundleVersion is passed on and becomes -1 when the bundle info is loaded.
         * syncInitKDSNative runs after the compile has been started, whatever its outcome.
         */
        fun asyncCompileBundle(
            bundleId: String,
            minBundleVersion: Int?,
            preload: Boolean,
            callback: BundleCallback?
        ) {
            ZalnedexLog.info("Container", LOG_TAG, "asyncCompileBundle: $bundleId, minBundleVersion: $minBundleVersion")
            prepareRuntime()
            compileOrPreload(bundleId, minBundleVersion, preload, callback)

            ZalnedexLoader.syncInitKDSNative()
        }

        fun asyncCompileBundleList(
            bundleIdList: List<String>,
            preload: Boolean,
            callback: BundleCallback?
        ) {
            ZalnedexLog.info("Container", LOG_TAG, "asyncCompileBundleList")
            prepareRuntime()

            // An empty list returns before syncInitKDSNative, so that call is skipped too.
            if (bundleIdList.isEmpty()) {
                return
            }

            for (bundleId in bundleIdList) {
                // Each id is requested with minimum version -1. The wrapper overrides only
                // onSuccess and onError, so the caller's onStatus is never called from here.
                compileOrPreload(bundleId, -1, preload, object : BundleCallback {
                    override fun onSuccess(tkBundleInfo: BridgeEvent) {
                        callback?.onSuccess(tkBundleInfo)
                    }

                    override fun onError(bundleInfo: BridgeEvent?, e: Throwable) {
                        callback?.onError(bundleInfo, e)
                    }
                })
            }

            ZalnedexLoader.syncInitKDSNative()
        }

        /**
         * When dev tools select a debug bundle for this id, that bundle is loaded first and the
         * normal preload runs in onFinish; otherwise preload starts at once.
         */
        private fun compileOrPreload(bundleId: String, minBundleVersion: Int?, preload: Boolean, callback: BundleCallback?) {
           val httpsCallback: DebugBundleManager = DevToolsHandler()
            if (httpsCallback.shouldUseDebugBundle(bundleId)) {
                httpsCallback.loadBundle(null, bundleId, object : DebugBundleManager.FinishCallback {
                    override fun onFinish() {
                        preloadBundle(bundleId, minBundleVersion, preload, callback)
                        // Ids are skipped if they contain "adtk" or start, ignoring case, with
                        // "commercial" or "plc". For example, "Commercial_card" is skipped, while
                        // "feed_card" has its local bundle loaded and passed to the UI action
                        // check.
                        if (!bundleId.contains("adtk") &&
                            !bundleId.startsWith("commercial", true) &&
                            !bundleId.startsWith("plc", true)) {
                            val local = OfficialPresenter.getInstance().tryLoadBundle(bundleId, minBundleVersion ?: -1, true, false, null)
                            IllegalUiActionDetector.checkUiAction(local, null)
                        }
                    }
                })
            } else {
                preloadBundle(bundleId, minBundleVersion, preload, callback)
            }
        }

        private fun preloadBundle(bundleId: String, minBundleVersion: Int?, preload: Boolean, callback: BundleCallback?) {
            // Timing record keyed by bundle id: first is the start, second the success time, third
            // the error time. A later preload of the same id replaces the entry.
            val preloadTime = LongTriple()
            preloadTime.first = System.currentTimeMillis()
            TKSession.sPreloadTimeMap.put(bundleId, preloadTime)
            fetchBundleInfo(bundleId, minBundleVersion, preload, object : BundleCallback {
                override fun onSuccess(tkBundleInfo: BridgeEvent) {
                    TKSession.sPreloadTimeMap.get(bundleId)?.second = System.currentTimeMillis()

                    callback?.onSuccess(tkBundleInfo)

                    // The remote check runs only after a successful fetch, and after the caller's
                    // onSuccess has returned.
                    loadRemoteBundle(bundleId)
                }

                override fun onError(bundleInfo: BridgeEvent?, e: Throwable) {
                    TKSession.sPreloadTimeMap.get(bundleId)?.third = System.currentTimeMillis()
                    callback?.onError(bundleInfo, e)
                }

                override fun onStatus(status: Boolean) {
                    callback?.onStatus(status)
                }
            })
        }

        // Queues the bundle; the queue is compiled only on the first call and only if the engine is loaded
        private fun enqueueBundle(bundleInfo: BridgeEvent, preload: Boolean, callback: BundleCallback?) {
            val pendingRequest = BundleRequest(bundleInfo, preload, callback)
            pendingRequests.add(pendingRequest)
            if (!flushing) {
                flushing = true
                if (ZalnedexLoader.isLoaded()) {
                    val iterator = pendingRequests.iterator()
                    while (iterator.hasNext()) {
                        val request = iterator.next()
                        TachikomaApi.compileBundle(request.tkBundleInfo, request.preload, request.callback)
                    }
                    pendingRequests.clear()
                }
            }
        }

        @SuppressLint("CheckResult")
        private fun fetchBundleInfo(bundleId: String, minBundleVersion: Int?, preload: Boolean, callback: BundleCallback?) {
            // Only bundleId carries a value here. Error callbacks receive this object because no
            // real bundle info exists yet.
            val bundleInfo = BridgeEvent("", bundleId, "", -1, "", -1L, "", "")


            // Failures can reach the caller through the ResultCallback or through the
            // subscription's error handler; both report with the partial bundleInfo built above.
            OfficialPresenter.getInstance().loadBundleInfo(
                bundleId,
                minBundleVersion ?: -1,
                object : ResultCallback {
                    override fun onError(code: Int, errorType: String, errorMsg: String) {
                        callback?.onError(bundleInfo, Throwable("loadBundleError, errorType: $errorType, errorMsg: $errorMsg"))
                    }
                }).subscribe({ bundle ->
                asyncCompileInner(bundleId, callback, bundleInfo, preload, bundle)

            }, { error ->
                callback?.onError(bundleInfo, error)
            })
        }

        /**
         * The checks run in order. A null bundle is an error. While loading is still running, the
         * bundle is queued. Once the engine is loaded, it is compiled. Otherwise the error carries
         * the fetched bundle rather than the partial one.
         */
        private fun asyncCompileInner(bundleId: String, callback: BundleCallback?, bundleInfo: BridgeEvent, preload: Boolean, bundle: BridgeEvent?) {
            ZalnedexLog.info("Container", LOG_TAG, "asyncCompileInner bundle load success: $bundleId, versionCode:${bundle?.versionCode}")
            if (bundle == null) {
                callback?.onError(bundleInfo, Throwable("loadBundleError, bundleInfo is null"))
                return
            }
            // Engine not finished yet: queue the bundle
            if (!ZalnedexLoader.getAsyncDone()) {
                enqueueBundle(bundle, preload, callback)
                return
            }
            // When async loading is done but the engine is not loaded, nothing is compiled and the
            // callback receives an error.
            if (ZalnedexLoader.isLoaded()) {
                TachikomaApi.compileBundle(bundle, preload, callback)
            } else {
                callback?.onError(bundle, Throwable("load V8 failed"))
            }
        }


        @SuppressLint("CheckResult")
        private fun loadRemoteBundle(bundleId: String) {
            // 判断bundleId在不符合过滤逻辑的话则返回
            if (!isInRemoteBundleList(bundleId)) {
                return
            }
            // 1.联网查询bundle信息，查询是否有新版本
            if (!hasNewerNetworkBundle(bundleId)) {
                return
            }
            // 2.距上次请求未超过间隔时间则忽略
            if (!shouldRequestNow(bundleId)) {
                return
            }

            // 本地没有或者本地低于远端版本，下载bundle
            ZalnedexLog.info("Container", LOG_TAG, "$bundleId begin load remote bundle")
            OfficialPresenter.getInstance().fetchRemoteBundle(bundleId).subscribe({ bundle ->
                ZalnedexLog.info("Container", LOG_TAG, "remote bundle load success: $bundleId, bundleInfo:${bundle != null}")
            }, { error ->
                ZalnedexLog.error("Container", LOG_TAG, "asyncLoadRemoteFirst Exception", error)
            })
        }

        /**
         * Returns true and stamps the current time when the id is new or more than requestInterval
         * has passed. Example: stamped at 1,000,000; a call at 2,500,000 gives a gap of 1,500,000,
         * which is not above 1,800,000, so false; a call at 2,900,000 gives 1,900,000, so true and
         * the stamp is reset.
         */
        private fun shouldRequestNow(bundleId: String): Boolean {
            if (!requestTimes.containsKey(bundleId)) {
                requestTimes[bundleId] = SystemClock.elapsedRealtime()
                return true
            }
            val requestTime = requestTimes[bundleId]
            val currentTime = SystemClock.elapsedRealtime()

            // Covers an id that is present in the map with a null value; it is treated like a
            // first request.
            if (requestTime == null) {
                requestTimes[bundleId] = currentTime
                return true
            } else if (currentTime - requestTime > requestInterval) {
                requestTimes[bundleId] = currentTime
                return true
            }

            ZalnedexLog.info("Container", LOG_TAG, "$bundleId check request time false")
            return false
        }

        /**
         * loadRemoteBundle calls this before the interval check, so the newer-version query runs
         * even when shouldRequestNow would then refuse the fetch.
         */
        private fun hasNewerNetworkBundle(bundleId: String): Boolean {
            val has = OfficialPresenter.getInstance().hasNewerBundle(bundleId)
            ZalnedexLog.info("Container", LOG_TAG, "$bundleId has newer bundle on network res: $has")
            return has
        }

        private fun isInRemoteBundleList(bundleId: String): Boolean {

            if (!remoteBundleList.isNullOrEmpty() && remoteBundleList.contains(bundleId)) {
                ZalnedexLog.info("Container", LOG_TAG, "remote bundle list contains bundle $bundleId")
                return true
            }
            return false
        }

        private fun isFeatureEnabled(): Boolean = FeatureSwitch.isEnabled()

        /**
         * Disposing after the first value stops the 10 ms interval; the emitted Boolean itself is
         * not read.
         */
        private fun onV8LoadSuccess(
            ref: Ref.ObjectRef<Disposable?>,
            listener: ITKInitListener?,
            b1: Boolean?
        ) {
            ZalnedexLog.info("Container", LOG_TAG, "registerTKInitListener received TKV8SoLoadSuccessEvent")
            val disposable = ref.element;
            if (disposable == null) {
                ;
            } else {
                disposable.dispose();
                ;
            };
            listener?.onTKInitSuccess();
        }

        /**
         * Re-reads loader state rather than trusting the error. If the engine is loaded by now,
         * success is reported. If loading finished without the engine, the code is 2001. Otherwise
         * a timeout gives 2002 and any other error gives 2003.
         */
        private fun onV8LoadFailure(
            listener: ITKInitListener?,
            e: Throwable
        ) {
            ZalnedexLog.info("Container", LOG_TAG, "registerTKInitListener: exception ${ZalnedexLoader.getAsyncDone()}, ${ZalnedexLoader.isLoaded()}")
            if (ZalnedexLoader.isLoaded()) {
                listener?.onTKInitSuccess();
            } else if (ZalnedexLoader.getAsyncDone()) {
                listener?.onTKInitFailed(2001, Throwable("V8 has already failed"));
            } else {
                val i2 = if (e is TimeoutException) 2002 else 2003;
                listener?.onTKInitFailed(i2, e);
            };
        }
    }
}
