/*
 * Provides shared error handling and context resolution for the bridge invokers, and each invoker
 * supplies its own invokeBridge. handleError unwraps reflection failures, hands bridge-defined
 * errors straight to the callback and rethrows when the request's policy is not handled. In every
 * other case it reports a descriptive RuntimeException through DefaultErrorHandler.
 */
package bridge.invoke2

import bridge.context.BridgeContext
import bridge.context.BridgeRequestContext
import bridge2.BridgeHandler
import bridge2.DelegatingBridgeHandler
import bridge2.LoadCallback
import app.bridge.error.DefaultErrorHandler
import com.kwai.bridge.MethodBridge
import com.kwai.bridge.exception.BridgeInvokeException
import java.lang.reflect.InvocationTargetException

internal interface BridgeErrorHandler {

    fun <T> handleError(
        e: Exception,
        bridgeContext: BridgeRequestContext,
        paramsStr: String,
        callback: LoadCallback<T>?
    ) {
        // A bridge method called by reflection throws its exception wrapped in
        // InvocationTargetException, so the checks below inspect the cause.
        val originException = if (e is InvocationTargetException) {
            e.targetException
        } else {
            e
        }
        // A BridgeInvokeException's own code, message and extra go to the callback unchanged, and
        // default handling is skipped.
        if (originException is BridgeInvokeException) {
            callback?.onError(
                originException.errorCode,
                originException.errorMessage,
                originException.extra
            )
            return
        }
        val policy = bridgeContext.policy
        if (policy != null && !policy.isHandled) {
            // policy需要自己处理error
            throw originException
        }
        val invokeException = RuntimeException(
            "invoke error ${bridgeContext.nameSpace}" +
                    ".${bridgeContext.methodName} with paramsStr: " +
                    "$paramsStr errorMsg: ${originException.message}", originException
        )
        val isHandled = DefaultErrorHandler.handleError(
            bridgeContext,
            300,
            invokeException
        )
        // The callback gets code 300 with no message or extra only when DefaultErrorHandler
        // reports that it handled the error.
        if (isHandled) {
            callback?.onError(300, null, null)
        }
    }

    fun <T> resolveBridgeContext(
        bridgeContext: BridgeRequestContext,
        bridge: BridgeHandler<T>
    ): BridgeContext {
        // MethodBridge and DelegatingBridgeHandler receive the request context itself; other
        // bridges get resolveParent().
        return if (bridge is MethodBridge || bridge is DelegatingBridgeHandler) {
            bridgeContext
        } else {
            bridgeContext.resolveParent()
        }
    }

    fun <T> invokeBridge(
        bridgeContext: BridgeRequestContext,
        bridge: BridgeHandler<T>,
        paramsStr: String,
        callback: LoadCallback<T>?
    )
}
