/*
 * Registers an "onTest" listener that converts each event payload with
 * PkFragmentBuilder.roomTitle.from before passing it to the handler.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import com.kwai.kcmp.core.base.event.Event

class MyImageEvent : Event() {
    fun onTestEvent(handler: (PkFragmentBuilder) -> Unit) {
        register("onTest") {
            handler(
                PkFragmentBuilder.roomTitle.from(it)
            )
        }
    }
}
