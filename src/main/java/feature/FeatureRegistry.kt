package feature

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one provider per feature interface; init modules register theirs at app creation, and a
 * second registration for the same interface replaces the first.
 */
object FeatureRegistry {

    private val providers = ConcurrentHashMap<Class<*>, Any>()

    /** Java callers reach the registry as FeatureRegistry.INSTANCE.getInstance(). */
    val instance: FeatureRegistry
        get() = this

    fun <T : Any> register(type: Class<T>, provider: T) {
        providers[type] = provider
    }
}
