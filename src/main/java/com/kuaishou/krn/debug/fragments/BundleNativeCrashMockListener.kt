/*
 * Stores each switch toggle in DebugSettings as the bundle native crash mock flag.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import settings.DebugSettings

object BundleNativeCrashMockListener : CompoundButton.OnCheckedChangeListener {
    /**
     * This is the same object as the singleton and holds no state.
     */
    val instance = this

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        DebugSettings.getInstance().enableBundleNativeCrashMock(isChecked)
    }
}
