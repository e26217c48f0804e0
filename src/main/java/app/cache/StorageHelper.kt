/*
 * Reads and clears per-page key/value data at two cache levels chosen by a level string. The disk
 * level uses SharedPreferences from the DiskCache registered in CacheManager.stores, and the
 * memory level uses MemoryCache.sMemoryCache keyed by page id. On disk, getAll takes the key set
 * from the preferences and reads each value back through DiskCache.get. When the preferences
 * reject getAll, it falls back to a reflectively invoked allKeys method. The level-taking methods
 * return null or false for an unknown level, and parseMap turns a JSON string into a map.
 */
package app.cache

import android.content.SharedPreferences
import java.lang.reflect.Method
import bridge.config.JsonHelper
object StorageHelper {

    const val TAG = "StorageHelper"
    const val MEMORY_LEVEL = "memory"
    const val DISK_LEVEL = "disk"
    /**
     * Looked up once on the class of the first preferences passed in, then reused for every later
     * call.
     */
    private var cachedAllKeysMethod: Method? = null

    /**
     * Parses with JsonHelper into a MutableMap. A failure is printed and rethrown rather than
     * turned into null, so callers must catch it.
     */
    fun parseMap(serializedData: String?): Map<*, *>? {
        try {
            return JsonHelper.instance().fromJson(serializedData, MutableMap::class.java)
        } catch (tr: Throwable) {
            tr.printStackTrace()
            throw tr
        }
    }

    /**
     * Returns null for an unknown level, or when the disk cache has no preferences for pageId. For
     * memory it returns whatever the map holds for pageId, which is null if absent.
     */
    fun getAll(pageId: String, level: String): Map<String, Any?>? {
        val cache = CacheManager.stores[level]
        when (level) {
            DISK_LEVEL -> {
                // Throws if the disk entry is missing from stores or is not a DiskCache.
                cache as DiskCache
                val sp = cache.getPreferences(pageId)
                if (sp != null) {
                    StringBuilder().append("getAll: sp instance is: ").append(sp)
                    return readAllFromPrefs(pageId, cache, sp)
                }
            }
            MEMORY_LEVEL -> {
                return MemoryCache.sMemoryCache[pageId]
            }
            else -> {
                StringBuilder().append("getAll: not supported storage type: ").append(level)
            }
        }
        return null
    }

    private fun readAllFromPrefs(
        spName: String,
        cache: DiskCache,
        sp: SharedPreferences
    ): Map<String, Any?>? {
        try {
            // Only the key set is used here, so each value comes from DiskCache.get rather than
            // straight from the preferences.
            val result = sp.all
            val value = hashMapOf<String, Any?>()
            for (key in result.keys) {
                val valueInner = cache.get(spName, key)
                value[key] = valueInner
            }
            return value
        } catch (e: UnsupportedOperationException) {
            val keys = reflectAllKeys(sp)
            if (keys != null) {
                val value = hashMapOf<String, Any?>()
                keys.forEach { key ->
                    (key as? String)?.apply {
                        val valueInner = cache.get(spName, this)
                        value[this] = valueInner
                    }
                }
                return value
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
        return null
    }

    /**
     * 反射调用某些特殊的 SharedPreferences 的 allKeys 方法，以便在 getAll 方法不支持的时候可以尝试获取所有的 key
     * @param sp SharedPreferences 实例
     * @return 返回 allKeys 的结果数组，如果不支持或者调用过程中出现异常则返回为 null
     */
    private fun reflectAllKeys(sp: SharedPreferences): Array<Any?>? {
        // A failed lookup leaves the field null, so the lookup is tried again on the next call.
        if (cachedAllKeysMethod == null) {
            try {
                val m = sp.javaClass.getDeclaredMethod("allKeys").apply {
                    isAccessible = true
                }
                cachedAllKeysMethod = m
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return cachedAllKeysMethod?.run {
            try {
                isAccessible = true
                (invoke(sp) as? Array<Any?>)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
    }

    /**
     * Returns true for either supported level, even when no preferences or memory entry exists for
     * pageId. The disk removal is written with apply, so it is saved asynchronously.
     */
    fun remove(pageId: String, level: String, key: String): Boolean {
        val cache = CacheManager.stores[level]
        when (level) {
            DISK_LEVEL -> {
                cache as DiskCache
                val sp = cache.getPreferences(pageId)
                sp?.edit()?.apply {
                    remove(key)
                    apply()
                }
                return true
            }
            MEMORY_LEVEL -> {
                val sp = MemoryCache.sMemoryCache[pageId]
                (sp as? MutableMap<String, Any?>)?.apply {
                    remove(key)
                }
                return true
            }
            else -> {
                StringBuilder().append("remove: not supported storage type: ").append(level)
            }
        }
        return false
    }

    /**
     * Disk clears every key in the page's preferences, while memory drops the whole entry for
     * pageId. Both return true even if nothing was stored.
     */
    fun removeAll(pageId: String, level: String): Boolean {
        val cache = CacheManager.stores[level]
        when (level) {
            DISK_LEVEL -> {
                cache as DiskCache
                val sp = cache.getPreferences(pageId)
                sp?.edit()?.apply {
                    clear()
                    apply()
                }
                return true
            }
            MEMORY_LEVEL -> {
                MemoryCache.sMemoryCache.remove(pageId)
                return true
            }
            else -> {
                StringBuilder().append("removeAll: not supported storage type: ").append(level)
            }
        }
        return false
    }
}
