/*
 * Shared in-memory string map: put drops empty keys, and get returns an empty string for any
 * absent key.
 */
package app.cache2

object KeyValueCache {
    private val cache = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        if (key.isEmpty()) {
            return
        }
        cache[key] = value
    }

    fun clear() {
        cache.clear()
    }

    fun get(key: String): String {
        return cache[key] ?: ""
    }
}
