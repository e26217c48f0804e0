/*
 * Shows a native alert dialog built from a JsDialogParam and reports the user's choice through a
 * Boolean callback. showDialog copies each text field onto the builder and wires the confirm
 * button to onConfirmClick and the cancel button to onCancelClick, which call the callback with
 * true and false respectively.
 */
package com.kwai.sun.hisense.ui.webView

import android.content.Context
import android.content.DialogInterface
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsDialogParam

class JsDialogHelper(@JvmField val context: Context, @JvmField val dialogInfo: JsDialogParam) {

    companion object {
        private fun onConfirmClick(action: (Boolean) -> Unit, dialog: DialogInterface, wt: Int) {
            // When PatchProxy handles the call it returns true and the body is skipped; every
            // method in this file opens with a guard of this kind.
            if (PatchProxy.isSupport2(JsDialogHelper::class.java, "2")
                && PatchProxy.applyVoidThreeRefsWithListener(action, dialog, wt, null, JsDialogHelper::class.java, "2")
            ) {
                return
            }
            action.invoke(true)
            PatchProxy.onMethodExit(JsDialogHelper::class.java, "2")
        }

        private fun onCancelClick(action: (Boolean) -> Unit, dialog: DialogInterface, wt: Int) {
            if (PatchProxy.isSupport2(JsDialogHelper::class.java, "3")
                && PatchProxy.applyVoidThreeRefsWithListener(action, dialog, wt, null, JsDialogHelper::class.java, "3")
            ) {
                return
            }
            action.invoke(false)
            PatchProxy.onMethodExit(JsDialogHelper::class.java, "3")
        }
    }


    fun showDialog(action: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, JsDialogHelper::class.java, "1")) return;
        val dialog = AlertDialog.Builder(context)
        // Each field is applied only when it is neither null nor empty. A param with no button
        // texts yields a dialog without buttons, and action is then never called from this class.
        if (!dialogInfo.title.isNullOrEmpty()) {
            dialog.setTitle(dialogInfo.title)
        }
        if (!dialogInfo.content.isNullOrEmpty()) {
            dialog.setMessage(dialogInfo.content)
        }
        if (!dialogInfo.confirmBtnText.isNullOrEmpty()) {
            dialog.setPositiveButton(dialogInfo.confirmBtnText) { dialog: DialogInterface, wt: Int ->
                onConfirmClick(
                    action,
                    dialog,
                    wt
                )
            }
        }
        if (!dialogInfo.cancelBtnText.isNullOrEmpty()) {
            dialog.setNegativeButton(dialogInfo.cancelBtnText) { dialog: DialogInterface, wt: Int ->
                onCancelClick(
                    action, dialog, wt
                )
            }
        }

        dialog.show()

    }

}
