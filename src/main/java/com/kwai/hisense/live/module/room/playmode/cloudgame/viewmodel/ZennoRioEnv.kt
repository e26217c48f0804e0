package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import com.kwai.zennorio.sdk.monitor.KwaiZennoRioNetwork
import util.DebugConfig
import gamesdk.CloudGameEnvironment

class ZennoRioEnv: CloudGameEnvironment {
    override fun execute(task: Runnable, msg: String) {}
    override fun setNetworkCallback(networkService: KwaiZennoRioNetwork.b_2?) {}
    /**
     * Reports the app's debug setting to the cloud game SDK through DebugConfig.
     */
    override fun isDebugMode(): Boolean {
        return DebugConfig.isDebug()
    }
}
