package com.zalmevik.features.ktv.duet.component.rtc

/** The duet room's recording: the draft it was saved to, or -1 while there is none. */
object DuetAudioRecorder {
    @Volatile
    private var draftId = -1L

    @JvmStatic
    fun getDraftId(): Long = draftId
}
