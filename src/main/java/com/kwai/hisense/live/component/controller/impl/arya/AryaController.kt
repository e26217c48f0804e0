package com.kwai.hisense.live.component.controller.impl.arya

import app.audio.buffer.AudioChunk
import com.kwai.video.krtc.observers.RawAudioObserver
import java.io.File

/**
 * The room's listening session on the Arya engine: AsrScoreHelper starts one per sung segment with
 * the decoded midi, the line borders and, for the last segment, the observer that receives the
 * captured audio. The native engine that would score the lines is not in this build, so no line
 * scores come back and no audio reaches the observer.
 */
class AryaController private constructor() {

    companion object {
        val instance: AryaController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AryaController() }
    }

    private var midi: AudioChunk? = null
    private var borders: IntArray? = null
    private var audioObserver: RawAudioObserver? = null
    private var debugTag: String? = null

    @Synchronized
    fun startListening(midi: AudioChunk, borders: IntArray, observer: RawAudioObserver?) {
        this.midi = midi
        this.borders = borders
        this.audioObserver = observer
    }

    /**
     * Ends the session. needLineScore asks for the per-line scores, asr says whether captured audio
     * was being recognised; returns null when no scores are available.
     */
    @Synchronized
    fun stopListening(needLineScore: Boolean, asr: Boolean): FloatArray? {
        midi = null
        borders = null
        audioObserver = null
        return null
    }

    /** Stops handing captured audio to the recogniser; the session itself goes on. */
    @Synchronized
    fun endRecognition() {
        audioObserver = null
    }

    fun setDebugTag(tag: String?) {
        debugTag = tag
    }

    /** A song can be scored only when its accompaniment file is there and not empty. */
    fun checkMusic(musicPath: String): Boolean {
        val file = File(musicPath)
        return file.isFile && file.length() > 0
    }

    @Synchronized
    fun release() {
        stopListening(false, false)
        debugTag = null
    }
}
