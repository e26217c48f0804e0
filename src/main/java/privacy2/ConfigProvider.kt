/*
 * Source of privacy limiter configuration. It accepts updated JSON, looks up allowed scenes per
 * method and business scene, and returns limiter groups by name.
 */
package privacy2

import privacy.limiter.PrivacyLimiterInfo

interface ConfigProvider {
    fun updateConfig(configJson: String?): Boolean

    fun getAllowedScenes(method: String, bizScene: String): List<String>?

    fun isAvailable(): Boolean

    fun getVersion(): String

    fun getGroupInfo(name: String): PrivacyLimiterInfo?
}
