/*
 * Gates feature lookups behind the enabled flag: when it is off, numbers fall back to 1.0 and
 * booleans to true; when it is on, each query is answered by the installed callbacks.
 */
package app.callbacks

/**
 * 未启用时返回默认值
 */
object FeatureConfig {
    @JvmField
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled && mConfig.enabledSupplier.invoke()
    }

    @JvmStatic
    fun getNumber(event: String, key: String): Double {
        return if (enabled) {
            mConfig.converter.invoke(event, key)
        } else {
            1.0
        }
    }

    @JvmStatic
    fun getBoolean(event: String, key: String): Boolean {
        return if (enabled) {
            mConfig.matcher.invoke(event, key)
        } else {
            true
        }
    }

    /**
     * Must be assigned before enabled is set to true, or the first lookup throws.
     */
    lateinit var mConfig: FeatureCallbacks
}
