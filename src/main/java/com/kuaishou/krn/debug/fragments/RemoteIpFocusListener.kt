/*
 * Saves the trimmed text of its EditText as the devtools remote IP in DebugSettings whenever the
 * field loses focus.
 */
package com.kuaishou.krn.debug.fragments

import android.view.View
import android.widget.EditText
import com.kwai.robust.PatchProxy
import settings.DebugSettings

class RemoteIpFocusListener(private val text: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (PatchProxy.isSupport(RemoteIpFocusListener::class.java) && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, RemoteIpFocusListener::class.java, "1")) {
            return
        }
        // Saving only on focus loss means an edit is not stored while the field is still focused.
        if (!hasFocus) {
            val remoteDebugIP: String = text.text?.trim().toString()
            DebugSettings.getInstance().setDevtoolsRemoteIp(remoteDebugIP)
        }
    }
}
