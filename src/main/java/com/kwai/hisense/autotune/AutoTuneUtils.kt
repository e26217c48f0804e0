/*
 * Exposes MIDI loading and chord parsing through one AutoTuneJNILib instance held by a singleton
 * object. Each method first asks PatchProxy for a result and returns it when it differs from the
 * PatchProxyResult class object. Otherwise the raw bytes go to the native library, and its
 * nullable model is returned unchanged.
 */
package com.kwai.hisense.autotune

import com.kwai.hisense.autotune.model.ChordData
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object AutoTuneUtils {
    private val autoTuneJNILib = AutoTuneJNILib()

    fun loadMidi(content: ByteArray): MidiData? {
        val patchProxyResult = PatchProxy.applyOneRefs(content, this, AutoTuneUtils::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as MidiData?
        }
        return autoTuneJNILib.loadMidi(content)
    }

    fun parseChord(content: ByteArray, mappingFile: String, pitchShift: Int): ChordData? {
        // Unlike loadMidi, the proxy is asked only when isSupport reports true.
        if (PatchProxy.isSupport(AutoTuneUtils::class.java)) {
            val patchProxyResult = PatchProxy.applyThreeRefs(content, mappingFile, pitchShift, this, AutoTuneUtils::class.java, "2")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as ChordData?
            }
        }
        return autoTuneJNILib.parseChord(content, mappingFile, pitchShift)
    }
}
