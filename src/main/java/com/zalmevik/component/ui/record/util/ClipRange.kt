/*
 * Holds a mutable start and end integer pair, both defaulting to zero, kept from shrinking.
 */
package com.zalmevik.component.ui.record.util

import androidx.annotation.Keep

@Keep
data class ClipRange(
    var start:Int = 0,
    var end : Int  = 0
)
