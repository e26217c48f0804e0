package kop.bundle

/**
 * Checks that a business makes on the Kop bundles it loads.
 */
interface BundleLoadOptions {
    /**
     * Whether the bundle may be used.
     */
    fun checkBundle(bundleInfo: BundleRecord): Boolean

    /**
     * The lowest version of the bundle that may be served; -1 for no lower bound.
     */
    fun getMinVersion(bundleId: String): Int
}
