/*
 * Mutable start and end positions of one song's chosen clip.
 */
package com.kwai.sun.hisense.ui.record.util

import androidx.annotation.Keep

@Keep
data class ClipRange(
    var start: Int = 0,
    var end: Int = 0
)
