/*
 * Saves the break-on-start switch state in DebugSettings and passes the same value to
 * KdsDevtoolsManager. This keeps the stored setting and the devtools manager in step each time the
 * user toggles the switch.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kuaishou.krn.debug.devtools.KdsDevtoolsManager
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object BreakOnStartSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(BreakOnStartSwitchListener::class.java) && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, BreakOnStartSwitchListener::class.java, "1")) {
            return
        }
        DebugSettings.getInstance().enableBreakOnStart(isChecked)
        KdsDevtoolsManager.getInstance().setEnableBreakOnStart(isChecked)
    }
}
