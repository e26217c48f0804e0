/*
 * Dialog button handler with an empty click action, for acknowledgement buttons.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.DialogInterface

object KnownDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
