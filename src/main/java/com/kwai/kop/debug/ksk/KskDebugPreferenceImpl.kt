/*
 * Decides whether the main-sub debug mode is on from a stored three-way control, falling back to a
 * cached remote switch. The switch accessors map onto the stored preload flag.
 */
package com.kwai.kop.debug.ksk

import com.kwai.kop.debug.storage.KopDebugControl
import com.kwai.kop.debug.storage.KopDebugPreference
import com.kwai.kop.pecan.KskManager
import kskdebug.KskDebugPreference

object KskDebugPreferenceImpl : KskDebugPreference {

    // Read once from the KSK config and cached afterwards
    private val mIsMainSubEnabledBySwitch: Lazy<Boolean> = lazy {
        // An absent "KDSSub" key reads as false.
        KskManager.getKskConfig().switchService.getBool("KDSSub", false)
    }

    override val isDebugEnabled: Boolean
        get() {
            return when (KopDebugPreference.getMainSubControl()) {
                KopDebugControl.ON -> true
                KopDebugControl.OFF -> false
                // SWITCH defers to the remote value, so only ON and OFF override it locally.
                KopDebugControl.SWITCH -> isMainSubEnabled
            }
        }

    override val isSwitchOn: Boolean
        get() {
            return KopDebugPreference.isPreloadEnabled()
        }

    override fun setDebugEnabled(pEnabled: Boolean) {
        KopDebugPreference.setPreloadEnabled(pEnabled)
    }

    val isMainSubEnabled: Boolean
        get() {
            return mIsMainSubEnabledBySwitch.value
        }

}
