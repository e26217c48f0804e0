/*
 * Reacts to the end of a WAV encoding task for a voice barrage. On completion it stops the task,
 * records the output path as the m4a path and starts the upload through the model. On error it
 * marks the send as failed.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.robust.PatchProxy

internal class WavEncodeCallback(
    private val task: WavEncodeTask,
    private val info: VoiceBarrage.LocalVoiceInfo,
    private val path: String?,
    private val barrage: VoiceBarrage,
    val model: BarrageViewModel
) : WavEncodeTask.EncodeListener {
    override fun onProgress(progress: Int) {
    }

    override fun onCompletion() {
        if (PatchProxy.applyVoid(null, this, WavEncodeCallback::class.java, "1")) {
            return
        }
        this@WavEncodeCallback.task.stop()
        // Set before uploadBarrageVoice, so the output path is already on info when the upload
        // starts.
        this@WavEncodeCallback.info.m4aPath = this@WavEncodeCallback.path
        HashMap<String?, Any?>().put("m4a_path", this@WavEncodeCallback.barrage.localVoiceInfo?.m4aPath)
        model.uploadBarrageVoice(this@WavEncodeCallback.barrage)
    }

    override fun onError(errorCode: Int) {
        if (PatchProxy.isSupport(WavEncodeCallback::class.java) && PatchProxy.applyVoidOneRefs(
                errorCode,
                this, WavEncodeCallback::class.java, "2"
            )
        ) {
            return
        }
        HashMap<String?, Any?>().put("error_code", errorCode)
        // No retry here: an encode error ends the send with a failure message.
        model.onBarrageSendFail(this@WavEncodeCallback.barrage, "哎呀，转码出问题了")
    }
}
