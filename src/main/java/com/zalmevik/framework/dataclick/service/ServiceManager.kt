/*
 * Keeps one shared registry that maps each Service class to an implementation. A lookup for a
 * class that was never registered gets an EmptyService instead of null, so callers can skip null
 * checks.
 */
package com.zalmevik.framework.dataclick.service

import analytics.tracker.RetrofitClientManager
import java.util.concurrent.ConcurrentHashMap
import service.EmptyService
import service.Service

class ServiceManager private constructor() {

    private val services = ConcurrentHashMap<Class<Service>, Service>()

    fun getService(clazz: Class<Service>): Service {
        // Each miss builds a new EmptyService, and nothing is stored for it.
        return services[clazz] ?: EmptyService()
    }

    fun registerService(clazz: Class<Service>, any: Service) {
        services[clazz] = any
    }

    /** The app talks to the staging servers. */
    fun isTestEnv() = RetrofitClientManager.getInstance().isStagingEnv()

    companion object {
        // Kotlin's default lazy initializer is synchronized, so concurrent first calls still
        // create one instance.
        private val instance: Lazy<ServiceManager> = lazy { ServiceManager() }

        fun getInstance() = instance.value

    }
}
