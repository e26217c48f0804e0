/*
 * Adapts a PrivacyLimiterInfo to LimiterPolicy, computing every value once at construction.
 */
package privacy2

import privacy.limiter.PrivacyLimiterInfo

class LimiterPolicyInfo(info: PrivacyLimiterInfo) : LimiterPolicy {

    /**
     * Without a quota no sampling applies, and sampleRate and timeoutMillis both fall back to -1.
     */
    override val isWithoutSampling = info.quota == null
    /**
     * An allow value of 0 marks the policy as globally allowed.
     */
    override val isGloballyAllowed = info.allow == 0
    override val sampleRate = info.quota?.sampleRate ?: -1
    /**
     * Example: timeoutSeconds 30 gives 30000 milliseconds.
     */
    override val timeoutMillis = info.quota?.timeoutSeconds?.toLong()?.times(MILLIS_PER_SECOND) ?: -1L

    /**
     * The scene check uses excludeBizs, and a missing list matches no scene.
     */
    private val bizScenes: List<String> = info.excludeBizs ?: emptyList()

    override fun containsScene(bizScene: String) = bizScenes.contains(bizScene)

    companion object {
        private const val ZERO = 0
        private const val MILLIS_PER_SECOND = 1000
        private const val INVALID = -1
    }
}
