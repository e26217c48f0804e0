/*
 * Dialog button handler with no click action, used by a special-follow result dialog.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.DialogInterface

object KnownHuaweiClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
