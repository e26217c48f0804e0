/*
 * Stores one drag-end callback; reading the field before setting it throws.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.base.ComposeEvent

class ScrollPickerEvent : ComposeEvent() {

    lateinit var dragEndEvent: ((String, Int) -> Unit)

    fun dragEndEvent(event: ((String, Int) -> Unit)) {
        dragEndEvent = event
    }
}
