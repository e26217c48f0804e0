/*
 * Lazily reads the enable_not_show_upgrade switch once, with true passed as default.
 */
package com.kwai.sun.hisense.util

import app.switchconfig.SwitchConfigManagerImpl

object OppoPreloadSwitch {
    val enableSwitch = lazy {
        SwitchConfigManagerImpl.getInstance().getBoolean("enable_not_show_upgrade", true)
    }
    
    fun isEnabled() = enableSwitch.value
}
