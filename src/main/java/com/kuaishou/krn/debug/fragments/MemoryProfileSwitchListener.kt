/*
 * Stores the memory-profile-on-start switch state in DebugSettings each time the user toggles it.
 * The fragment sets the switch's initial state before attaching this listener.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object MemoryProfileSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(MemoryProfileSwitchListener::class.java) && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, MemoryProfileSwitchListener::class.java, "1")) {
            return
        }
        DebugSettings.getInstance().enableDevtoolsMemoryProfileOnStart(isChecked)
    }
}
