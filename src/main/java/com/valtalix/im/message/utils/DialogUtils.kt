/*
 * Builds dialogs for the IM screens: a MessageDialog for an activity, and a ConfirmDialog with
 * texts and listeners that is shown at once.
 */
package com.valtalix.im.message.utils

import android.app.Activity
import android.content.Context

import com.kwai.module.component.common.dialog.ConfirmDialog
import com.kwai.module.component.im.R
import com.valtalix.im.message.widget.dialog.MessageDialog

object DialogUtils {

    @JvmStatic
    fun createDialog(activity: Activity) = MessageDialog(activity)

    /**
     * JvmStatic lets Java callers invoke these without going through the INSTANCE reference.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context?,
                          contentText: String?,
                          confirmText: String?,
                          cancelText: String?,
                          confirmListener: ConfirmDialog.OnConfirmClickListener?,
                          cancelListener: ConfirmDialog.OnCancelClickListener?) {
        // All texts and listeners are set before show(), and the dialog uses the default dialog
        // style.
        ConfirmDialog(context, R.style.defaultDialogStyle).apply {
            setContentViewText(contentText)
            setConfirmViewText(confirmText)
            setCancelViewText(cancelText)
            setOnConfirmClickListener(confirmListener)
            setOnCancelClickListener(cancelListener)
        }.show()
    }
}
