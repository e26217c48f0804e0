package com.zalmevik.features.ktv.duet.component.rtc

import com.kwai.hisense.live.component.controller.impl.arya.AryaAudioRecorder
import ktv.audio.ResultCallback

/** The duet room's recording: the draft it was saved to, or -1 while there is none. */
object DuetAudioRecorder {
    @Volatile
    private var draftId = -1L

    @JvmStatic
    fun getDraftId(): Long = draftId

    /** Saves the sung recording with this id to the work drafts (the app's recorder does the export); null is success. */
    @JvmStatic
    fun saveDraftById(draftId: Long, callback: ResultCallback) = AryaAudioRecorder.saveDraft(draftId) {
        if (it == null) DuetAudioRecorder.draftId = draftId
        callback.onResult(it)
    }
}
