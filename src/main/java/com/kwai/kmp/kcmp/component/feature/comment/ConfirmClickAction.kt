/*
 * Click handler that shows a toast reading 确定 unless PatchProxy takes the call first.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.robust.PatchProxy
import toast.Toast

internal object ConfirmClickAction : () -> Unit {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, ConfirmClickAction::class.java, "1")) {
            return
        }
        Toast.show("确定")
    }
}
