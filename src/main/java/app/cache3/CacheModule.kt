package app.cache3

/**
 * Holds the app-wide drawing-resource cache that animation views share. initialize makes it once,
 * switched on; later calls keep the one already made.
 */
object CacheModule {

    @Volatile
    var resourceCache: ResourceCache? = null
        private set

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (resourceCache == null) {
            resourceCache = ResourceCache().apply { enabled = true }
        }
    }
}
