/*
 * Holds a privacy limiter configuration that Gson fills from the JSON keys version, limiters and
 * configs, with each limiter entry being a PrivacyLimiterInfo. Each of toString, equals and
 * hashCode first asks PatchProxy for a result and returns it unless the call hands back the
 * PatchProxyResult class itself. Otherwise it formats, compares or combines all three fields by
 * value.
 */
package privacy.limiter

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PrivacyLimiterConfig {
    @SerializedName("version")
    var version: String? = null

    @SerializedName("limiters")
    var limiters: Map<String, PrivacyLimiterInfo>? = null

    @SerializedName("configs")
    var configs: Map<String, Map<String, List<String>>>? = null

    override fun toString(): String {
        // A hotfix patch may supply the result instead
        val patched = PatchProxy.apply(null, this, PrivacyLimiterConfig::class.java, "2")
        // The PatchProxyResult class object, checked by identity, is the only sign that no patch
        // handled the call.
        if (patched !== PatchProxyResult::class.java) {
            return patched as String
        }
        // The version field is printed under the label configVer.
        return "PrivacyLimiterConfig(configVer=$version, limiters=$limiters, configs=$configs)"
    }

    override fun equals(other: Any?): Boolean {
        val patched = PatchProxy.applyOneRefs(other, this, PrivacyLimiterConfig::class.java, "4")
        if (patched !== PatchProxyResult::class.java) {
            return patched as Boolean
        }
        if (this === other) return true
        if (other !is PrivacyLimiterConfig) return false
        // Null matches only null, and maps compare entry by entry, so each nested
        // PrivacyLimiterInfo.equals takes part.
        if (version != other.version) return false
        if (limiters != other.limiters) return false
        return configs == other.configs
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, PrivacyLimiterConfig::class.java, "3")
        if (patched !== PatchProxyResult::class.java) {
            return (patched as Number).toInt()
        }
        // In Kotlin the hashCode of a null is 0, so a config with all fields null hashes to 0, and
        // equal configs always give equal hashes.
        var result = version.hashCode()
        result = 31 * result + limiters.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }
}
