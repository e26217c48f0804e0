/*
 * Supplies the cloud game SDK's environment callback: tasks and network listeners are accepted and
 * dropped, and debug mode follows whether the app is debuggable.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import com.kwai.zennorio.sdk.monitor.KwaiZennoRioNetwork
import app.util6.AppContextHolder
import cloudplay.CloudPlayCallback

class ZennoRioEnv: CloudPlayCallback {
    override fun runTask(task: Runnable, msg: String) {}
    override fun setNetworkChangeListener(networkService: KwaiZennoRioNetwork.NetworkListener?) {}
    override fun isDebugMode(): Boolean {
        return AppContextHolder.isDebuggable()
    }
}
