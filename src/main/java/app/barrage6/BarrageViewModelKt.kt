/*
 * Declares extension functions on BarrageListener for barrage state, voice barrages, timestamp,
 * preceding barrage, text barrage lists and the playing voice barrage. Every body is empty, so
 * each call does nothing. Where BarrageListener itself declares a member with the same signature,
 * Kotlin calls that member instead of these extensions.
 */
package app.barrage6

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.listener.BarrageListener

// BarrageListener 各回调的默认空实现

fun BarrageListener.setBarrageState(barrageState: BarrageState) {
}

fun BarrageListener.setVoiceBarrage(voiceBarrage: VoiceBarrage) {
}

fun BarrageListener.setTimestamp(timestamp: Long) {
}

fun BarrageListener.setPreBarrage(preBarrage: BarrageItem) {
}

fun BarrageListener.setTextBarrages(textBarrages: List<TextBarrage>) {
}

fun BarrageListener.setVoiceBarrageList(voiceBarrages: List<VoiceBarrage>) {
}

fun BarrageListener.updateVoiceBarrageList(voiceBarrages: List<VoiceBarrage>) {
}

fun BarrageListener.setPlayingVoiceBarrage(voiceBarrage: VoiceBarrage) {
}
