/*
 * Holds the options getReactInstance uses to choose a preloaded candidate or to get or create an
 * instance.
 */
package krn.reactinstance

import com.kuaishou.krn.instance.JsExecutorConfig
import com.kuaishou.krn.instance.JsFramework
import com.kuaishou.krn.instance.KrnReactInstance

internal data class ReactInstanceParams(
    internal val instanceId: String,
    internal val bundleId: String,
    internal val jsFramework: JsFramework,
    internal val minBundleVersion: Int,
    internal val enableBundleCache: Boolean,
    internal val forceShareEngine: Boolean,
    internal val isUsedPreloadEngine: Boolean,
    internal val instanceType: KrnReactInstance.InstanceType,
) {
    /**
     * It is declared in the class body, so equals, hashCode and copy leave it out. Each object
     * gets its own default config.
     */
    internal var jsExecutorConfig: JsExecutorConfig = JsExecutorConfig()
}
