/*
 * Persists the memory profile panel flag on each switch change and shows a toast that the setting
 * takes effect only after the app restarts.
 */
package com.kwai.kds.watermark.fragment

import android.content.Context
import android.widget.CompoundButton
import com.kuaishou.krn.debug.showDebugToast
import debugconfig.DebugSettings

class MemoryProfileSwitchListener(private val context: Context) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        DebugSettings.get().enableKrnMemoryProfilePanel(isChecked)
        showDebugToast(context, "重启 App 生效")
    }
}
