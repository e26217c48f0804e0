package sampling

import kotlin.random.Random

/** Sampling by rate: a call hits with the given probability (0 never, 1 always). */
object SampleRateUtils {
    fun hitSampleRate(rate: Float): Boolean = Random.nextFloat() < rate
}
