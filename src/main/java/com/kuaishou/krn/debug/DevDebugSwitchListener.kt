/*
 * Saves the multi-bundle dev debug switch state: each check change is passed to DebugSettings
 * through enableMultiBundlesDevDebug, and a single stateless shared instance lets any switch reuse
 * the same listener.
 */
package com.kuaishou.krn.debug

import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings

class DevDebugSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(DevDebugSwitchListener::class.java)
            && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, DevDebugSwitchListener::class.java, "1")) {
            return
        }

        DebugSettings.getInstance().enableMultiBundlesDevDebug(isChecked)
    }

    companion object {
        val instance = DevDebugSwitchListener()
    }
}
