/*
 * Appends each received Float, null included, to the decoder's waveData list.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.audio

class AudioWaveDecoderStart2(private val audioWaveDecoder: AudioWaveDecoder) : (Float?) -> Unit {

    override fun invoke(value: Float?) {
        audioWaveDecoder.waveData.add(value)
    }

}
