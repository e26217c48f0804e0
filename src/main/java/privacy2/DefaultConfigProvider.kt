/*
 * Parses privacy limiter JSON with Gson into a PrivacyLimiterConfig and answers lookups from it.
 * Parsing is handed to PrivacyThreadUtils.runDelayed with zero delay, both at construction and
 * whenever updateConfig receives different JSON. Until a parse has stored a config, lookups return
 * null, an empty version or false.
 */
package privacy2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.privacykit.intercept.utils.PrivacyThreadUtils
import privacy.limiter.PrivacyLimiterConfig
import privacy.limiter.PrivacyLimiterInfo
import logger.LogDelegate
import com.kwai.middleware.leia.response.ResponseWrapper

class DefaultConfigProvider(private var configJson: String?) : ConfigProvider {

    /**
     * Volatile because the parse task writes this field and the lookup methods read it.
     */
    @Volatile
    private var config: PrivacyLimiterConfig? = null

    init {
        parseConfig()
    }

    override fun updateConfig(configJson: String?): Boolean {
        // Comparison is by string equality, so passing the same JSON again, or null twice, skips
        // reparsing and returns false.
        return if (configJson != this.configJson) {
            this.configJson = configJson
            LogDelegate.info(TAG, "updateConfig configJson: " + configJson)
            parseConfig()
            true
        } else {
            false
        }
    }

    /**
     * Example: if configs["m"] holds only the key "*" and bizScene is "x", the list under "*" is
     * returned. An exact scene key takes priority over the wildcard.
     */
    override fun getAllowedScenes(method: String, bizScene: String): List<String>? {
        val availableConfig = config ?: return null
        return availableConfig.configs?.get(method)
            ?.run { get(bizScene) ?: get(CONFIG_WILDCARD_KEY) }
    }

    override fun getVersion(): String {
        // Empty string when no config is loaded.
        return config?.version ?: ""
    }

    override fun getGroupInfo(name: String): PrivacyLimiterInfo? {
        return config?.limiters?.get(name)
    }

    private fun parseConfig() {
        PrivacyThreadUtils.runDelayed({
            // A parse exception is logged and leaves the previous config in place, because the
            // assignment never happens.
            runCatching {
                // Null or empty JSON clears the config, so the provider becomes unavailable.
                if (configJson.isNullOrEmpty()) {
                    config = null
                    LogDelegate.info(TAG, "configJson is null")
                    return@runDelayed
                }
                val configType = object : TypeToken<ResponseWrapper<PrivacyLimiterConfig>>() {}
                config = Gson().fromJson<ResponseWrapper<PrivacyLimiterConfig>>(
                    configJson, configType.type
                )?.data
                LogDelegate.info(TAG, "parseConfig done: " + (config != null))
            }.onFailure { error ->
                LogDelegate.error(TAG, "parseConfig error", error)
            }
        }, 0L)
    }

    override fun isAvailable(): Boolean {
        // Available only when both the method mapping and the limiter map are present and
        // non-empty.
        val configured = config ?: return false
        val apiMapping = configured.configs
        if (apiMapping.isNullOrEmpty()) {
            return false
        }
        val policies = configured.limiters
        return !policies.isNullOrEmpty()
    }

    companion object {
        private const val TAG = "PrivacyLimiterConfigProvider"
        private const val CONFIG_WILDCARD_KEY = "*"
    }
}
