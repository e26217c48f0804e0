package com.kwai.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * The operations the barrage panel runs on a voice barrage; BarrageViewModel carries them out and
 * the panel hands it to BarrageOperateViewModel as its listener.
 */
interface IBarrageOperation {
    fun deleteBarrage(barrage: VoiceBarrage)

    /** Mutes the barrage (it stays in the list, unheard). */
    fun hideBarrage(barrage: VoiceBarrage)

    /** Reads the barrage's state again by comment id (used to unmute). */
    fun updateBarrageState(commentId: Long)

    fun likeBarrage(barrage: VoiceBarrage)

    fun unlikeBarrage(barrage: VoiceBarrage)

    fun pickBarrage(voiceBarrage: VoiceBarrage, isMultiPath: Boolean, action: (Boolean) -> Unit)

    fun unpickBarrage(voiceBarrage: VoiceBarrage, action: (Boolean) -> Unit)
}
