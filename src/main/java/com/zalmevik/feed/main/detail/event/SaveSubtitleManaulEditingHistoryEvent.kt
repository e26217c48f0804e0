package com.zalmevik.feed.main.detail.event

import subtitle.SubtitleTextEffectConfig

/**
 * The config is required here, but the field can be reassigned later.
 */
class SaveSubtitleManaulEditingHistoryEvent(var mSubtitleTextEffectConfig: SubtitleTextEffectConfig)
