/*
 * Holds a bundle's id, component name and two version values; its text form leaves out
 * bundleVersion.
 */
package app.bundle

class KrnBundleInfo(
        val bundleId: String,
        val componentName: String,
        val versionCode: Int,
        val bundleVersion: String
) {
    override fun toString(): String =
            "KrnBundleInfo(bundleId='$bundleId', componentName='$componentName', versionCode=$versionCode)"
}
