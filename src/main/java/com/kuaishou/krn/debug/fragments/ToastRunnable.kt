/*
 * Shows a short toast with the given message when run; toastMessage posts it through ThreadUtils2.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.widget.Toast
import com.kwai.robust.PatchProxy

class ToastRunnable(private val context: Context, private val msg: String) : Runnable {

    override fun run() {
        if (PatchProxy.applyVoid(null, this, ToastRunnable::class.java, "1")) {
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
