package com.zalmevik.feed.main.barrage.module.feed.barrage.event

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * 弹幕音频和声画同步时间改变
 *
 * @param voiceBarrage VoiceBarrage
 */
data class BarrageVolumeAndOffsetChangeEvent(val voiceBarrage: VoiceBarrage)
