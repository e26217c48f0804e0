/*
 * Reports a bridge request's outcome: a result on success, or an error code, optional message and
 * Bundle on failure.
 */
package com.kwai.bridge.callback

import android.os.Bundle
import bridge.context.BridgeRequestContext

interface CallbackListener {
    fun onSuccess(bridgeContext: BridgeRequestContext, result: Any?)
    fun onError(
        bridgeContext: BridgeRequestContext,
        errorCode: Int,
        errorMessage: String?,
        errorInfo: Bundle?
    )
}
