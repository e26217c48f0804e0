/*
 * Sampling rule: matches decides whether it applies to a record, and sample decides whether that
 * record passes.
 */
package log.sampling

internal interface Sampler {
    fun matches(key: String, value: Any): Boolean
    fun sample(key: String, value: Any): Boolean
}
