package com.zalmevik.feed.main.barrage.module.feed.barrage.event

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * 贡献弹幕成功
 *
 * @param voiceBarrage VoiceBarrage
 */
data class BarrageContributeSuccessEvent(val voiceBarrage: VoiceBarrage)
