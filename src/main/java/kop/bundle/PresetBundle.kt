/*
 * Describes a preset bundle by id, version and file name; enabled defaults to false.
 */
package kop.bundle

class PresetBundle(
    val bundleId: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val presetFileName: String = "",
    val extra: String? = null,
    val enabled: Boolean = false
)
