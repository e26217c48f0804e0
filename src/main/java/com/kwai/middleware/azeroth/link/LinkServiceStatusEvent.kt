/*
 * Event reporting the link service status, CONNECTED or DISCONNECTED per the companion constants,
 * with a component name that may be null.
 */
package com.kwai.middleware.azeroth.link

import android.content.ComponentName
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

/**
 * 长连服务状态变化 Event
 */
class LinkServiceStatusEvent(val status: String, val componentName: ComponentName?) : BaseMessageEvent() {
    companion object {
        const val SERVICE_STATUS_CONNECTED: String = "CONNECTED"

        const val SERVICE_STATUS_DISCONNECTED: String = "DISCONNECTED"
    }
}
