/*
 * Gives a typed hook for the "pageIndexDidChanged" event and hands the raw payload through
 * unchanged.
 */
package com.kwai.kcmp.core.views.compose

import com.kwai.kcmp.core.base.ComposeEvent

class SliderPageEvent : ComposeEvent() {

    fun pageIndexDidChanged(handler: (Any?) -> Unit) {
        register("pageIndexDidChanged", handler)
    }
}
