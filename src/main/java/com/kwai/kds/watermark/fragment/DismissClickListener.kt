/*
 * A shared dialog button listener that closes whichever dialog raised the click.
 */
package com.kwai.kds.watermark.fragment

import android.content.DialogInterface

object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
