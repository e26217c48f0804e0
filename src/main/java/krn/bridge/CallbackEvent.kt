/*
 * Holds one callback invocation reported by the BridgeInvoker listeners: the module and method
 * called, the values the callback received, two index values, and flags telling resolve, reject
 * and new-style invocations apart. getCallbackIndex returns the argIndex constructor value and
 * getArgIndex returns callbackIndex. The BridgeInvoker listeners do not pass isPromise, so their
 * events report false.
 */
package krn.bridge

import app.krn.context.KrnContext

class CallbackEvent(
    private val callbackIndex: Int,
    private val krnContext: KrnContext,
    private val moduleName: String,
    private val methodName: String,
    private val result: Array<out Any>,
    private val argIndex: Int,
    private val isReject: Boolean = false,
    private val isResolve: Boolean = false,
    private val isPromise: Boolean = false,
    private val isNewCallback: Boolean = false,
    private val success: Boolean? = null
) {
    fun getCallbackIndex(): Int {
        return argIndex
    }

    fun getArgIndex(): Int {
        return callbackIndex
    }

    fun isNewCallback(): Boolean {
        return isNewCallback
    }

    fun getKrnContext(): KrnContext {
        return krnContext
    }

    fun getMethodName(): String {
        return methodName
    }

    fun getModuleName(): String {
        return moduleName
    }

    fun getResult(): Array<out Any> {
        return result
    }

    fun getSuccess(): Boolean? {
        return success
    }

    fun isReject(): Boolean {
        return isReject
    }

    fun isResolve(): Boolean {
        return isResolve
    }

    fun isPromise(): Boolean {
        return isPromise
    }
}
