package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

/**
 * 弹幕贡献成功事件
 */
data class BarrageContributeSuccessEvent(val voiceBarrage: VoiceBarrage)
