/*
 * Bridge context built from an optional activity host and a React context, where each fills in
 * what the other lacks for the context, the caller name and the host.
 */
package kds.bridge

import android.content.Context
import app.krn.context.KrnContextHolder
import com.facebook.react.bridge.ReactContext
import com.kwai.bridge.context.AbsBridgeContext
import container.KrnActivityHost

class KdsBridgeContext(var explicitHost: KrnActivityHost?, val reactContext: ReactContext) : AbsBridgeContext(), BridgeContext {
    override fun getBizId(): String {
        return "kds"
    }

    override fun getContext(): Context {
        // Prefers the explicit host's activity, then the React context's current activity, then
        // the React context itself, so a non-null Context is always returned.
        return explicitHost?.activity ?: (reactContext.currentActivity ?: reactContext)
    }

    override fun getCallerName(): String? {
        // Formats as bundleId(componentName), e.g. bundle "feed" and component "Main" give
        // "feed(Main)"; null when there is no host or no launch model.
        return host?.launchModel?.let { return@let "${it.bundleId}(${it.componentName})" }
    }

    // Falls back to the host registered for the React context when none was given.
    override val host: KrnActivityHost?
        get() {
            var host: KrnActivityHost? = explicitHost
            if (host == null) {
                host = KrnContextHolder.findContext(reactContext)?.activity
            }
            return host
        }
}
