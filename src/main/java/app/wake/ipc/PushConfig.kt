/*
 * Collects push setup values into an immutable object through a nested builder: the caller creates
 * Builder with an application and a string, chains setters, then calls build. The constructor is
 * private, so build is the only way to get an instance.
 */
package app.wake.ipc

import android.app.Application
import app.resource4.Cancellable2
import logger2.MatrixLogcat
import ua1.ProcessUtils

class PushConfig private constructor(
    val app: Application,
    val did: String,
    val usePathPrefix: Boolean,
    val pathPrefix: String,
    val callback: Cancellable2?
) {

    class Builder(private val app: Application, private val did: String) {

        private var usePathPrefix: Boolean = false

        private var pathPrefix: String = ""

        private var callback: Cancellable2? = null


        fun setUsePathPrefix(usePathPrefix: Boolean) = apply {
            this.usePathPrefix = usePathPrefix
        }

        fun setPathPrefix(pathPrefix: String) = apply { this.pathPrefix = pathPrefix }

        fun setCallback(callback: Cancellable2) = apply { this.callback = callback }


        fun build(): PushConfig {
            val process = ProcessUtils.getProcessName(app)
            // Bad settings are only logged and never rejected, so build still returns a config.
            // The callback check runs only in processes whose name contains push_v3.
            if (process.contains("push_v3") && callback == null) {
                MatrixLogcat.logError("call back is not set")
            }
            if (usePathPrefix && pathPrefix.isEmpty()) {
                MatrixLogcat.logError("path prefix not set")
            }
            return PushConfig(
                app,
                did,
                usePathPrefix,
                pathPrefix,
                callback
            )
        }
    }
}
