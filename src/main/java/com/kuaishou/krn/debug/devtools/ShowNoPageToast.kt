/*
 * Runnable posted by getKrnContext to show a long toast on the UI thread.
 */
package com.kuaishou.krn.debug.devtools

import android.widget.Toast
import com.kuaishou.krn.KrnInternalManager

object ShowNoPageToast : Runnable {
  override fun run() {
    Toast.makeText(KrnInternalManager.getContext(), "[破晓]没有页面可以内存采集", Toast.LENGTH_LONG).show()
  }
}
