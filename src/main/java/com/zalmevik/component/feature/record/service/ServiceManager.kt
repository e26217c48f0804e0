/*
 * Keeps one RecorderService per Class in a registry reached through the lazily created shared
 * instance. A service must be registered with registerService before getService is asked for that
 * class.
 */
package com.zalmevik.component.feature.record.service

import recorder.RecorderService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

class ServiceManager {
    /**
     * A concurrent map, so registration and lookup may come from different threads; it is keyed by
     * the Class object.
     */
    private val services = ConcurrentHashMap<Any, RecorderService>()

    /**
     * Lookup uses the exact Class passed at registration and casts the entry to T without a check.
     */
    fun <T : RecorderService> getService(clazz: Class<T>): T {
        val result = PatchProxy.applyOneRefs(clazz, this, ServiceManager::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as T
        }
        return services[clazz] as T
    }

    /**
     * A second registration for the same class replaces the first.
     */
    fun <T : RecorderService> registerService(clazz: Class<T>, service: T) {
        if (PatchProxy.applyVoidTwoRefs(clazz, service, this, ServiceManager::class.java, "2")) {
            return
        }
        services.put(clazz, service)
    }

    companion object {
        /**
         * Created on first access; by lazy synchronizes that creation by default, so all callers
         * share one registry.
         */
        val instance: ServiceManager by lazy { createInstance() }

        private fun createInstance(): ServiceManager {
            val result = PatchProxy.applyWithListener(null, null, ServiceManager::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as ServiceManager
            }
            val manager = ServiceManager()
            PatchProxy.onMethodExit(ServiceManager::class.java, "3")
            return manager
        }
    }
}
