/*
 * Stores integer loud-voice and noise values in an MMKV instance that opens on first use. Keys
 * join a prefix, type and headState with underscores; for example, type 1 and headState "on" give
 * loud_voice_1_on. Keys that were never set read as 0.
 */
package app.calsavo

import com.tencent.mmkv.MMKV

/**
 * 录制信息缓存。
 */
object RecordInfoCache {

    private val mmkv: MMKV by lazy {
        val kv = MMKV.mmkvWithID(
            "record_info_cache")
        kv
    }

    fun getLoudVoice(type: Int, headState: String): Int {
        return mmkv.getInt("loud_voice_" + type + "_" + headState, 0)
    }

    fun getNoise(type: Int, headState: String): Int {
        return mmkv.getInt("noise_" + type + "_" + headState, 0)
    }

    fun setLoudVoice(type: Int, headState: String, value: Int) {
        mmkv.putInt("loud_voice_" + type + "_" + headState, value)
    }

    fun setNoise(type: Int, headState: String, value: Int) {
        mmkv.putInt("noise_" + type + "_" + headState, value)
    }
}
