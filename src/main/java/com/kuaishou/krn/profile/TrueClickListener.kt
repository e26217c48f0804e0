/*
 * On every click, calls the callback with true, ignoring the clicked view.
 */
package com.kuaishou.krn.profile

import android.view.View

class TrueClickListener(private val callback: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.callback.invoke(true)
    }
}
