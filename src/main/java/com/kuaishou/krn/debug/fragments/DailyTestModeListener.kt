/*
 * Stateless singleton switch listener that writes the checked state to the daily test mode flag in
 * DebugSettings, so one object can serve the switch on every view creation.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object DailyTestModeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A true result from PatchProxy skips the write.
        if (PatchProxy.isSupport(this::class.java) &&
            PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, DailyTestModeListener::class.java, "1")
        ) {
            return
        }
        DebugSettings.getInstance().enableDailyTestMode(isChecked)
    }
}
