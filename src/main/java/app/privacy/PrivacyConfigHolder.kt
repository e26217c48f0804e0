/*
 * Holds one PrivacyConfiguration set through setConfig and hands out its logger, tracker, accessor
 * and context. Each getter falls back to DefaultPrivacyIOCImpl.e while no configuration is set or
 * that member is null.
 */
package app.privacy

import com.kwai.privacykit.intercept.config.impl.DefaultPrivacyIOCImpl
import privacy.PrivacyAccessor
import privacy.PrivacyConfiguration
import privacy.PrivacyContext
import privacy.PrivacyLogger
import privacy.PrivacyTracker

object PrivacyConfigHolder {

    @JvmField
    var config: PrivacyConfiguration? = null

    @JvmStatic
    fun setConfig(configuration: PrivacyConfiguration) {
        config = configuration
    }

    @JvmStatic
    fun getStorageConfig(): PrivacyLogger = config?.logger ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getNetworkConfig(): PrivacyTracker = config?.tracker ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getInterceptConfig(): PrivacyAccessor = config?.accessor ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getSettingsConfig(): PrivacyContext = config?.context ?: DefaultPrivacyIOCImpl.e
}
