/*
 * Enables or disables a button and fades it to half opacity when disabled.
 */
package com.kuaishou.krn.profile

import android.widget.Button

object ChangeButtonLambda : (Button, Boolean) -> Unit {
    override fun invoke(button: Button, enabled: Boolean) {
        // 这里的灰色是0.5
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
    }
}
