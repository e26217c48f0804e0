/*
 * Describes one limiter entry that Gson fills from allow, quota and excludeBizs. Its toString,
 * equals and hashCode return a PatchProxy result when one is given. Otherwise they work on all
 * three fields by value, the same way PrivacyLimiterConfig does.
 */
package privacy.limiter

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PrivacyLimiterInfo {
    @SerializedName("allow")
    var allow = 0

    @SerializedName("quota")
    var quota: Quota? = null

    @SerializedName("excludeBizs")
    var excludeBizs: List<String>? = null

    override fun toString(): String {
        // A hotfix patch may supply the result instead
        val patched = PatchProxy.apply(null, this, PrivacyLimiterInfo::class.java, "2")
        if (patched !== PatchProxyResult::class.java) {
            return patched as String
        }
        return "PrivacyLimiterInfo(allow=$allow, quota=$quota, excludeBizs=$excludeBizs)"
    }

    override fun equals(other: Any?): Boolean {
        val patched = PatchProxy.applyOneRefs(other, this, PrivacyLimiterInfo::class.java, "4")
        if (patched !== PatchProxyResult::class.java) {
            return patched as Boolean
        }
        if (this === other) return true
        if (other !is PrivacyLimiterInfo) return false
        if (allow != other.allow) return false
        // Compares with Quota's own equals, and two null quotas count as equal.
        if (quota != other.quota) return false
        return excludeBizs == other.excludeBizs
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, PrivacyLimiterInfo::class.java, "3")
        if (patched !== PatchProxyResult::class.java) {
            return (patched as Number).toInt()
        }
        // Example: with allow=1 and quota and excludeBizs both null, the result is 31*(31*1+0)+0 =
        // 961.
        var result = allow
        result = 31 * result + quota.hashCode()
        result = 31 * result + excludeBizs.hashCode()
        return result
    }
}
