/*
 * Prints the error's stack trace, then calls onError on the decoder's callback unless that
 * callback is null.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.audio

class AudioWaveDecoderStart3(private val audioWaveDecoder: AudioWaveDecoder) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
        audioWaveDecoder.callback?.onError()
    }

}
