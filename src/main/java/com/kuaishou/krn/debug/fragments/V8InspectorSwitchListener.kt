/*
 * Stores the V8 inspector switch state in DebugSettings. Turning the inspector off also clears the
 * saved devtools remote IP.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings

object V8InspectorSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (PatchProxy.isSupport(V8InspectorSwitchListener::class.java) && PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, V8InspectorSwitchListener::class.java, "1")) {
            return
        }
        DebugSettings.getInstance().enableV8Inspector(isChecked)
        // Clears the stored IP by passing null. The remote IP field in the fragment is filled
        // again only when its view is rebuilt.
        if (!isChecked) {
            DebugSettings.getInstance().setDevtoolsRemoteIp(null)
        }
    }
}
