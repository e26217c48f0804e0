/*
 * Saves the bundle version typed into its EditText in DebugSettings as an Int when the field loses
 * focus.
 */
package com.kuaishou.krn.debug.fragments

import android.view.View
import android.widget.EditText
import com.kwai.robust.PatchProxy
import settings.DebugSettings

class BundleVersionFocusListener(private val text: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (PatchProxy.isSupport(BundleVersionFocusListener::class.java) && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, BundleVersionFocusListener::class.java, "1")) {
            return
        }
        if (!hasFocus) {
            // For example, " 12 " is trimmed and stored as 12, while "abc" or "" is stored as -1.
            // The fragment only shows versions above zero, so -1 leaves the field empty next time.
            val bundleIdStr: String? = text.text?.trim()?.toString()
            // empty or non-numeric input falls back to -1
            DebugSettings.getInstance().setDebugReleaseBundleVersion(bundleIdStr?.toIntOrNull() ?: -1)
        }
    }
}
