/*
 * Mutable record of a bundle's state: id, version, local path and size, parsed JSON config, URL,
 * error, source, cache type and files. fileSize starts at -1, and priority and retryCount are
 * visible only inside the module.
 */
package kop.bundle

import com.kwai.kop.model.KopBundleCacheType
import com.kwai.kop.model.KopBundleSource
import org.json.JSONObject

class BundleRecord {
    var bundleId: String = ""

    internal var priority: Int = 0

    var versionCode: Int = 0
    var versionName: String = ""
    var path: String? = null
    var fileSize: Long = -1L

    var config: JSONObject? = null

    var url: String = ""
    var errorMessage: String? = null
    internal var retryCount: Int = 0
    var source: KopBundleSource = KopBundleSource.REMOTE
    var cacheType: KopBundleCacheType = KopBundleCacheType.UNKNOWN
    var files: List<BundleFile> = emptyList()
}
