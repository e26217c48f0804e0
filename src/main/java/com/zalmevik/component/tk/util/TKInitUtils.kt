/*
 * Coordinates one-time startup of the TachEngine runtime: it registers an init listener and
 * config, then loads the yoga native library and the runtime library. Loading runs either
 * synchronously on the caller's thread through trySyncInit or asynchronously on an RxJava io
 * scheduler through initAsync. Volatile flags shared by both paths stop repeat work: trySyncInit
 * backs off once initAsync has started, and initAsync returns while a sync init is running. A
 * successful load configures the engine with its adapters and sets runtimeLoaded and loadDone.
 * Failures go to TkLoadReporter with the error code offset by 1000.
 */
package com.zalmevik.component.tk.util

import com.kuaishou.commercial.tach.TachConfigManager
import com.kuaishou.tachikoma.api.TachEngine
import com.kuaishou.tk.api.TkLoadReporter
import com.kuaishou.tk.api.loader.LibraryLoadStage
import com.kuaishou.tk.api.loader.LoadErrorCode
import com.kwai.async.Async
import com.velbeno.utility.KLogger
import configs.ConfigRegistry
import containerlog.ContainerLogger
import device.HardwareSupport
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import listeners.ListenerRegistry
import nativelib.NativeLibLoader
import perf.ConversationPinFunc
import material.cache.BizConfig
import tkbridge.TkHttpAdapter
import tkbridge.TkLogAdapter
import tkerror.ErrorFormatter
import tkevent.TkEventAdapter
import tkinit.TkInitListener
import com.velbeno.utility.utils.LibraryLoader
import tkloader.LoadCallback
import tkstorage.TkStorageAdapter

object TKInitUtils {
    const val TAG = "Zalnedex"
    /**
     * Set only in reportLoadSuccess; once true, trySyncInit returns true at once and initAsync
     * skips the runtime load.
     */
    @Volatile
    private var runtimeLoaded = false
    /**
     * Becomes true after any success or after an async failure; a failed sync attempt leaves it
     * false.
     */
    @Volatile
    private var loadDone = false
    @Volatile
    private var loadInProgress = false
    @Volatile
    private var yogaLoaded = false
    @Volatile
    private var listenerRegistered = false
    @Volatile
    private var configRegistered = false
    /**
     * Subscription of the async runtime load; while it is not disposed, startRuntimeLoad will not
     * start another.
     */
    private var runtimeLoadDisposable: Disposable? = null
    /**
     * Holds the non-zero load status from the first successful load and stays 0 until then.
     */
    var v8Type = 0
        private set
    @Volatile
    private var tkInitStarted = false
    /**
     * True only while trySyncInit is loading; initAsync returns early during that window.
     */
    @Volatile
    private var syncInitInProgress = false
    /**
     * Never cleared, so trySyncInit attempts a load at most once.
     */
    @Volatile
    private var syncInitStarted = false

    @JvmStatic
    fun initZalnedex() {
        registerListener()
        TachEngine.getInstance().init()
    }
    @JvmStatic
    fun ensureListenersRegistered() {
        registerListener()
    }
    @JvmStatic
    fun initAsync() {
        // This registration happens on every call, before any of the guards below.
        ListenerRegistry.getInstance().register(GardaTroListener())
        if (syncInitInProgress) {
            return
        }
        if (!tkInitStarted) {
            tkInitStarted = true
            initZalnedex()
        }
        // If a sync init already loaded the runtime, only the engine init above runs.
        if (!runtimeLoaded) {
            startRuntimeLoad()
        }
    }

    @JvmStatic
    @Synchronized
    fun registerConfig() {
        // Synchronized, so concurrent callers register TachConfigManager once.
        if (!configRegistered) {
            ConfigRegistry.getInstance().register(TachConfigManager.getInstance())
            configRegistered = true
        }
    }

    @JvmStatic
    private fun registerListener() {
        // Shared guard for initZalnedex, ensureListenersRegistered and trySyncInit, so a single
        // TkInitListener is added across them.
        if (!listenerRegistered) {
            listenerRegistered = true
            TachEngine.getInstance().addInitListener(TkInitListener())
        }
    }

    @JvmStatic
    fun preloadYoga() {
        if (yogaLoaded) {
            return
        }
        // The flag is checked again inside loadYogaAsync, because another load may finish between
        // this check and the background run.
        Async.execute (Runnable {
            loadYogaAsync()
        })
    }

    private fun loadYogaAsync() {
        try {
            if (!yogaLoaded) {
                NativeLibLoader.load("yoga")
                yogaLoaded = true
                // Engine preload runs only here, right after yoga loads; loadYogaSync does not
                // preload.
                TachEngine.getInstance().preload()
            }
        } catch (e: Throwable) {
            // Errors are only logged, and yogaLoaded stays false, so a later call can try again.
            KLogger.d(TAG, "preLoad exception: " + KLogger.getStackTraceString(e))
        }
    }

    @JvmStatic
    fun trySyncInit(): Boolean {
        // Gives true only when the runtime is loaded; it gives false if async init has begun, the
        // hardware is unsupported, or a sync attempt was already made.
        if (runtimeLoaded) {
            return true
        }
        if (tkInitStarted) {
            return false
        }
        if (!HardwareSupport.isSupported()) {
            return false
        }
        if (syncInitStarted) {
            return false
        }
        // Set before loading, so an initAsync call arriving now returns without starting its own
        // load.
        syncInitInProgress = true
        syncInitStarted = true
        KLogger.i(TAG, "syncInitKDSNative start")
        try {
            registerListener()
            loadYogaSync()
        } catch (e: Throwable) {
            // A listener or yoga failure aborts before the runtime load is tried.
            KLogger.e(TAG, "syncInitKDSNative error", e)
            syncInitInProgress = false
            return false
        }
        try {
            loadRuntimeSync()
        } catch (e: Throwable) {
            // Reported as a sync failure with stage 10 and code 6, which appears as 1006, and
            // loadDone stays false.
            reportLoadFailure(10, 6, e, true)
        }

        syncInitInProgress = false
        // The result is whatever runtimeLoaded holds after the sync load call returns.
        return runtimeLoaded
    }

    fun getBizConfig(): BizConfig {
        return TachConfigManager.getInstance().bizConfig
    }

    fun isLoadDone(): Boolean {
        return loadDone
    }

    fun isRuntimeLoaded(): Boolean {
        return runtimeLoaded
    }

    private fun startRuntimeLoad() {
        // A load counts as running if the flag is set or the previous subscription is not yet
        // disposed.
        if (loadInProgress || (runtimeLoadDisposable != null && !runtimeLoadDisposable!!.isDisposed)) {
            KLogger.i(TAG, "v8 load is in the air")
            return
        }
        loadInProgress = true
        try {
            // A yoga failure is logged, and the runtime load still goes ahead.
            preloadYoga()
        } catch (th: Throwable) {
            ContainerLogger.error("Container", TAG,"yoga load error", th)
        }
        val startLoadTime = System.currentTimeMillis()
        // Holder that lets the subscribe block record when library loading actually starts on the
        // io thread, apart from startLoadTime taken on the caller's thread.
        val startLibraryLoadTime = Ref.LongRef()
        KLogger.i(TAG, "create mGardaTroLoadDisposable")
        runtimeLoadDisposable = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            startLibraryLoadTime.element = System.currentTimeMillis()
            KLogger.i(TAG, "start loadLibrary tk runtime")
            LibraryLoader.loadLibrary(
                false,
                object : LoadCallback {
                    override fun onLoadStatus(status: Int) {
                        emitter.onNext(status)
                        emitter.onComplete()
                    }

                    override fun onLoadError(
                        stage: Int,
                        errorCode: Int,
                        error: Throwable
                    ) {
                        reportLoadFailure(
                            stage,
                            errorCode,
                            error,
                            false
                        )
                        // Completes without emitting, so the success consumer does not run; the
                        // failure was already reported above.
                        emitter.onComplete()
                    }
                })
        }).subscribeOn(Schedulers.io()).subscribe(
            Consumer {
                // Status 0 counts as failure; any other status becomes v8Type.
                if (it != 0) {
                    reportLoadSuccess(
                        9,
                        it,
                        startLoadTime,
                        startLibraryLoadTime.element,
                        false
                    )
                } else {
                    reportLoadFailure(
                        10,
                        6,
                        Throwable("doOnNext: loadStatus invalid"),
                        false
                    )
                }
            },
            Consumer { throwable: Throwable ->
                reportLoadFailure(
                    10,
                    6,
                    throwable,
                    false
                )
            })
        // Cleared as soon as the subscription is created, not when loading ends; from then on the
        // undisposed subscription is what blocks a second start.
        loadInProgress = false
    }
    private fun reportLoadFailure(@LibraryLoadStage stage: Int, @LoadErrorCode errorCode: Int, error: Throwable, syncLoad: Boolean) {
        // Only async failures mark loading as finished.
        if (!syncLoad) {
            loadDone = true
        }
        val errorMessage = ErrorFormatter.format(error)
        // The code is offset by 1000, so stage 10 with code 6 reports 1006; all three timings are
        // -1 on failure.
        TkLoadReporter.instance.reportLoadResult(0, stage, 1000 + errorCode, errorMessage, -1L, -1L, -1L, syncLoad)
        KLogger.e(TAG, "load v8 failed, syncLoad: $syncLoad, $errorMessage", null)
    }

    private fun reportLoadSuccess(stage: Int, v8Type: Int, beginLoadTime: Long, realBeginLoadTime: Long, syncLoad: Boolean) {
        // The first success wins; later successes neither reconfigure the engine nor report again.
        if (runtimeLoaded) {
            return
        }
        // The engine is prepared and configured before runtimeLoaded is set, so a reader that sees
        // true finds a configured engine.
        TachEngine.prepare()
        TachEngine.getInstance().configure(TachEngine.Builder()
            .setPackageNames(arrayOf("com.zalnedex.kwai.tach", "com.zalnedex.hisense.tach"))
            .setEnabled(true)
            .setHttpAdapter(TkHttpAdapter())
            .setLogAdapter(TkLogAdapter())
            .setErrorFormatter(ErrorFormatter())
            .setStorageAdapter(TkStorageAdapter())
            .setEventAdapter(TkEventAdapter()))
        runtimeLoaded = true
        loadDone = true
        TKInitUtils.v8Type = v8Type
        val endLoadTime = System.currentTimeMillis()
        ConversationPinFunc.tkLoadBeginTime = beginLoadTime
        ConversationPinFunc.tkLoadEndTime = endLoadTime
        TkLoadReporter.instance.reportLoadResult(1, stage, -1, "", beginLoadTime, realBeginLoadTime, endLoadTime, syncLoad)
        // This local shadows the parameter; status 2 is logged as full v8 and any other status as
        // lite v8.
        val v8Type = if (v8Type == 2) "full v8" else "lite v8"
        ContainerLogger.info("Container", "$TAG","load v8 success: $v8Type, syncLoad: $syncLoad")
    }

    private fun loadRuntimeSync() {
        val beginLoadTime = System.currentTimeMillis()
        LibraryLoader.loadLibrary(true, object : LoadCallback {
            override fun onLoadStatus(status: Int) {
                if (status != 0) {
                    // For a sync load, the begin time and the real begin time are the same value.
                    reportLoadSuccess(9, status, beginLoadTime, beginLoadTime, true)
                } else {
                    reportLoadFailure(10, 6, Throwable("loadStatus invalid"), true)
                }
            }

            override fun onLoadError(stage: Int, errorCode: Int,
                error: Throwable
            ) {
                reportLoadFailure(stage, errorCode, error, true)
            }
        })
    }

    private fun loadYogaSync() {
        // Unlike loadYogaAsync, exceptions here propagate to trySyncInit, which aborts on them.
        if (!yogaLoaded) {
            NativeLibLoader.load("yoga")
            yogaLoaded = true
        }
    }
}
