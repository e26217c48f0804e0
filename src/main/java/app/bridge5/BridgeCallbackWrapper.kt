/*
 * Reports each onError or onSuccess to the globally configured callback listener with the request
 * context, then forwards it unchanged to the wrapped callback.
 */
package app.bridge5

import android.os.Bundle
import app.bridge.error.DefaultErrorHandler
import bridge.context.BridgeRequestContext
import bridge2.LoadCallback
import com.kwai.bridge.BridgeCenter

class BridgeCallbackWrapper<T>(val bridgeContext: BridgeRequestContext, val callback: LoadCallback<T?>) : LoadCallback<T?> {
    override fun onError(i: Int, s: String?, bundle: Bundle?) {
        // A missing or throwing listener cannot block forwarding: exceptions go to the default
        // handler.
        try {
            BridgeCenter.config?.callbackListener?.onError(bridgeContext, i, s, bundle)

        } catch (e: Exception) {
            DefaultErrorHandler.handleException(e)
        }
        callback.onError(i, s, bundle)
    }

    override fun onSuccess(bean: T?) {
        try {
            BridgeCenter.config?.callbackListener?.onSuccess(bridgeContext, bean)
        } catch (e: Exception) {
            DefaultErrorHandler.handleException(e)
        }
        callback.onSuccess(bean)
    }

}
