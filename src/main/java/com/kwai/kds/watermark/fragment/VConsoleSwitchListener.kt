/*
 * Persists the VConsole debug flag on each switch change. The toast notes that it applies from the
 * next RN page entry, so already open pages keep their current console state.
 */
package com.kwai.kds.watermark.fragment

import android.content.Context
import android.widget.CompoundButton
import com.kuaishou.krn.debug.showDebugToast
import debugconfig.DebugSettings

class VConsoleSwitchListener(private val context: Context) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        DebugSettings.get().enableVConsole(isChecked)
        showDebugToast(context, "下次进入 RN 页面生效")
    }
}
