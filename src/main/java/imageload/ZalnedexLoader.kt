/*
 * Starts the Tachikoma script runtime: it initialises the engine, loads the yoga native library,
 * and then loads the V8 runtime either on the calling thread or on an RxJava io thread. Both paths
 * go through TKLoadListener callbacks into handleLoadSuccess or handleLoadFailure, which set the
 * shared volatile flags and report the result to TKTrace. The sync path refuses to run once the
 * async load has been subscribed. startLoad returns early while a sync init is running, and the
 * first success is the only one that configures the API.
 */
package imageload

import bundle.OfficialPresenter
import com.kuaishou.commercial.tach.TkBundleServiceImpl
import com.kuaishou.tachikoma.api.TachikomaApi
import com.kuaishou.tk.api.TKTrace
import com.kuaishou.tk.api.loader.LibraryLoadStage
import com.kuaishou.tk.api.loader.LoadErrorCode
import com.kwai.async.Async
import com.velbeno.utility.KLogger
import kop.bundle.BundleIdentity
import delegate.TKLoggerDelegate
import delegate.TKReporterDelegate
import exception.TKExceptionHandler
import host.HostEnvironment
import image.ImageManager2
import app.image.zalnedex.DefaultImageLoadPlugin
import imageloader.TKImageDelegate
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import com.kuaishou.tk.api.loader.TKLoader
import tkload.TKLoadListener
import zalnedex.log.ZalnedexLog
import com.velbeno.utility.utils.LibraryLoader
import network.TKNetworkDelegate
import perf.ConversationPinFunc
import app.util3.MainThreadHandler

/**
 * Zalnedex 核心加载入口。
 *
 * 负责：
 * - 初始化 KDS / Engine（[initEngineOnce]）
 * - 预加载 Yoga 布局库（[preLoad]）
 * - 异步加载 V8 Runtime（[subscribeLoad]）
 * - 同步初始化 KDS Native（[syncInitKDSNative]）
 */
object ZalnedexLoader {

    const val TAG = "Zalnedex"

    /**
     * Zalnedex v8 是否已加载
     */
    @Volatile
    internal var loaded: Boolean = false

    /**
     * 异步加载流程是否已启动
     */
    @Volatile
    private var subscribed: Boolean = false

    /**
     * Set by initEngineOnce, so only the first call that sees it false initialises TachikomaApi.
     */
    @Volatile
    private var kdsInitStarted: Boolean = false

    /**
     * Bundle 服务是否已注册
     */
    @Volatile
    private var engineInitDone: Boolean = false

    /**
     * 异步加载任务是否已完结
     * 即使失败了也算完结
     * 完结有两种情况：
     * 1. [loaded] == true
     * 2. 异步加载失败
     */
    @Volatile
    private var asyncDone: Boolean = false

    /**
     * V8 类型
     * - 0: 未加载
     * - 2: 标准 V8
     * - 其他: Lite V8
     */
    private var v8Type: Int = 0

    /**
     * Yoga 是否已加载
     */
    @Volatile
    private var yogaLoaded: Boolean = false

    /**
     * 加载任务
     */
    private var loadDisposable: Disposable? = null

    /**
     * Covers only the setup inside subscribeLoad. After the subscription exists, the duplicate
     * check relies on loadDisposable instead.
     */
    @Volatile
    private var loading = false

    /**
     * 是否已发起同步加载
     */
    @Volatile
    private var syncInitAttempted: Boolean = false

    /**
     * 同步加载是否进行中
     * 注意：异常只会终止同步加载，不会丢弃异步加载任务
     */
    @Volatile
    private var syncInitInProgress: Boolean = false

    /**
     * 同步初始化 KDSNative。
     *
     * - 条件：[MainThreadHandler.canSyncInit] == true，且尚未发起异步或同步加载
     */
    @JvmStatic
    fun syncInitKDSNative(): Boolean {
        // 避免重复加载
        if (loaded) return true
        // Once the async load has been subscribed, the sync path declines so the two loads do not
        // overlap. It returns false even if that async load later succeeds.
        if (subscribed) return false

        if (!MainThreadHandler.canSyncInit()) return false
        // There is only one sync attempt per process. A failed attempt is never retried here.
        if (syncInitAttempted) return false
        syncInitInProgress = true
        syncInitAttempted = true

        KLogger.i(TAG, "syncInitKDSNative start")
        try {
            initEngineOnce()
            initYogaSync()
        } catch (error: Throwable) {
            KLogger.e(TAG, "syncInitKDSNative error", error)
            syncInitInProgress = false
            return false
        }

        try {
            // Exceptions thrown out of the load are reported as stage 10, code 6, which appears in
            // the trace as 1006. Failures delivered through the callback carry sync = true, so
            // asyncDone is not changed.
            syncInitKDSNativeLoad()
        } catch (error: Throwable) {
            handleLoadFailure(
                stage = 10,
                errorCode = 6,
                error = error,
                sync = true,
            )
        }
        syncInitInProgress = false

        // This is true only if SyncLoadCallback reached handleLoadSuccess before this point.
        return loaded
    }

    fun preLoad() {
        try {
            if (!yogaLoaded) {
                LibraryLoader.loadLibrary("yoga")
                // yogaLoaded is set before preloadNative. If preloadNative throws, yoga still
                // counts as loaded and the error is only logged at debug level.
                yogaLoaded = true
                TachikomaApi.getInstance().preloadNative() // 预加载
            }
        } catch (t: Throwable) {
            KLogger.d(TAG, "preLoad exception: ${KLogger.getStackTraceString(t)}")
        }
    }

    @JvmStatic
    fun startEngine() {
        // The engine must be initialised before createEngine is called.
        initEngineOnce()
        TachikomaApi.getInstance().createEngine() // 创建 V8 引擎
    }

    @JvmStatic
    fun ensureEngineInit() {
        initEngineOnce()
    }

    @JvmStatic
    fun startLoad() {
        // The image plugin is installed on every call, even when the method then returns because a
        // sync init is in progress.
        ImageManager2.getInstance().setImageLoadPlugin(DefaultImageLoadPlugin())
        if (syncInitInProgress) return
        if (!subscribed) {
            subscribed = true
            startEngine()
        }
        // Repeated calls are safe because subscribeLoad skips while a load is pending.
        if (!loaded) subscribeLoad()
    }

    @JvmStatic
    @Synchronized
    fun registerConfig() {
        // Because the method is synchronized, concurrent callers register the bundle service once.
        if (!engineInitDone) {
            OfficialPresenter.getInstance().register(TkBundleServiceImpl.getInstance())
            engineInitDone = true
        }
    }

    // region ---------- flow control
    @JvmStatic
    fun initEngineOnce() {
        if (!kdsInitStarted) {
            kdsInitStarted = true
            TachikomaApi.getInstance().init(HostEnvironment())
        }
    }

    fun subscribeLoad() {
        // LambdaObserver disposes itself after onComplete or onError. A later call can therefore
        // start a new load after a failed one.
        if (loading || loadDisposable?.isDisposed == false) {
            KLogger.i(TAG, "v8 load is in the air")
            return
        }
        loading = true

        try {
            // The yoga load is queued on Async, and a failure here is logged without stopping the
            // V8 load.
            preLoadAsync()
        } catch (t: Throwable) {
            ZalnedexLog.error("Container", TAG, "yoga load error", t)
        }
        val startTime = System.currentTimeMillis()
        // startTime is the call time and startTimeRef is when the io thread starts. Both are
        // passed as loadStartTime and runTime, so their difference is the scheduling delay.
        val startTimeRef = Ref.LongRef()
        KLogger.i(TAG, "create mGardaTroLoadDisposable")
        loadDisposable = Observable.create<Int> { emitter ->
            startTimeRef.element = System.currentTimeMillis()
            KLogger.i(TAG, "start loadLibrary tk runtime")
            TKLoader.INSTANCE.loadRuntime(false, EmitterLoadCallback(emitter))
        }.subscribeOn(Schedulers.io())
            .subscribe({ loadStatus ->
                if (loadStatus != 0) {
                    handleLoadSuccess(9, loadStatus, startTime, startTimeRef.element, false)
                } else {
                    handleLoadFailure(
                        10,
                        6,
                        Throwable("doOnNext: loadStatus invalid"),
                        false
                    )
                }
            }) { onLoadError(it) }
        // This is cleared as soon as the subscription is set up, not when the load finishes.
        loading = false
    }

    /**
     * 异步加载回调：结果通过 emitter 发给订阅者
     */
    private class EmitterLoadCallback(
        private val emitter: ObservableEmitter<Int>
    ) : TKLoadListener {

        override fun onLoadSuccess(status: Int) {
            // The status is emitted and the stream completed, which lets the subscriber call
            // handleLoadSuccess.
            emitter.onNext(status)
            emitter.onComplete()
        }

        override fun onLoadFailure(@LibraryLoadStage stage: Int, @LoadErrorCode errorType: Int, error: Throwable) {
            // The failure is reported here and the stream completes without emitting, so the
            // subscriber's success branch never runs. This path sets asyncDone.
            handleLoadFailure(stage, errorType, error, false)
            emitter.onComplete()
        }
    }

    private class SyncLoadCallback(
        private val startTime: Long
    ) : TKLoadListener {

        override fun onLoadSuccess(status: Int) {
            if (status != 0) {
                // startTime is passed as both start and run time because the sync path has no
                // thread hop.
                handleLoadSuccess(9, status, startTime, startTime, sync = true)
            } else {
                handleLoadFailure(10, 6, Throwable("loadStatus invalid"), sync = true)
            }
        }

        override fun onLoadFailure(@LibraryLoadStage stage: Int, @LoadErrorCode errorType: Int, error: Throwable) {
            handleLoadFailure(stage, errorType, error, sync = true)
        }
    }

    fun syncInitKDSNativeLoad() {
        val startTime = System.currentTimeMillis()
        // The first argument selects the sync load mode and SyncLoadCallback receives the result.
        TKLoader.INSTANCE.loadRuntime(true, SyncLoadCallback(startTime))
    }

    @JvmStatic
    fun preLoadAsync() {
        // preLoad checks yogaLoaded again on the Async thread, because this check can race with
        // it.
        if (yogaLoaded) return
        Async.execute { preLoad() }
    }

    fun initYogaSync() {
        // Unlike preLoad, this does not call preloadNative and lets exceptions reach
        // syncInitKDSNative.
        if (!yogaLoaded) {
            LibraryLoader.loadLibrary("yoga")
            yogaLoaded = true
        }
    }

    private fun onLoadError(it: Throwable) {
        // Rx errors, including exceptions thrown inside the emitter lambda, are mapped to stage
        // 10, code 6.
        handleLoadFailure(10, 6, it, false)
    }

    fun handleLoadFailure(
        @LibraryLoadStage stage: Int,
        @LoadErrorCode errorCode: Int,
        error: Throwable?,
        sync: Boolean
    ) {
        // Only async failures mark asyncDone. A sync failure leaves the async load free to run and
        // finish.
        if (!sync) asyncDone = true
        val stackMessage = TKExceptionHandler.getStackTraceString(error)
        // The result 0 marks failure. The error code is offset by 1000 (for example 6 becomes
        // 1006), and all three timings are -1.
        TKTrace.reportV8SoResult(
            0,
            stage,
            errorCode + 1000,
            stackMessage,
            -1L, -1L, -1L,
            sync
        )
        KLogger.e(TAG, "load v8 failed, syncLoad: $sync, $stackMessage", null)
    }

    fun handleLoadSuccess(
        stage: Int,
        v8Type: Int, // 2 为 full v8，其他为 lite v8
        loadStartTime: Long,
        runTime: Long,
        sync: Boolean,
    ) {
        // The first success wins. A later success from the other path returns here without
        // configuring the API or reporting again.
        if (loaded) return

        // 仅在 loaded = true 之前执行一次
        TachikomaApi.prepare()
        // The API is configured before loaded is set, so a reader that sees loaded true finds the
        // API already configured.
        TachikomaApi.getInstance().configure(
            TachikomaApi.Config()
                .setPackageNames(arrayOf("com.zalnedex.kwai.tach", "com.zalnedex.hisense.tach"))
                .setEnable(true)
                .setLogger(TKLoggerDelegate())
                .setReporter(TKReporterDelegate())
                .setExceptionHandler(TKExceptionHandler())
                .setImageDelegate(TKImageDelegate())
                .setNetworkDelegate(TKNetworkDelegate())
        )
        loaded = true
        // A success also ends the async wait, even when it came through the sync path.
        asyncDone = true
        this.v8Type = v8Type
        val loadEndTime = System.currentTimeMillis()
        ConversationPinFunc.tkLoadBeginTime = loadStartTime
        ConversationPinFunc.tkLoadEndTime = loadEndTime

        // The result 1 marks success, and an error code of -1 means there was no error.
        TKTrace.reportV8SoResult(
            1,
            stage, -1, "",
            loadStartTime, runTime, loadEndTime,
            sync,
        )
        // A value of 2 is reported as full, and any other non-zero value as lite.
        val vType = if (v8Type == 2) "full v8" else "lite v8"
        ZalnedexLog.info("Container", TAG, "load v8 success: $vType, syncLoad: $sync")
    }

    // endregion

    fun getAsyncDone(): Boolean {
        // This is true after any success, or after an async failure.
        return asyncDone
    }

    fun getV8Type(): Int {
        // This stays 0 until handleLoadSuccess runs.
        return v8Type
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * 获取全局 Tk Runtime Config
     */
    fun getBizConfig(): BundleIdentity {
        // Reads kopConfig from the TkBundleServiceImpl singleton.
        return TkBundleServiceImpl.getInstance().kopConfig
    }
}
