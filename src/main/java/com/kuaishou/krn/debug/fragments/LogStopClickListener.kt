/*
 * Stops a running logcat capture by destroying the shared process and clearing it, so the start
 * button can launch a new one. If no capture is running, it does nothing.
 */
package com.kuaishou.krn.debug.fragments

import android.view.View
import com.kwai.robust.PatchProxy

object LogStopClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.applyVoidOneRefs(v, this, LogStopClickListener::class.java, "1")) {
            return
        }
        if (KdsDebugAdvancedSettingsFragment.adbLogcatProcess == null) {
            return
        }
        KdsDebugAdvancedSettingsFragment.adbLogcatProcess!!.destroy()
        KdsDebugAdvancedSettingsFragment.adbLogcatProcess = null
    }
}
