/*
 * On click, starts BarcodeScanActivity from the stored context with an explicit intent. The
 * clicked view is unused.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.content.Intent
import android.view.View
import com.kuaishou.krn.debug.scan.BarcodeScanActivity

class ScanPreviewClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(Intent(context, BarcodeScanActivity::class.java))
    }
}
