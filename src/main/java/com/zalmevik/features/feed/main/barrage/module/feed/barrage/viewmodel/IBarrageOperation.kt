/*
 * Declares the actions a caller can take on one voice barrage. Unmuting needs only the barrage id;
 * the other actions take the whole barrage. Only picking and unpicking report success, through a
 * callback.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

interface IBarrageOperation {
    fun deleteVoiceBarrage(barrage: VoiceBarrage)
    fun muteVoiceBarrage(barrage: VoiceBarrage)
    fun unmuteVoiceBarrage(barrageId: Long)
    fun cancelLikeVoiceBarrage(barrage: VoiceBarrage)
    fun likeVoiceBarrage(barrage: VoiceBarrage)
    fun pickVoiceBarrage(
        barrage: VoiceBarrage,
        openAgent: Boolean,
        onComplete: (success: Boolean) -> Unit = { _: Boolean -> }
    )

    /**
     * Unless a callback is passed, the result goes to UnPickVoiceBarrageCallback, which ignores
     * it.
     */
    fun unPickVoiceBarrage(
        barrage: VoiceBarrage,
        onComplete: (success: Boolean) -> Unit = UnPickVoiceBarrageCallback
    )
}
