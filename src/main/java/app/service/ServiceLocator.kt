package app.service

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the app's implementation of a service interface: the class marked
 * `@Service(function = [Api::class], cache = 2)` and listed by name in
 * `META-INF/services/<Api's full name>` (src/main/resources). The first one listed is created on
 * the first lookup and kept for the life of the process (cache = 2). A lookup for an interface
 * that nothing provides answers null. service.ServiceLocator is the same lookup under another name.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T> get(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (services[service] ?: synchronized(services) {
            services[service] ?: ServiceLoader.load(service, service.classLoader).firstOrNull()
                ?.also { services[service] = it }
        }) as T
    }

    fun <T> getService(service: Class<T>): T = get(service)
}
