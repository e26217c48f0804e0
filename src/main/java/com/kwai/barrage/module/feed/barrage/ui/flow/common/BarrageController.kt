package com.kwai.barrage.module.feed.barrage.ui.flow.common

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin

/**
 * What BarrageView drives on its barrage surface (BarrageSurfaceView implements it): the voice flow,
 * the text flow and the pre-voice line.
 */
interface BarrageController {
    fun startFlow()

    fun stopFlow()

    fun hideFlow()

    /** Moves every flow to the play time. */
    fun moveBy(time: Long)

    fun addVoiceBarrage(voiceBarrage: VoiceBarrage)

    fun addVoiceSkin(skinVoice: VoiceBarrageSkin)

    fun removeVoiceBarrage(voiceBarrage: VoiceBarrage)

    fun resetVoiceFlow()

    fun setSwitchOpen(enable: Boolean)

    fun beginTextFlow()

    fun endTextFlow()

    fun clearTextSkins()

    fun removeOutOfScreenSkins()

    fun resetPreVoice()

    fun resetPreVoiceX()

    fun updateBounds(top: Int, bottom: Int, left: Int, right: Int)

    fun pauseAll()

    fun resumeAll()

    fun release()
}
