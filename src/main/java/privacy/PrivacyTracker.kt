/*
 * Single callback reporting a tracked privacy event with its function name, rule type, limiter
 * outcome and error.
 */
package privacy

import privacy.limiter.PrivacyLimiterState

interface PrivacyTracker {

    /**
     * 事件跟踪
     */
    fun onTrackEvent(
        funName: String?,
        ruleType: String?,
        async: Boolean,
        hitLimiter: Boolean,
        hasPa: Boolean,
        errorMsg: String?,
        limiterState: PrivacyLimiterState?,
    )
}
