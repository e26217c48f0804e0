package fg

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * Barrage actions asked for before the first download round started; they are applied to the
 * barrage once it has.
 */
class PendingBarrageAction(private val barrage: VoiceBarrage, private val actionList: List<Int>) {

    fun voiceBarrage(): VoiceBarrage = barrage

    fun actions(): List<Int> = actionList
}
