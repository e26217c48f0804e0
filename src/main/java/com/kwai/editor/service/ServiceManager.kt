/*
 * Keeps a process-wide registry of EditorService instances keyed by their class. getInstance
 * creates the single manager lazily, registerService stores an instance under its class and
 * replaces any earlier one, and getService looks up the entry and casts it back to the requested
 * type.
 */
package com.kwai.editor.service

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import services.EditorService
import java.util.concurrent.ConcurrentHashMap

class ServiceManager {

    companion object {

        /**
         * The default lazy mode is synchronized, so concurrent first calls still create only one
         * manager.
         */
        private val instance: Lazy<ServiceManager> = kotlin.lazy { ServiceManager() }

        fun getInstance(): ServiceManager {
            val result = PatchProxy.apply(null, this, ServiceManager.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as ServiceManager

            return instance.value
        }
    }

    private val services = ConcurrentHashMap<Any, EditorService>()

    fun <T : EditorService> getService(clazz: Class<T>): T {
        val result = PatchProxy.applyOneRefs(clazz, this, ServiceManager::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as T

        return services[clazz] as T
    }

    fun <T: EditorService> registerService(clazz: Class<T>, any: T) {
        if (PatchProxy.applyVoidTwoRefs(clazz, any, this, ServiceManager::class.java, "2")) return

        services[clazz] = any
    }
}
