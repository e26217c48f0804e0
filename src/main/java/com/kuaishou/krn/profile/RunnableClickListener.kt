/*
 * Invokes the stored action whenever the view is clicked, whatever view it is.
 */
package com.kuaishou.krn.profile

import android.view.View

class RunnableClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.action.invoke()
    }
}
