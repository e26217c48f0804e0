package limiterstate

/**
 * The rate limiters' answer for one call: whether it may run, and the state to report with it
 * (null when no limiter was consulted).
 */
class PrivacyLimitResult<T> @JvmOverloads constructor(
    val isAllowed: Boolean,
    val state: T? = null
)
