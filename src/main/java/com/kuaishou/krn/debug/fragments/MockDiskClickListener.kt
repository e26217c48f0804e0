/*
 * A click handler that runs AudioHelper.makeFileBiggerTest and shows a toast. After a delay it
 * re-reads free disk space, shows it in a second toast and rewrites the button label.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.view.View
import android.widget.Toast
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kwai.sun.hisense.R
import app.util8.ThreadUtils2
import storage.AudioHelper

class MockDiskClickListener(
        val context: Context,
        val buttonView: KdsDebugItemButtonView,
        val keepsakeText: String,
): View.OnClickListener {
    override fun onClick(v: View?) {
        AudioHelper.makeFileBiggerTest(1.5, 2.0)
        Toast.makeText(context, "正在清理到1.5M...", Toast.LENGTH_LONG).show()
        // The delay is 5 * 1000 = 5000, passed to ThreadUtils2.postDelayed; the free size is read
        // only after it, not right after makeFileBiggerTest returns.
        ThreadUtils2.postDelayed({
            val sizeText = AudioHelper.getFreeDiskStorageSize()
            Toast.makeText(context, "清理后大小 ${sizeText}", Toast.LENGTH_LONG).show()
            buttonView.text = context.getString(R.string.mock_disk_on_low_storage, keepsakeText + sizeText)
        }, 5 * 1000L)
    }
}
