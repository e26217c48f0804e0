/*
 * Switch listener that stores the checked state as the core performance logger setting in
 * DebugSettings and, only when the switch turns on, starts CorePerformanceLogger with the context
 * given at construction, which may be null.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.widget.CompoundButton
import com.kwai.robust.PatchProxy
import settings.DebugSettings
import perf.CorePerformanceLogger

class CorePerformanceLoggerListener(val context: Context?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // When PatchProxy supports this class and applyVoidTwoRefs returns true, the call counts
        // as handled and neither the setting nor the logger is touched.
        if (PatchProxy.isSupport(this::class.java) &&
            PatchProxy.applyVoidTwoRefs(buttonView, isChecked, this, CorePerformanceLoggerListener::class.java, "1")
        ) {
            return
        }
        DebugSettings.getInstance().enableCorePerformanceLogger(isChecked)
        if (isChecked) {
            // Turning the switch off only stores false; the logger is started only on the change
            // to checked.
            CorePerformanceLogger.start(context)
        }
    }
}
