/*
 * On every click, calls the callback with false, ignoring the clicked view.
 */
package com.kuaishou.krn.profile

import android.view.View

class FalseClickListener(private val callback: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.callback.invoke(false)
    }
}
