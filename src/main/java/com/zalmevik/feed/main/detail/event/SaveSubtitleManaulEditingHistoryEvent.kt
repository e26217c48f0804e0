/*
 * Event wrapping one SubtitleTextEffectConfig in a mutable property.
 */
package com.zalmevik.feed.main.detail.event

import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig

class SaveSubtitleManaulEditingHistoryEvent(var mSubtitleTextEffectConfig: SubtitleTextEffectConfig)
