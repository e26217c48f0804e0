package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * 声音弹幕音量及偏移变更事件
 */
data class BarrageVolumeAndOffsetChangeEvent(val voiceBarrage: VoiceBarrage)
