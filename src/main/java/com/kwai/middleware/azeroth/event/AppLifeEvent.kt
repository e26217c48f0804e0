/*
 * Event naming an app lifecycle stage by one of the companion strings, stamped with the wall-clock
 * time in milliseconds at which the event object was constructed.
 */
package com.kwai.middleware.azeroth.event

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class AppLifeEvent(type: String) : BaseMessageEvent() {
    val type: String
    val timestamp: Long

    init {
        this.type = type
        this.timestamp = System.currentTimeMillis()
    }

    companion object {
        const val ON_CREATE: String = "ON_CREATE"

        const val ON_START: String = "ON_START"

        const val ON_RESUME: String = "ON_RESUME"

        const val ON_PAUSE: String = "ON_PAUSE"

        const val ON_STOP: String = "ON_STOP"

        const val ON_DESTROY: String = "ON_DESTROY"
    }
}
