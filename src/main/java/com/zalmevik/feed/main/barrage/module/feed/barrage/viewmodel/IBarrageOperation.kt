/*
 * Declares the voice-barrage actions a caller can request without knowing the implementation. Only
 * picking and unpicking report a Boolean outcome, through a callback.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

interface IBarrageOperation {
    fun addCommentBarrage(voiceBarrage: VoiceBarrage)
    fun downloadCommentBarrage(voiceBarrage: VoiceBarrage)
    fun unPickVoiceBarrage(voiceBarrage: VoiceBarrage, callback: (Boolean) -> Unit)
    /**
     * Callers may leave out the callback, because the default lambda ignores the result.
     */
    fun pickVoiceBarrage(
        voiceBarrage: VoiceBarrage,
        isShowAlbumBtn: Boolean,
        callback: (Boolean) -> Unit = {})

    fun removeVoiceBarrage(voiceBarrage: VoiceBarrage)

    fun removeBarrageById(barrageId: Long)

    fun stopVoiceBarrage(voiceBarrage: VoiceBarrage)
}
