/*
 * Adapts CommonListener to one optional callback. Success calls it with true and the result,
 * failure with false and the error. A null callback turns both into no-ops.
 */
package app.hub

import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.kwai.robust.PatchProxy

class BooleanResultListener(
    private val callback: ((Boolean, Any?) -> Unit)?
) : CommonListener {

    override fun onFailed(error: Any?) {
        // When PatchProxy returns true, the method returns early and the callback is skipped.
        if (PatchProxy.applyVoidOneRefs(error, this, BooleanResultListener::class.java, "2")) {
            return
        }
        callback?.invoke(false, error)
    }

    override fun onSuccess(result: Any?) {
        if (PatchProxy.applyVoidOneRefs(result, this, BooleanResultListener::class.java, "1")) {
            return
        }
        callback?.invoke(true, result)
    }
}
