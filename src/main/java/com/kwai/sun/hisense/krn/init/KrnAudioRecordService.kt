/*
 * Singleton that builds one VoiceCommentAudioRecorder on demand and feeds it audio from
 * RecordController. The recorder's external device starts recording with this service as listener
 * and stops it through the controller. Buffers reaching onRecordBuffer go into the current
 * recorder. After releaseRecorder, buffers are dropped until getRecorder builds a new recorder.
 */
package com.kwai.sun.hisense.krn.init

import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import record.RecordController

class KrnAudioRecordService private constructor() : RecordController.RecordListener {

    companion object {
        val instance by lazy { KrnAudioRecordService() }
    }

    private var recorder: VoiceCommentAudioRecorder? = null

    fun getRecorder(): VoiceCommentAudioRecorder? {
        if (recorder == null) {
            recorder = VoiceCommentAudioRecorder(true, object :
                VoiceCommentAudioRecorder.ExternalRecordDevice {

                override fun start() {
                    // Registers the outer service rather than the anonymous device, so buffers
                    // arrive in onRecordBuffer.
                    RecordController.getInstance().startRecord(this@KrnAudioRecordService)
                }

                override fun stop() {
                    RecordController.getInstance().stopRecord()
                }
            })
        }
        return recorder
    }


    fun releaseRecorder() {
        recorder = null;
    }


    override fun onStatusChanged(status: Int) {
    }

    override fun onRecordBuffer(buffer: ByteArray, offset: Int, size: Int, timeout: Int) {
        // With no recorder, the buffer is ignored.
        recorder?.pushRecordBuffer(buffer, offset, size)
    }
}
