/*
 * Stands in for a bridge that is resolved lazily. The first invoke asks the module to load the
 * named bridge, caches the result in delegate and forwards the call. Later invokes go straight to
 * the cached delegate. Both loading and invoking are reported to BridgeTrace. namespace, name and
 * module must be set before invoke.
 */
package bridge2

import bridge.context.BridgeContext
import bridge.context.BridgeRequestContext
import bridge.trace.BridgeTrace

class DelegatingBridgeHandler<T> : BridgeHandler<T> {
    var delegate: BridgeHandler<T>? = null
    lateinit var namespace: String
    lateinit var name: String
    lateinit var module: BridgeModuleBase

    override fun invoke(
        context: BridgeContext,
        paramsStr: String,
        callback: LoadCallback<T>?
    ) {
        BridgeTrace.onBridgeInvoke(context as? BridgeRequestContext)
        // Reads the field once so the null check and the call see the same value.
        val delegateCopy = delegate
        if (delegateCopy != null) {
            BridgeTrace.onBridgeLoaded(context as? BridgeRequestContext, true)
            delegateCopy.invoke(context, paramsStr, callback)
            return
        }
        val loadCallback = object : HandlerCallback {
            override fun onLoaded(handler: BridgeHandler<*>) {
                BridgeTrace.onBridgeLoaded(context as? BridgeRequestContext, true)
                delegate = handler as BridgeHandler<T>
                delegate!!.invoke(context, paramsStr, callback)
            }

            override fun onError(message: String?) {
                BridgeTrace.onBridgeLoaded(context as? BridgeRequestContext, false)
                callback?.run {
                    // A load failure reaches the caller as error code 302.
                    onError(302, message, null)
                }
            }
        }
        module.loadBridge(namespace, name, loadCallback)
    }

    interface HandlerCallback{
        fun onError(message: String?)
        fun onLoaded(handler: BridgeHandler<*>)
    }

}
