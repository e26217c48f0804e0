/*
 * Holds a clip's start and end and an optional selection mode.
 */
package com.zalmevik.component.ui.record.util

import androidx.annotation.Keep

@Keep
data class MusicClipInfo(
    var start: Int = 0,
    var end: Int = 0,
    var selectMode: String? = "",
)
