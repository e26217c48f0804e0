/*
 * Holds one lazily built VoiceCommentAudioRecorder and feeds it audio from
 * StannisExternalAudioDevice. The recorder's start and stop drive the shared device, which sends
 * captured buffers back to this holder's onAudioData. There they are pushed into whatever recorder
 * is currently held. Access goes through the companion's getInstance singleton, and
 * releaseRecorder clears the reference so the next getRecorder builds a new recorder.
 */
package app.bridge7

import app.audio2.StannisExternalAudioDevice
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class VoiceRecorderHolder : StannisExternalAudioDevice.RecordCallback {
    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still
         * get a single holder.
         */
        val getInstance: VoiceRecorderHolder
            get() {
                val result = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as VoiceRecorderHolder
                }
                return instanceHolder.value
            }

        private val instanceHolder: Lazy<VoiceRecorderHolder> = lazy { createInstance() }

        private fun createInstance(): VoiceRecorderHolder {
            val result = PatchProxy.applyWithListener(null, null, VoiceRecorderHolder::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as VoiceRecorderHolder
            }
            val holder = VoiceRecorderHolder()
            PatchProxy.onMethodExit(VoiceRecorderHolder::class.java, "3")
            return holder
        }
    }

    @JvmField
    var recorder: VoiceCommentAudioRecorder? = null

    fun releaseRecorder(): Unit { this.recorder = null }

    fun getRecorder(): VoiceCommentAudioRecorder? {
        val result = PatchProxy.apply(null, this, VoiceRecorderHolder::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as VoiceCommentAudioRecorder?
        }
        // A null check is used instead of lazy so the recorder can be rebuilt after
        // releaseRecorder.
        if (recorder == null) {
            // The recorder pulls its audio from the shared external record device.
            recorder = VoiceCommentAudioRecorder(true, object : VoiceCommentAudioRecorder.ExternalRecordDevice {
                override fun start() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    // Registers this holder, not the anonymous device, as the record callback, so
                    // buffers arrive in onAudioData.
                    StannisExternalAudioDevice.getInstance().startRecord(this@VoiceRecorderHolder)
                }

                override fun stop() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                        return
                    }
                    StannisExternalAudioDevice.getInstance().stopRecord()
                }
            })
        }
        return this.recorder
    }

    override fun onAudioData(data: ByteArray, offset: Int, length: Int, pts: Int) {
        if (PatchProxy.isSupport(VoiceRecorderHolder::class.java) && PatchProxy.applyVoidFourRefs(data, offset, length, pts, this, VoiceRecorderHolder::class.java, "2")) {
            return
        }
        // Buffers that arrive while no recorder is held are dropped by the safe call.
        recorder?.pushRecordBuffer(data, offset, length)
    }

    /**
     * Latency changes are ignored.
     */
    override fun onLatencyChanged(latency: Int) = Unit
}
