/*
 * Handles the end of a WAV encode for one voice barrage. On completion it stops the task, stores
 * the output path on the local voice info and asks the view model to upload the barrage. On error
 * it has the view model show a fixed failure message. Progress updates are ignored.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import java.util.HashMap

internal class EncodeCompletionListener(
    private val task: WavEncodeTask,
    private val info: VoiceBarrage.LocalVoiceInfo,
    private val m4aPath: String,
    private val barrage: VoiceBarrage,
    private val model: BarrageViewModel,
) : WavEncodeTask.EncodeListener {
    override fun onProgress(progress: Int) {
    }

    override fun onCompletion() {
        task.stop()
        info.m4aPath = m4aPath
        HashMap<String, Any?>().put("m4a_path", barrage.localVoiceInfo?.m4aPath)
        // The upload starts only after the path has been stored.
        model.uploadVoiceFile(barrage)
    }

    override fun onError(errorCode: Int) {
        HashMap<String, Any?>().put("error_code", errorCode)
        model.showBarrageFailure(barrage, "哎呀，转码出问题了")
    }

}
