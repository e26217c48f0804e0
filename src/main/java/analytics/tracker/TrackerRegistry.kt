/*
 * Keeps one lazily created, shared registry mapping UserConfig class keys to instances in a
 * ConcurrentHashMap; registering an existing key replaces its instance.
 */
package analytics.tracker

import java.util.concurrent.ConcurrentHashMap

class TrackerRegistry  {
    companion object {
        private val lazyInstance: Lazy<TrackerRegistry> = lazy { TrackerRegistry() }

        fun getInstance(): TrackerRegistry = lazyInstance.value
    }

    val trackers = ConcurrentHashMap<Class<UserConfig>, UserConfig>()

    fun registerTracker(type: Class<UserConfig>, tracker: UserConfig) {
        trackers[type] = tracker
    }

    fun getTracker(type: Class<UserConfig>): UserConfig {
        // An unregistered key yields a new NoOpTracker on every call, and that instance is not
        // stored in the map.
        return trackers[type] ?: NoOpTracker()
    }
}
