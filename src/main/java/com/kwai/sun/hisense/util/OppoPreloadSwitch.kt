package com.kwai.sun.hisense.util

import config.ConfigManager

object OppoPreloadSwitch {
    /**
     * Read from config once on first use; defaults to true.
     */
    val enableSwitch = lazy {
        ConfigManager.getInstance().getBoolean("enable_not_show_upgrade", true)
    }
    
    fun isEnabled() = enableSwitch.value
}
