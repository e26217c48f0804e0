/*
 * Strategy pinned to one executor type that always reports enabled, ready and preloadable. Because
 * it is ready, prepareWithStrategy returns true without calling prepare.
 */
package app.jsengine.prepare

import com.kuaishou.krn.jsexecutor.JsExecutorType
import io.reactivex.Single

/**
 * 封装强制使用某个PrepareStrategy使用时的值
 */
class ForcedPrepareStrategy(private val jsExecutorType: JsExecutorType) : PrepareStrategy {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun isReady() = true

    override fun prepare(isPrePrepare: Boolean): Single<Boolean> = Single.just(true)

    override fun getExecutorType() = jsExecutorType

    override fun isPreloadable() = true
}
