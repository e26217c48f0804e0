/*
 * Builds the JavaScript executor for the React Native bridge, trying V8 first and falling back to
 * a V8 lite strategy. create() checks the V8ExecutorSelector result, then the forced-lite config,
 * then a ready V8 strategy. It then starts asynchronous library preparation and either blocks on
 * it and retries V8, or lets it finish in the background. Finally it tries lite and throws if that
 * is not ready either. Underlying factories are cached per executor type, and the one used last is
 * kept so the profiling methods can delegate to it. The optional loading track receives timestamps
 * for creation and preparation.
 */
package krn.executor

import com.facebook.react.bridge.DebuggableJavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.experiment.isKrnEnableForceUsedV8Jit
import com.kuaishou.krn.experiment.isNeedBlockWhenCreateV8Executor
import com.kuaishou.krn.experiment.isNewV8Enabled
import com.kuaishou.krn.instance.BaseJsExecutorType
import com.kuaishou.krn.instance.JsExecutorConfig
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kuaishou.krn.model.LoadingStateTrack
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import debug.DebugSettings
import io.reactivex.functions.Consumer
import java.io.File
import java.util.EnumMap
import app.jsengine.prepare.JsLibraryPreparer
import app.jsengine.prepare.LibraryStrategy
import app.jsengine.prepare.V8ExecutorSelector
import jsc.JscExecutorFactory
import v8jit.V8JitSnapshotFactory
import v8lite.V8LiteFactory
import logging.KrnLogger

/**
 * Implements both the factory and the debuggable interfaces, so one object creates executors and
 * also exposes profiling of whichever underlying factory made the latest attempt.
 */
class KrnJsExecutorFactory(private val executorConfig: JsExecutorConfig, private val loadingTrack: LoadingStateTrack?) : JavaScriptExecutorFactory, DebuggableJavaScriptExecutor {
    /**
     * Assigned in createExecutor before that factory's create() runs, so it points at the last
     * factory tried even if creation threw; while null, the profiling methods return false or
     * empty, or do nothing.
     */
    private var currentFactory: JavaScriptExecutorFactory? = null
    /**
     * One factory per executor type for the lifetime of this object, so snapshot and trace
     * settings are read only when a type is first used.
     */
    private val factoryCache: MutableMap<JsExecutorType, JavaScriptExecutorFactory> = EnumMap(JsExecutorType::class.java)

    private fun createFactory(type: JsExecutorType): JavaScriptExecutorFactory {
        // When PatchProxy returns anything other than the PatchProxyResult class object, that
        // value is returned in place of running the body; every method here starts with this same
        // check.
        val patchResult = PatchProxy.applyOneRefs(type, this, KrnJsExecutorFactory::class.java, "8")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutorFactory
        }
        val config = KrnManager.get().expConfig
        val isEnableSnapshot = config.isSnapshotEnabled
        return when (type) {
            // With JS tracing on, the factory also gets a trace file path under the app's external
            // files directory and the inverse of isKdsEnabled.
            JsExecutorType.V8_JIT -> if (DebugSettings.get().isKrnJSTraceEnabled) {
                val tracePath = KrnInternalManager.context.getExternalFilesDir("")!!.absolutePath + File.separator + "v8.tracing"
                if (isNewV8Enabled()) {
                    V8JitSnapshotFactory(tracePath, !KrnManager.get().isKdsEnabled, executorConfig.mIsCreateSnapshot, isEnableSnapshot)
                } else {
                    V8LiteFactory(tracePath, !KrnManager.get().isKdsEnabled, executorConfig.mIsCreateSnapshot, isEnableSnapshot)
                }
            } else {
                if (isNewV8Enabled()) {
                    V8JitSnapshotFactory(executorConfig.mIsCreateSnapshot, isEnableSnapshot)
                } else {
                    V8LiteFactory(executorConfig.mIsCreateSnapshot, isEnableSnapshot)
                }
            }
            else -> {
                JscExecutorFactory(executorConfig.mIsCreateSnapshot, isEnableSnapshot)
            }
        }
    }

    @Throws(Exception::class)
    private fun createExecutor(type: JsExecutorType, track: LoadingStateTrack?): JavaScriptExecutor {
        val patchResult = PatchProxy.applyTwoRefs(type, track, this, KrnJsExecutorFactory::class.java, "6")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutor
        }
        // The end time is stamped only on success; if create() throws, the exception propagates
        // and the track keeps only a start time.
        track?.setCreateStartTime(System.currentTimeMillis())
        currentFactory = getOrCreateFactory(type)
        val executor = currentFactory!!.create()
        track?.setCreateEndTime(System.currentTimeMillis())
        KrnLogger.info("create $type success !")
        return executor
    }

    @Throws(Exception::class)
    override fun create(): JavaScriptExecutor {
        val patchResult = PatchProxy.apply(null, this, KrnJsExecutorFactory::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutor
        }

        //1.根据实验调控来判断是否进行V8灰度开关，若V8实验已开，则准备库并创建V8引擎；
        val (isV8Selected, strategy) = V8ExecutorSelector.select()
        if (isV8Selected) {
            val executorType = strategy.executorType
            KrnLogger.info("try to create $executorType")
            JsLibraryPreparer.prepareAsync(loadingTrack?.loadType).blockingGet()
            return createExecutor(executorType, loadingTrack) //创建V8成功，并且优先使用V8
        }

        //2.查看外部注入V8/V8 lite优先级，优先创建对应的JavaScriptExecutor；
        if (executorConfig.mIsForceUsed && executorConfig.mType == BaseJsExecutorType.Type.V8_LITE) {
            KrnLogger.info("try to create V8_Lite , because it's force use lite")
            val lite = createV8LiteExecutor()
            if (lite != null) {
                return lite
            }
        }
        // Fast path: succeeds only if the V8 library is already ready, and it returns null instead
        // of throwing.
        val jit: JavaScriptExecutor? = createV8JitExecutor()
        if (jit != null) {
            KrnLogger.info("already has created a V8_JIT")
            return jit //创建V8成功
        }
        // The preparation start is stamped only after both fast paths missed.
        loadingTrack?.setPrepareStartTime()
        //异步准备V8 library
        val prepareJitAsync = JsLibraryPreparer.prepareAsync(loadingTrack?.loadType)

        //3.满足阻塞条件时，强行走准备V8的流程，并且阻塞流程直到准备结束。
        if (isNeedBlockWhenCreateV8Executor() || (executorConfig.mIsForceUsed && isKrnEnableForceUsedV8Jit())
                || (KrnInternalManager.libraryManager.isBlockPrepareEnabled && KrnInternalManager.libraryManager.v8Strategy.isNeedBlockPrepare)) {
            KrnLogger.info("start to prepare V8_JIT in KrnExecutorFactory create")
            try {
                // Blocks the calling thread; a preparation error lands in the catch below, so flow
                // still reaches the lite fallback.
                prepareJitAsync.blockingGet() //准备流程执行并会阻塞
                loadingTrack?.setPrepareEndTime()
                KrnLogger.info("prepare V8_JIT is end in KrnExecutorFactory create")
                //阻塞准备结束后再次尝试创建V8
                val jitExecutor: JavaScriptExecutor? = createV8JitExecutor()
                if (jitExecutor != null) {
                    return jitExecutor
                }
            } catch (e: Throwable) {
                loadingTrack?.setPrepareEndTime()
                KrnLogger.error("prepare V8_JIT fail in KrnExecutorFactory create, e:", e)
            }
        } else { //4.强行走准备V8的流程，但是不阻塞流程
            KrnLogger.info("start to prepare V8_JIT by async")
            //准备V8流程结束后（成功或失败）记录结束时间
            prepareJitAsync.subscribe(object : Consumer<Boolean> {
                override fun accept(isReady: Boolean) {
                    if (PatchProxy.applyVoidOneRefs(isReady, this, javaClass, "1")) {
                        return
                    }
                    loadingTrack?.setPrepareEndTime()
                }
            },
                    object : Consumer<Throwable> {
                        override fun accept(ignore: Throwable) {
                            if (PatchProxy.applyVoidOneRefs(ignore, this, javaClass, "1")) {
                                return
                            }
                            loadingTrack?.setPrepareEndTime()
                        }
                    })
        }

        //如果流程走到了这里说明上述流程未能创建V8，在这里降级创建V8 lite。
        KrnLogger.info("fallback to create v8 lite")
        // Lite creation errors propagate; if lite is not ready, the caller gets
        // IllegalStateException.
        val liteExecutor: JavaScriptExecutor? = createV8LiteExecutor()
        return liteExecutor ?: throw IllegalStateException("create js executor failed")
    }

    /**
     * Returns null when the V8 strategy is not ready or its executor fails to build.
     */
    fun createV8JitExecutor(): JavaScriptExecutor? {
        val patchResult = PatchProxy.apply(null, this, KrnJsExecutorFactory::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutor?
        }
        val jitStrategy = KrnInternalManager.libraryManager.v8Strategy
        if (jitStrategy.isReady) {
            KrnLogger.info("v8 library is ready, try to create v8 executor")
            try {
                return createExecutor(jitStrategy.executorType, loadingTrack) //创建V8成功，运行快速返回，并且优先使用V8
            } catch (throwable: Throwable) {
                KrnLogger.error("create v8 failed", throwable)
                return null
            }
        }
        return null
    }

    @Throws(Exception::class)
    fun createV8LiteExecutor(): JavaScriptExecutor? {
        val patchResult = PatchProxy.apply(null, this, KrnJsExecutorFactory::class.java, "3")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutor?
        }
        val liteStrategy: LibraryStrategy = KrnInternalManager.libraryManager.v8LiteStrategy
        if (liteStrategy.isReady) {
            KrnLogger.info("v8 lite library is ready, try to create v8 lite executor")
            return createExecutor(liteStrategy.executorType, loadingTrack) //创建V8 lite成功
        }
        return null
    }

    private fun getOrCreateFactory(type: JsExecutorType): JavaScriptExecutorFactory {
        val patchResult = PatchProxy.applyOneRefs(type, this, KrnJsExecutorFactory::class.java, "7")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as JavaScriptExecutorFactory
        }
        // Creates the factory only on the first request for a type; later requests reuse the
        // cached instance.
        return factoryCache.getOrPut(type) { createFactory(type) }
    }

    override fun getIsSampling(): Boolean {
        val patchResult = PatchProxy.apply(null, this, KrnJsExecutorFactory::class.java, "9")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // False until a debuggable factory has been used.
        return if (currentFactory is DebuggableJavaScriptExecutor && currentFactory != null) {
            (currentFactory as DebuggableJavaScriptExecutor).isSampling
        } else {
            false
        }
    }

    override fun getTraceFilePath(): String {
        val patchResult = PatchProxy.apply(null, this, KrnJsExecutorFactory::class.java, "10")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        // Empty string when no debuggable factory has been used yet.
        return if (currentFactory is DebuggableJavaScriptExecutor && currentFactory != null) {
            (currentFactory as DebuggableJavaScriptExecutor).traceFilePath
        } else {
            ""
        }
    }

    override fun startSamplingProfiler() {
        if (PatchProxy.applyVoid(null, this, KrnJsExecutorFactory::class.java, "4")) {
            return
        }
        // Delegates to the last factory tried; does nothing before the first attempt.
        currentFactory?.startSamplingProfiler()
    }

    override fun stopSamplingProfiler(filename: String) {
        if (PatchProxy.applyVoidOneRefs(filename, this, KrnJsExecutorFactory::class.java, "5")) {
            return
        }
        currentFactory?.stopSamplingProfiler(filename)
    }
}
