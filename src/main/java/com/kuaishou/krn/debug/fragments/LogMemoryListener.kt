/*
 * Singleton switch listener that stores the checked state as the develop-mode memory logging
 * setting in DebugSettings; a true result from PatchProxy skips the write.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object LogMemoryListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(this::class.java) &&
            PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, LogMemoryListener::class.java, "1")
        ) {
            return
        }
        DebugSettings.getInstance().enableLogMemoryInDevelopMode(isChecked)
    }
}
