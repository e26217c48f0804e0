/*
 * Supplies the debug configuration. Each read of config builds a new DebugConfig that carries the
 * app context, KskProvider as its debug manager and a fresh UrlListener as its URI handler.
 */
package app.adapter3

import app.runtime.AppContext
import debugconfig.ConfigProvider
import debugconfig.DebugConfig
import debugconfig.UriHandler
import ksk.provider.KskProvider

open class AppConfigProvider : ConfigProvider {
    override val config: DebugConfig
        get() = DebugConfig.Builder()
            .setContext(AppContext.context)
            .setDebugManager(KskProvider)
            .setUriHandler(UrlListener())
            .build()

    class UrlListener : UriHandler {
        override fun handleUri(url: String) {
            // Incoming URIs are ignored.
        }
    }
}
