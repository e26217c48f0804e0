/*
 * Registers no-argument handlers for five animated-image events: start, repeat, finish, load
 * success and load failure. Each wrapper drops whatever payload the event carries.
 */
package com.kwai.kcmp.core.views.kcmp.image

import com.kwai.kcmp.core.base.event.Event

class AnimatedImageEvent : Event() {
    companion object {
        /**
         * These names are camelCase, unlike the all-lowercase names in DialogEvent.
         */
        const val ON_START = "onStart"
        const val ON_REPEAT = "onRepeat"
        const val ON_FINISH = "onFinish"
        const val ON_LOAD_SUCCESS = "onLoadSuccess"
        const val ON_LOAD_FAILED = "onLoadFailed"
    }

    fun onStart(handler: () -> Unit) {
        register(ON_START) { handler() }
    }

    fun onRepeat(handler: () -> Unit) {
        register(ON_REPEAT) { handler() }
    }

    fun onFinish(handler: () -> Unit) {
        register(ON_FINISH) { handler() }
    }

    fun onLoadSuccess(handler: () -> Unit) {
        register(ON_LOAD_SUCCESS) { handler() }
    }

    fun onLoadFailed(handler: () -> Unit) {
        register(ON_LOAD_FAILED) { handler() }
    }
}
