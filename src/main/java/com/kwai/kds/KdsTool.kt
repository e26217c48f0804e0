/*
 * Keeps one KdsContext for the process: the first value given to setConfig wins, and the first
 * read of kdsConfig fetches one through ServiceLocator if none was set.
 */
package com.kwai.kds

import app.kds.KdsContext
import app.kds.KdsContextProvider
import service.ServiceLocator

object KdsTool {
    private var config: KdsContext? = null

    val kdsConfig: KdsContext by lazy {
        val tempConfig = config
        if (tempConfig == null) {
            initConfig()
        }
        checkNotNull(config) { "config is null" }
    }

    private fun initConfig() {
        setConfig(ServiceLocator.get(KdsContextProvider::class.java).get())
    }

    fun setConfig(config: KdsContext) {
        // Lock-free early exit; the check inside synchronized stops two racing callers from both
        // storing.
        if (this.config != null) {
            return
        }
        synchronized(this) {
            if (this.config == null) {
                this.config = config
            }
        }
    }
}
