/*
 * Prepares the JS engine library and reports readiness as a Single<Boolean>. prepareInternal asks
 * V8ExecutorSelector whether a specific strategy is forced. If so, that strategy prepares;
 * otherwise the V8 library loader does, and either way the work runs and is delivered on the
 * computation scheduler. prepareAsync adds success and failure logging on top without changing the
 * result.
 */
package app.jsengine.prepare

import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.model.LoadingStateTrack
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.krn2.KrnLogger

/**
 * ClassName: JsLibraryPreparer
 *
 * Description: 用来处理JS引擎JS库准备的处理
 */
object JsLibraryPreparer {

    /**
     * 准备JS执行引擎JS库
     * 1. 以前没有准备好开始准备
     * 2. 以前准备好了直接使用
     *
     * @param loadType 加载类型
     * @return 准备好JS执行引擎JS库的Single
     */
    fun prepareAsync(loadType: LoadingStateTrack.LoadType?): Single<Boolean> {
        return prepareInternal(loadType)
            .doOnSuccess(PrepareSuccessListener.successLogger)
            .doOnError(PrepareFailureListener.failureLogger)
    }

    /**
     * 是否为预加载bundle类型
     */
    fun isPreBundle(type: LoadingStateTrack.LoadType?): Boolean {
        // A null type matches neither value, so it counts as not a preload.
        return type == LoadingStateTrack.LoadType.PRE_BUSINESS_BUNDLE || type == LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE
    }

    /**
     * 准备JS执行引擎JS库，可能是指定的执行引擎，可能是V8JS执行引擎
     * 1. 以前没有准备好开始准备
     * 2. 以前准备好了直接使用
     *
     * @param type 加载类型
     * @return 准备好JS执行引擎JS库的Single
     */
    fun prepareInternal(
        type: LoadingStateTrack.LoadType?
    ): Single<Boolean> {
        // The result destructures into a flag saying a specific executor is forced and the
        // strategy to use in that case.
        val (specific, prepareStrategy) = V8ExecutorSelector.select()
        return if (specific) {
            KrnLogger.e("start to prepare specific ${prepareStrategy.getExecutorType().name}")
            prepareWithStrategy(prepareStrategy, type)
        } else {
            KrnLogger.e("start to prepare library")
            prepareV8Library(type)
        }.subscribeOn(
            Schedulers.computation()
        ).observeOn(Schedulers.computation())
    }


    /**
     * 使用传入的PrepareStrategy来执行prepare操作
     *
     * @param strategy 用来执行prepare操作的
     * @param type 加载类型
     * @return 准备好JS执行引擎JS库的Single
     */
    fun prepareWithStrategy(strategy: PrepareStrategy, type: LoadingStateTrack.LoadType?): Single<Boolean> {
        // A ready strategy short-circuits to true; otherwise its prepare receives the preload flag
        // derived from the load type.
        return if (strategy.isReady()) {
            Single.just(true)
        } else {
            strategy.prepare(isPreBundle(type))
        }
    }

    /**
     * 由V8JS执行引擎使用的
     *
     * @param type 加载类型
     * @return 准备好V8JS执行引擎JS库的Single
     */
    fun prepareV8Library(type: LoadingStateTrack.LoadType?): Single<Boolean> {
        // prepareInternal sets schedulers again; both use computation, so the repeated setting
        // does not change which threads are used.
        return KrnInternalManager.instance
            .v8LibraryLoader().prepare(
                isPreBundle(type)
            ).subscribeOn(
                Schedulers.computation()
            ).observeOn(Schedulers.computation())
    }


}
