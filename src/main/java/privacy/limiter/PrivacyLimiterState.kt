/*
 * Read-only snapshot of an enabled flag, a limiters string and a config version.
 */
package privacy.limiter

class PrivacyLimiterState(val enabled: Boolean, val limiters: String, val configVer: String)
