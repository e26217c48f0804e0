package app.privacy

import com.kwai.privacykit.intercept.config.impl.DefaultPrivacyIOCImpl
import config.InterceptConfig
import config.NetworkConfig
import privacy.PrivacyConfiguration
import config.SettingsConfig
import config.StorageConfig

object PrivacyConfigHolder {

    /**
     * Null until setConfig runs. Each getter then falls back to DefaultPrivacyIOCImpl.e, which it
     * also does when the matching config accessor returns null.
     */
    @JvmField
    var config: PrivacyConfiguration? = null

    @JvmStatic
    fun setConfig(configuration: PrivacyConfiguration) {
        config = configuration
    }

    @JvmStatic
    fun getStorageConfig(): StorageConfig = config?.getLogger() ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getNetworkConfig(): NetworkConfig = config?.getTracker() ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getInterceptConfig(): InterceptConfig = config?.getAccessor() ?: DefaultPrivacyIOCImpl.e

    @JvmStatic
    fun getSettingsConfig(): SettingsConfig = config?.getContext() ?: DefaultPrivacyIOCImpl.e
}
