/*
 * Reads the Java module name of a continuation's class by reflection. The three method handles are
 * looked up once and cached. If any lookup fails, the shared all-null fallback is cached instead,
 * so every later call returns null without retrying.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.blocking

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object ModuleNameResolver {

    private var cachedReflection: ReflectionHandles? = null
    private val fallback = ReflectionHandles(null, null, null)

    private class ReflectionHandles(
        @JvmField val getModuleMethod: Method?,
        @JvmField val getDescriptorMethod: Method?,
        @JvmField val moduleNameMethod: Method?
    )

    /**
     * Class.getModule is looked up on Class itself, while Module and ModuleDescriptor are loaded
     * through the continuation's class loader. A runtime without them throws, which lands in the
     * fallback.
     */
    private fun initReflection(continuation: BaseContinuationImpl): ReflectionHandles {
        return try {
            val getModule = Class::class.java.getDeclaredMethod("getModule")
            val module = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptor = module.getDeclaredMethod("getDescriptor")
            val descriptor = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val name = descriptor.getDeclaredMethod("name")
            val handles = ReflectionHandles(getModule, getDescriptor, name)
            cachedReflection = handles
            handles
        } catch (_: Exception) {
            cachedReflection = fallback
            fallback
        }
    }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val handles = cachedReflection ?: initReflection(continuation)
        if (handles === fallback) return null
        val getModuleMethod = handles.getModuleMethod
        val module = getModuleMethod?.invoke(continuation.javaClass) ?: return null
        val getDescriptorMethod = handles.getDescriptorMethod
        // An unnamed module has no descriptor, so this returns null.
        val descriptor = getDescriptorMethod?.invoke(module) ?: return null
        val moduleNameMethod = handles.moduleNameMethod
        return moduleNameMethod?.invoke(descriptor) as? String
    }
}
