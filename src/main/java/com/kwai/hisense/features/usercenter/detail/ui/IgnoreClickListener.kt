/*
 * Dialog button handler whose click does nothing, so the button only closes the dialog.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.DialogInterface

object IgnoreClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
