/*
 * Picks a CommonOfflineConfig for a URI out of a two-level map, keyed first by host and then by
 * path. The map is read once from the switch provider under CONFIG_KEY when the object is first
 * used, and falls back to the empty configCache. findConfig resolves each level by exact key, then
 * the first key matching as a host suffix or path prefix, then the "*" entry.
 */
package app.offline

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.azeroth.Azeroth2
import java.lang.reflect.Type

object CommonOfflineConfigManager {
    const val TAG = "CommonOfflinePackageManager"
    @JvmField
    val CONFIG_TYPE: Type = object : TypeToken<Map<String, Map<String, CommonOfflineConfig>>>() {}.type
    const val CONFIG_KEY = "yoda_hy_common_config"

    @JvmField
    val configCache = mutableMapOf<String, MutableMap<String, CommonOfflineConfig>>()

    @JvmField
    var configs: Map<String, Map<String, CommonOfflineConfig>>? =
        Azeroth2.switchProvider?.getValue(null, CONFIG_KEY, CONFIG_TYPE, configCache)
            ?: configCache

    fun findConfig(uri: Uri?): CommonOfflineConfig? {
        if (uri == null || uri.host.isNullOrEmpty()) {
            return null
        }
        val rawMap = configs ?: return null
        var domainMap = rawMap[uri.host]
        if (domainMap == null) {
            domainMap = rawMap.filterKeys { key ->
                uri.host?.endsWith(key) == true
            }.takeIf { it.isNotEmpty() }?.values?.firstOrNull()
        }
        if (domainMap == null) {
            domainMap = rawMap["*"]
        }
        // Once a host map is chosen, a path miss returns null without trying the "*" host.
        if (domainMap != null) {
            val path = uri.path ?: ""
            val content = domainMap[path] ?: domainMap.filterKeys {
                path.startsWith(it)
            }.takeIf {
                it.isNotEmpty()
            }?.values?.firstOrNull() ?: domainMap["*"]
            return content
        }
        return null
    }
}
