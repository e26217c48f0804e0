/*
 * Stores integer loud-voice and noise values for each id and headState pair in an MMKV instance
 * named "record_info_cache", which opens lazily on first use; keys never set read back as 0.
 */
package com.zalmevik.component.feature.record.util

import com.tencent.mmkv.MMKV

object RecordInfoCacheHelper {
    private val dataSet = lazy {
        return@lazy MMKV.mmkvWithID("record_info_cache")
    }

    fun getLoudVoice(id: Int, headState: String): Int {
        // The key joins a prefix, the id and headState, so id 3 with headState "up" reads
        // "loud_voice_3_up".
        return dataSet.value.getInt("loud_voice_${id}_${headState}", 0)
    }

    fun getNoise(id: Int, headState: String): Int {
        return dataSet.value.getInt("noise_${id}_${headState}", 0)
    }

    fun setLoudVoice(id: Int, headState: String, value: Int) {
        dataSet.value.putInt("loud_voice_${id}_${headState}", value)
    }

    fun setNoise(id: Int, headState: String, value: Int) {
        dataSet.value.putInt("noise_${id}_${headState}", value)
    }
}
