/*
 * Ensures the app can write to external storage before a caller proceeds, reporting the outcome
 * through a Boolean callback. When permission is already held, the callback gets true at once.
 * Otherwise a dialog on the top FragmentActivity asks for it: its cancel path reports false, and
 * its result path passes the granted flag through.
 */
package com.kwai.sun.hisense.ui.webView

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.fragments.PermissionRequester
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class WritePermissionHelper {

    fun requestWritePermission(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback,
                this,
                WritePermissionHelper::class.java,
                "1")) return

        // With no FragmentActivity on top, the method returns and the callback is never called.
        val activity = ActivityStack.getInstance().topActivity as? FragmentActivity ?: return
        if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.showPermissionDialog(
                arrayOf(WRITE_EXTERNAL_STORAGE), activity, onCancel = { notifyDenied(callback) }
            ) { result ->
                notifyPermissionResult(callback, result)
            }
        } else {
            callback(true)
        }
    }

    private fun notifyPermissionResult(callback: (Boolean) -> Unit, result: Boolean) {
        // The patch lookup is attempted only when isSupport2 reports a patch for this index;
        // otherwise the result goes straight to the callback.
        if (PatchProxy.isSupport2(WritePermissionHelper::class.java,
                "3")) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(callback, result, null,
                    WritePermissionHelper::class.java,
                    "3")
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
        }
        callback(result)
        PatchProxy.onMethodExit(WritePermissionHelper::class.java, "3")
    }

    private fun notifyDenied(callback: (Boolean) -> Unit) {
        val patchResult = PatchProxy.applyOneRefsWithListener(callback, null,
                WritePermissionHelper::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) return
        // Cancelling the dialog counts as a refusal, so the caller always hears false on this
        // path.
        callback(false)
        PatchProxy.onMethodExit(WritePermissionHelper::class.java, "2")
    }
}
