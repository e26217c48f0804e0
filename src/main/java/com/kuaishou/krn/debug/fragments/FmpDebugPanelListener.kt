/*
 * Singleton switch listener that copies the checked state into FeatureFlags.fmpDebugPanelEnabled
 * and into the FMP debug panel setting in DebugSettings, so the two stay in step.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import app.braveto.FeatureFlags
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object FmpDebugPanelListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.isSupport(this::class.java) &&
            PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, FmpDebugPanelListener::class.java, "1")
        ) {
            return
        }
        // The flag is written first, and once the call returns both places hold the same value.
        FeatureFlags.fmpDebugPanelEnabled = isChecked
        DebugSettings.getInstance().enableKrnFmpDebugPanel(isChecked)
    }
}
