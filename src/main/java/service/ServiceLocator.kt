package service

import android.content.Context
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import java.util.ServiceLoader
import java.util.function.Supplier
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the app's implementation of a service interface. A class that provides one is marked
 * `@Service(function = [Api::class], cache = 2)`; the build lists it by name in
 * `META-INF/services/<Api's full name>` (src/main/resources), and the first one listed is created
 * once, on the first lookup, and kept for the life of the process (cache = 2).
 * A lookup for an interface that nothing provides answers null.
 * A route (also called build) goes to the screen that the router's route table registers for its uri.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** Kotlin callers that hold the registry as a value name it instance. */
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    @JvmStatic
    fun <T> get(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (services[service] ?: synchronized(services) {
            services[service] ?: ServiceLoader.load(service, service.classLoader).firstOrNull()
                ?.also { services[service] = it }
        }) as T
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T = get(service)

    /** Defers the lookup: the provider's get() looks the service up when it is called. */
    @JvmStatic
    fun <T> getProvider(service: Class<T>): Supplier<T> = Supplier { get(service) }

    /**
     * Called once when the app starts. Providers are found on their first lookup, so nothing is
     * loaded ahead here.
     */
    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun route(uri: String): Request = DRouter.build(uri)

    @JvmStatic
    fun build(uri: String): Request = route(uri)
}
