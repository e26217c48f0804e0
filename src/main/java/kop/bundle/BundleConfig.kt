/*
 * Describes a base bundle: its id, version, download URLs, checksum and sub-bundles.
 */
package kop.bundle

/**
 * @brief 包含子包信息的基础包
 */
class BundleConfig(
    val bundleId: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val url: String = "",
    val md5: String = "",
    val backupUrl: String? = null
) {
    var subBundles: List<SubBundle> = emptyList()
}
