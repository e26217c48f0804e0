package com.zalmevik.features.ktv.duet.component.rtc

import com.kwai.video.krtc.AryaDuetEngine
import ktv.audio.AudioMixingPlayer

/** Makes the RTC engine a duet room joins its channel with; each room gets its own. */
object RtcEngineProvider {
    @JvmStatic
    fun create(): AudioMixingPlayer = AryaDuetEngine()
}
