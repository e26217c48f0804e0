/*
 * Passes each new checked state of a switch to DebugSettings.enableSnapshot, storing that flag.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import settings.DebugSettings

object SnapshotCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        DebugSettings.getInstance().enableSnapshot(isChecked)
    }
}
