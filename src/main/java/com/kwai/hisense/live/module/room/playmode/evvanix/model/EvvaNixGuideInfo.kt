/*
 * Mutable data class of six nullable guide texts (interact, intro and mic, each with a default
 * variant) that extends BaseItem.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class EvvaNixGuideInfo(
    var defaultInteractGuide: String?,
    var defaultIntroGuide: String?,
    var defaultMicGuide: String?,
    var interactGuide: String?,
    var introGuide: String?,
    var micGuide: String?,
) : BaseItem()
