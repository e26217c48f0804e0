/*
 * Registers the "social" bridge namespace with one main-thread call, syncConversation, whose body
 * uses neither its params nor its callback.
 */
package com.kwai.hisense.features.social.im.bridge

import androidx.annotation.Keep
import bridge.context.BridgeContext
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param

@Keep
class WebViewSocialBridge : BridgeModule {
    override val nameSpace: String
        get() = "social"

    @Bridge(value = "syncConversation", forceMainThread = true)
    fun syncConversation(context: BridgeContext, @Param("") params: String, callback: LoadCallback<Any>) {

    }
}
