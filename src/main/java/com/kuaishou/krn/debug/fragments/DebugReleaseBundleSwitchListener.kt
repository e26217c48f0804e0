/*
 * Handles the debug release bundle switch. Each toggle stores the new state in DebugSettings, and
 * switching it off also unregisters the JS bundle load listener held by
 * DebuggableReleaseBundleTools.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kuaishou.krn.load.DebuggableReleaseBundleTools
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object DebugReleaseBundleSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(DebugReleaseBundleSwitchListener::class.java) && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, DebugReleaseBundleSwitchListener::class.java, "1")) {
            return
        }
        // The state is stored before the unregister step. Switching on registers nothing here; it
        // only changes the stored flag.
        DebugSettings.getInstance().enableDebugReleaseBundle(isChecked)
        // if false, unregister the js bundle load listener
        if (!isChecked) {
            DebuggableReleaseBundleTools.getInstance().unregisterJsBundleLoadListener()
        }
    }
}
