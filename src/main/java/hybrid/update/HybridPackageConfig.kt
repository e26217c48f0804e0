/*
 * Describes one hybrid package and its downloadable entries, mapped to JSON keys through Gson's
 * SerializedName. The urls and files lists are parallel and are kept in step by addEntry, with
 * count tracking the added pairs.
 */
package hybrid.update

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import kotlin.jvm.JvmField

open class HybridPackageConfig(hyId: String) {
    @JvmField
    @SerializedName("hy_id")
    var hyId: String = hyId
    @JvmField
    @SerializedName("hy_version")
    var hyVersion: Int = 0
    @JvmField
    @SerializedName("hy_package_type")
    var packageType: Int = 0
    @JvmField
    @SerializedName("hy_load_type")
    var loadType: Int = 0
    @JvmField
    @SerializedName("hy_count")
    var count: Int = 0
    @JvmField
    @SerializedName("is_common")
    var isCommon: Boolean? = null
    @JvmField
    @SerializedName("has_hy_config")
    var hasConfig: Boolean = false
    @JvmField
    @SerializedName("has_hy_package")
    var hasPackage: Boolean = false
    @JvmField
    @SerializedName("url")
    var urls: MutableList<String> = ArrayList()
    @JvmField
    @SerializedName("files")
    var files: MutableList<String> = ArrayList()

    fun addEntry(url: String, file: String) {
        // When PatchProxy reports the call handled, nothing is added.
        PatchProxy.applyVoidTwoRefs(url, file, this, HybridPackageConfig::class.java, "1").also { flag ->
            if (flag) return@addEntry
        }
        // Otherwise the url and file land at the same index in their lists, and count grows by
        // one.
        urls.add(url)
        files.add(file)
        count++
    }
}
