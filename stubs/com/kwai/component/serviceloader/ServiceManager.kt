// Stand-in for the service loader's keyed lookup (com.kwai.component.serviceloader), which the tree
// does not hold: a service or method result is registered under a string key and read back by it.
package com.kwai.component.serviceloader

import java.util.concurrent.ConcurrentHashMap

object ServiceManager {
    private val providers = ConcurrentHashMap<String, () -> Any?>()

    @JvmStatic
    fun register(key: String, provider: () -> Any?) {
        providers[key] = provider
    }

    /** The registered provider's current result, or null when nothing is registered under the key. */
    @JvmStatic
    fun getService(key: String): Any? = providers[key]?.invoke()
}
