/*
 * Event carrying a link status string, ERROR, ONLINE or OFFLINE per the companion constants, and
 * an optional exception cause that is null when omitted.
 */
package com.kwai.middleware.azeroth.link

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class LinkStatusEvent(val status: String, val cause: Exception? = null) : BaseMessageEvent() {
    companion object {
        /**
         * 长连状态不正常
         */
        const val LINK_STATUS_ERROR: String = "ERROR"

        /**
         * 长连组件初始化成功
         */
        const val LINK_STATUS_ONLINE: String = "ONLINE"

        /**
         * 长连组件初始化失败或关闭
         */
        const val LINK_STATUS_OFFLINE: String = "OFFLINE"
    }
}
