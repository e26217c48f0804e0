/*
 * Keeps one shared registry of Service implementations keyed by their class, reached through the
 * lazily built instance; lookups never return null.
 */
package com.kwai.hisense.framework.dataclient.service

import service.EmptyService
import service.Service
import java.util.concurrent.ConcurrentHashMap

class ServiceManager {

    private val services = ConcurrentHashMap<Class<Service>, Service>()

    fun getService(clazz: Class<Service>): Service {
        // An unregistered class gets a new EmptyService on every call; it is not stored.
        return services[clazz] ?: EmptyService()
    }

    fun registerService(clazz: Class<Service>, any: Service) {
        services[clazz] = any
    }

    companion object {
        private val lazyInstance = lazy { ServiceManager() }
        val instance: ServiceManager
            get() = lazyInstance.value
    }
}
