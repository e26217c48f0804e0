/*
 * Saves the trimmed text of its EditText as the debug release bundle id in DebugSettings whenever
 * that field loses focus.
 */
package com.kuaishou.krn.debug.fragments

import android.view.View
import android.widget.EditText
import com.kwai.robust.PatchProxy
import settings.DebugSettings

class BundleIdFocusListener(private val text: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (PatchProxy.isSupport(BundleIdFocusListener::class.java) && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, BundleIdFocusListener::class.java, "1")) {
            return
        }
        // Writing happens only on focus loss, not per keystroke; the fragment reads this value
        // back when it rebuilds the field.
        if (!hasFocus) {
            val bundleId: String = text.text?.trim().toString()
            DebugSettings.getInstance().setDebugReleaseBundleId(bundleId)
        }
    }
}
