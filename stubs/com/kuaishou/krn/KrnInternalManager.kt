// Stand-in for the React Native container's (KRN) internal manager, com.kuaishou.krn.KrnInternalManager:
// part of the outside engine that no registry serves and that is not rebuilt here (see KrnManager).
// It holds the configuration the host hands in; the engine's experiment flags read their switches
// from configHolder.kvStorage and fall back to their defaults while no storage is set.
package com.kuaishou.krn

import android.content.Context
import app.common2.KvStorage

class KrnInternalManager private constructor() {

    val configHolder = ConfigHolder()

    class ConfigHolder {
        @Volatile
        var kvStorage: KvStorage? = null

        @Volatile
        var isV8UpgradeDisabled: Boolean = false
    }

    companion object {
        @JvmStatic
        val instance = KrnInternalManager()

        /** The application that the host handed to KrnManager.init. */
        @JvmStatic
        fun getContext(): Context = KrnManager.get().application
    }
}
