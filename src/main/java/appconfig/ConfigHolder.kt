package appconfig

import kop.bundle.BundleIdentity

/**
 * The app's KRN bundle business ("rt") as Kop serves it; the Tachikoma business ("native") comes
 * from ZalnedexLoader.
 */
object ConfigHolder {
    private val config = BundleIdentity("rt", "krn", null, null)

    @JvmStatic
    fun get(): BundleIdentity = config
}
