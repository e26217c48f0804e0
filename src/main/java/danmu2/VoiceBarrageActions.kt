/*
 * Pairs a VoiceBarrage with a replaceable list of integer actions.
 */
package danmu2

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

class VoiceBarrageActions(val voiceBarrage: VoiceBarrage, var actions: List<Int>)
