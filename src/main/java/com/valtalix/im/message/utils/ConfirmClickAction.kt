/*
 * Adapts a nullable click listener into a MaterialDialog callback that reports BUTTON_POSITIVE; a
 * null listener makes the click a no-op.
 */
package com.valtalix.im.message.utils

import android.content.DialogInterface

import com.afollestad.materialdialogs.MaterialDialog

internal class ConfirmClickAction(private val confirmListener: DialogInterface.OnClickListener?) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        confirmListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
    }
}
