/*
 * Lets callers subscribe to PAG view load-failure and animation start, end, cancel and repeat
 * events; each method hands its handler to the inherited register, keyed by a fixed event name.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.base.event.Event

class PAGViewEvent : Event() {
    fun loadFailure(handler: (Any) -> Unit) {
        register("loadFailure", handler)
    }

    fun animationStart(handler: (Any) -> Unit) {
        register("animationStart", handler)
    }

    fun animationEnd(handler: (Any) -> Unit) {
        register("animationEnd", handler)
    }

    fun animationCancel(handler: (Any) -> Unit) {
        register("animationCancel", handler)
    }

    fun animationRepeat(handler: (Any) -> Unit) {
        register("animationRepeat", handler)
    }
}
