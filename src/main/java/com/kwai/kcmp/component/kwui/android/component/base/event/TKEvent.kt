/*
 * Carries an event type with an optional position and scale.
 */
package com.kwai.kcmp.component.kwui.android.component.base.event

import eventprops.EventPosition

data class TKEvent(
    val type: String,
    val position: EventPosition? = null,
    val scale: Float? = null,
)
