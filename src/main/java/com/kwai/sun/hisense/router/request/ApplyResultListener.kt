/*
 * Turns the two outcomes of CommonListener into calls on one optional callback: true with the data
 * on success, false with the data on failure.
 */
package com.kwai.sun.hisense.router.request

import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.kwai.robust.PatchProxy

class ApplyResultListener(private val callback: ((Boolean, Any?) -> Unit)?) : CommonListener {
    override fun onSuccess(data: Any?) {
        // When PatchProxy returns true the callback is skipped, and a null callback makes both
        // methods do nothing.
        if (PatchProxy.applyVoidOneRefs(data, this, ApplyResultListener::class.java, "1")) {
            return
        }
        callback?.invoke(true, data)
    }

    override fun onFailed(data: Any?) {
        if (PatchProxy.applyVoidOneRefs(data, this, ApplyResultListener::class.java, "2")) {
            return
        }
        callback?.invoke(false, data)
    }
}
