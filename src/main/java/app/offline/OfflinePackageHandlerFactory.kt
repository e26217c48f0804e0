/*
 * Creates the OfflinePackageManager for an init config; the method is open so a subclass can
 * return another manager.
 */
package app.offline

import com.kwai.yoda.YodaInitConfig

open class OfflinePackageHandlerFactory {

    open fun createOfflinePackageHandler(config: YodaInitConfig): OfflinePackageManager {
        return OfflinePackageManager(config)
    }
}
