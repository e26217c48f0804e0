/*
 * Event carrying a type string, whose known values are the companion constants such as ON_LOGIN or
 * ON_LOGOUT, and the related account, which may be null.
 */
package com.kwai.middleware.azeroth.event

import com.kwai.middleware.azeroth.AzerothAccount
import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import kotlin.jvm.JvmField

class AppAccountChangedEvent(@JvmField val type: String, @JvmField val account: AzerothAccount?) : BaseMessageEvent() {
    companion object {
        const val ON_SWITCH_ACCOUNT: String = "on_switch_account"

        const val ON_LOGIN: String = "on_login"

        const val ON_LOGOUT: String = "on_logout"

        const val ON_REFRESH_TOKEN: String = "on_refresh_token"
    }
}
