/*
 * Contract for preparing a JS executor: prepareWithStrategy checks isReady first and calls prepare
 * only when it returns false, passing whether the load is a preload.
 */
package app.jsengine.prepare

import com.kuaishou.krn.jsexecutor.JsExecutorType
import io.reactivex.Single

interface PrepareStrategy {
    /*
     * prepare是否ok
     */
    fun isReady(): Boolean

    /**
     * 执行异步prepare
     *
     */
    fun prepare(isPrePrepare: Boolean): Single<Boolean>

    /**
     * 返回当前PrepareStrategy对应的执行引擎类型
     *
     */
    fun getExecutorType(): JsExecutorType

    /*
     * 是否可以执行prebundle
     */
    fun isPreloadable(): Boolean

    fun isEnabled() : Boolean
}
