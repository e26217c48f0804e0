/*
 * Wraps a (Boolean) -> Unit function in a class that passes each status on unchanged, unless
 * PatchProxy returns true first.
 */
package com.kwai.sun.hisense.router.request

import com.kwai.robust.PatchProxy

class ShowApplyJoinDialogCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (PatchProxy.isSupport(ShowApplyJoinDialogCallback::class.java) && PatchProxy.applyVoidOneRefs(status, this, ShowApplyJoinDialogCallback::class.java, "1")) {
            return
        }
        callback.invoke(status)
    }
}
