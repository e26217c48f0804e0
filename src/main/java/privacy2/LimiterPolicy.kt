/*
 * Read-only view of one limiter policy: scene check, sampling, global allow flag and timeout.
 */
package privacy2

interface LimiterPolicy {
    fun containsScene(bizScene: String): Boolean
    val isWithoutSampling: Boolean
    val isGloballyAllowed: Boolean
    val sampleRate: Int
    val timeoutMillis: Long
}
