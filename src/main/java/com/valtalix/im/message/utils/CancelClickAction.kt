/*
 * Adapts a nullable click listener into a MaterialDialog callback that reports BUTTON_NEGATIVE; a
 * null listener makes the click a no-op.
 */
package com.valtalix.im.message.utils

import android.content.DialogInterface

import com.afollestad.materialdialogs.MaterialDialog

internal class CancelClickAction(private val cancelListener: DialogInterface.OnClickListener?) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
    }
}
