package log.sampling

import com.kuaishou.krn.log.sample.KrnBundleEventSampler
import com.kuaishou.krn.log.sample.KrnLogDeviceSampler
import com.kuaishou.krn.log.sample.KrnLogEventSampler
import settings.DebugSettings

/**
 * <pre>
 * A high-level encapsulation to make log sampling easier.
 *
 * **IMPORTANT** Roles:
 *
 * * No sampling **by default**! **All** the events will get through if no sampler matches them.
 *
 * * Highest priority: all the records will get through if log sampling is disabled.
 *
 * * Lazy match: sampling runs only if match with the pairs order by the index of {@link #samplers},
 * and will not match the rest samplers if a match is found in an earlier position.
 * </pre>
 */

internal object SampleFilter {
    /**
     * List order is match priority: bundle events are checked first and device sampling last, so
     * moving an entry changes which sampler decides.
     */
    val samplers = arrayListOf<Sampler>(
        KrnBundleEventSampler,
        KrnLogEventSampler,
        KrnLogDeviceSampler
    )

    // every record passes while log sampling is disabled
    fun filter(key: String, value: Any): Boolean =
        if (!DebugSettings.getConfig().isLogSampleEnabled) {
            true
        } else {
            // The elvis only applies when no sampler matches, because sample() never returns null.
            // A false from sample() drops the record.
            samplers.find { it.matches(key, value) }?.sample(key, value) ?: true
        }
}
