/*
 * Provides a PrepareStrategy for one JS executor type that reports itself enabled, preloadable and
 * ready at all times and whose preparation succeeds at once.
 */
package app.jsplugin

import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.jsengine.prepare.PrepareStrategy
import io.reactivex.Single

class JsPluginExecutor(override val executorType: JsExecutorType, private val pluginName: String): PrepareStrategy {
    override val isEnabled: Boolean
        get() = true
    override val isPreloadable: Boolean
        get() = true
    override val isReady: Boolean
        get() = true

    /**
     * Returns the patch proxy's Single when one is supplied; otherwise emits true immediately,
     * whatever forceReload is.
     */
    override fun prepare(forceReload: Boolean): Single<Boolean> {
        if (PatchProxy.isSupport(JsPluginExecutor::class.java)) {
            val proxy =
                PatchProxy.applyOneRefs(
                    forceReload,
                    this,
                    JsPluginExecutor::class.java,
                    "1"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as Single<Boolean>
            }
        }
        return Single.just(true)
    }
}
