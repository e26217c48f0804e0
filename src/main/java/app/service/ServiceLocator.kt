package app.service

import com.didi.drouter.annotation.Service
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of a service interface among the @Service classes of ServiceIndex.
 * A service marked cache = 2 is built once and shared; any other is built anew for each call.
 */
object ServiceLocator {
    private const val CACHE_SINGLETON = 2

    private val bindings: Map<Class<*>, Class<*>> by lazy { loadBindings() }
    private val singletons = ConcurrentHashMap<Class<*>, Any>()

    private fun loadBindings(): Map<Class<*>, Class<*>> {
        val result = HashMap<Class<*>, Class<*>>()
        for (name in ServiceIndex.names) {
            val impl = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                continue
            }
            val service = impl.getAnnotation(Service::class.java) ?: continue
            for (type in service.function) {
                result[type.java] = impl
            }
        }
        return result
    }

    /**
     * Throws IllegalStateException when no class serves the type.
     */
    fun <T> get(type: Class<T>): T {
        val impl = bindings[type] ?: throw IllegalStateException("No service for " + type.name)
        val service = if (impl.getAnnotation(Service::class.java)?.cache == CACHE_SINGLETON) {
            singletons.getOrPut(impl) { create(impl) }
        } else {
            create(impl)
        }
        return type.cast(service)!!
    }

    fun <T> getService(type: Class<T>): T = get(type)

    private fun create(impl: Class<*>): Any {
        // A Kotlin object serves its single instance.
        val field = try {
            impl.getField("INSTANCE")
        } catch (e: NoSuchFieldException) {
            null
        }
        if (field != null && field.type == impl) {
            return field.get(null)!!
        }
        val constructor = impl.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }
}
