package ratelimit

import privacy2.LimiterPolicy

/**
 * One named limit on calls of a sensitive function, kept per biz scene: isAllowed asks without
 * using the quota, consume uses it.
 */
interface RateLimiter {
    fun isAllowed(bizScene: String): Boolean

    fun consume(bizScene: String)

    fun setProvider(provider: LimiterPolicy)
}
