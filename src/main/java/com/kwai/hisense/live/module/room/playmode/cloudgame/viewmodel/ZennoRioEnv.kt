package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import com.kwai.zennorio.sdk.monitor.KwaiZennoRioNetwork
import app.util6.AppContextHolder
import gamesdk.CloudGameEnvironment

class ZennoRioEnv: CloudGameEnvironment {
    override fun execute(task: Runnable, msg: String) {}
    override fun setNetworkCallback(networkService: KwaiZennoRioNetwork.b_2?) {}
    /**
     * Reports the app's debug setting to the cloud game SDK through DebugConfig.
     */
    override fun isDebugMode(): Boolean {
        return AppContextHolder.isDebuggable()
    }
}
