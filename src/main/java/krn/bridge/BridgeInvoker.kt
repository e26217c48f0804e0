/*
 * Carries native-module calls and their callbacks across the React Native bridge. convertArgs and
 * toArgArray turn bridge values into plain Java values, with callbacks and promises replaced by
 * marker strings. invokeBridge resolves the weakly held KrnContext of a BridgeCall and posts a
 * reflective invocation onto the catalyst instance's native-modules queue thread.
 * addInvokeListeners attaches listeners to CallbackImpl arguments and to the resolve and reject
 * callbacks of PromiseImpl arguments, so each later invocation is reported as a CallbackEvent.
 * withCatalystInstance defers work until a catalyst instance exists, using a listener that removes
 * itself after the first matching context initialization.
 */
package krn.bridge

import app.krn.context.KrnContext
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.CallbackImpl
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.kuaishou.krn.KrnManager
import logging.KrnLogger
import util.ReadableArrayUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object BridgeInvoker {

    /**
     * Returns null for null args, otherwise one entry per argument in order. Callback and Promise
     * arguments are reported to onArgument with their index and stored as marker strings;
     * ReadableArray and ReadableMap are converted through Arguments; anything else is kept as is.
     * Example: [callback, "x", readableMap] gives ["#Callback#", "x", converted map] and one
     * onArgument(0, callback) call.
     */
    fun convertArgs(args: Array<Any>?, onArgument: ((Integer, Any) -> Unit)? = null): List<Any?>? {

        val paramsList: ArrayList<Any?>? = if (args != null) {
            ArrayList()
        } else {
            return null
        }
        args.forEachIndexed { index, arg ->
            if (arg is Callback) {
                onArgument?.invoke(index as Integer, arg)
                paramsList?.add("#Callback#")
                return@forEachIndexed
            } else if (arg is Promise) {
                onArgument?.invoke(index as Integer, arg)
                paramsList?.add("#Promise#")
                return@forEachIndexed
            } else if (arg is ReadableArray) {
                paramsList?.add(Arguments.getListFromReadableArray(arg))
                return@forEachIndexed
            } else if (arg is ReadableMap) {
                paramsList?.add(Arguments.getMapFromReadableMap(arg))
                return@forEachIndexed
            }
            paramsList?.add(arg)

        }
        return paramsList
    }

    /**
     * A null args array invokes the callback with no arguments. Only when both unWrap and deFix
     * are true are String arguments parsed as JSON objects with the KrnManager Gson and wrapped
     * into native maps; other arguments pass through unchanged. Example: ["{\"ok\":true}", 3]
     * reaches the callback as a map holding ok plus the number 3. With a null callback the strings
     * are still parsed but nothing is invoked.
     */
    fun invokeCallback(
        callback: Callback?,
        args: Array<Any>?,
        unWrap: Boolean,
        deFix: Boolean
    ) {
        if (args == null) {
            callback?.invoke()
            return
        }

        if (unWrap && deFix) {
            // String arguments hold JSON objects; pass them on as native maps
            args.map { arg ->
                if (arg is String) {
                    return@map Arguments.makeNativeMap(
                        KrnManager.get().getGson()
                            .fromJson(arg, MutableMap::class.java) as MutableMap<String, Any>
                    )
                }
                return@map arg
            }.toTypedArray().also {
                callback?.invoke(*it)
            }
        } else {
            callback?.invoke(*args)
        }
    }

    /**
     * Null in, null out; otherwise each element read through ReadableArrayUtils.toList is passed
     * to ReadableArrayUtils.convertValue, keeping the original order.
     */
    fun toArgArray(array: ReadableArray?): Array<Any?>? {
        if (array == null) {
            return null
        }
        return ReadableArrayUtils.toList(array).map { index ->
            ReadableArrayUtils.convertValue(index)
        }.toTypedArray()
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeModuleMethod(
        target: Any,
        method: Method,
        args: Array<Any>?
    ): Any? {
        return if (args != null && args.isNotEmpty()) {
            method.invoke(target, *args)
        } else {
            method.invoke(target)
        }
    }

    /**
     * Iterates a copy of params, so writes to the caller's array during iteration do not change
     * which listeners are added. Each listener records argIndex, the argument's position in
     * params, beside the caller-supplied callbackIndex. Arguments that are neither CallbackImpl
     * nor PromiseImpl get no listener, and a PromiseImpl only gets listeners on those of its
     * reject and resolve callbacks that are CallbackImpl instances.
     */
    fun addInvokeListeners(
        krnContext: KrnContext,
        moduleName: String,
        methodName: String,
        params: Array<Any>?,
        callbackIndex: Int,
        callback: ((CallbackEvent) -> Unit)?
    ) {
        params?.copyOf()?.forEachIndexed { index, arg ->
            if (arg !is CallbackImpl) {
                if (arg is PromiseImpl) {
                    if (arg.getReject() is CallbackImpl) {
                        (arg.getReject() as CallbackImpl)
                            .addInvokeListener(
                                RejectCallbackListener(
                                    index,
                                    callbackIndex, krnContext, moduleName, methodName, callback
                                )
                            )
                    }
                    if (arg.getResolve() is CallbackImpl) {
                        (arg.getResolve() as CallbackImpl)
                            .addInvokeListener(
                                ResolveCallbackListener(
                                    index,
                                    callbackIndex, krnContext, moduleName, methodName, callback
                                )
                            )
                    }
                }
                return@forEachIndexed
            }
            arg.addInvokeListener(
                ForwardingCallbackListener(
                    index,
                    callbackIndex, krnContext, moduleName, methodName, callback
                )
            )
        }
    }

    /**
     * Runs callback synchronously when the catalyst instance already exists; otherwise registers a
     * ReactInstanceListener, and the callback runs later with the catalyst instance of the current
     * react context once that context is initialized.
     */
    fun withCatalystInstance(
        krnContext: KrnContext,
        callback: (CatalystInstance) -> Unit
    ) {

        val catalystInstance = krnContext.getReactInstance().getCatalystInstance()
        if (catalystInstance != null) {
            callback.invoke(catalystInstance)
        } else {
            krnContext.getReactInstance().getReactInstanceManager()
                .addReactInstanceEventListener(ReactInstanceListener(krnContext, callback)).also {
                    return
                }
        }
    }

    /**
     * bridgeName only labels log lines. Non-null params replace the call's stored arguments unless
     * the call has none; see ReflectiveInvokeRunnable.
     */
    fun invokeBridge(
        bridgeName: String?,
        bridgeCall: BridgeCall?,
        params: Array<Any>? = null
    ) {

        // The context is held weakly; null here means either no call was given or the context has
        // already been collected.
        val krnContext: KrnContext? = bridgeCall?.getKrnContextRef()?.get()
        KrnLogger.log(
            "KrnFaradayManager",
            "[$bridgeName] try invoke real bridge ${bridgeCall?.getTarget()} ${bridgeCall?.getMethodName()} ${bridgeCall?.getArgs()}",
            null
        )
        if (krnContext == null) {
            KrnLogger.log("KrnFaradayManager", "[$bridgeName]krnContext is null", null)
            return
        }
        // If the catalyst instance, its queue configuration or the native-modules thread is
        // missing, nothing is queued and nothing is logged, so the call is dropped without notice.
        krnContext.getReactInstance().getCatalystInstance()?.apply {
            this.reactQueueConfiguration?.apply {
                this.nativeModulesQueueThread?.apply {
                    // bridgeCall is non-null here: a null call leaves krnContext null, and the
                    // method has already returned above.
                    val reflectiveInvokeRunnable = ReflectiveInvokeRunnable(bridgeCall!!, params)
                    this.runOnQueue(reflectiveInvokeRunnable)
                }
            }
        }
    }

    /**
     * Runs on the native-modules queue thread; reflection exceptions thrown by invoke are not
     * caught inside the runnable. The receiver comes from getTarget, which returns the
     * BridgeCall's first constructor value.
     */
    private class ReflectiveInvokeRunnable(
        private val bridgeCall: BridgeCall,
        private val params: Array<Any>?
    ) : java.lang.Runnable {
        // Explicitly given params replace the call's stored arguments
        override fun run() {
            // Order of branches matters: a call whose stored args are null is invoked with no
            // arguments even when params are supplied. Example: stored args null and params [1]
            // still calls method(); stored args [a] with params [b] calls method(b); stored args
            // [a] with null params calls method(a).
            when {
                bridgeCall.getArgs() == null -> {
                    bridgeCall.getMethod().invoke(bridgeCall.getTarget())
                }
                params != null -> {
                    bridgeCall.getMethod().invoke(bridgeCall.getTarget(), *params)
                }
                else -> {
                    bridgeCall.getMethod().invoke(bridgeCall.getTarget(), *bridgeCall.getArgs()!!)
                }
            }
        }
    }

    /**
     * Reports plain callback invocations. The old-style path passes the raw arguments with success
     * left null, the new-style path passes string arguments together with the success flag; both
     * mark the event as neither resolve nor reject.
     */
    private class ForwardingCallbackListener(
        private val argIndex: Int,
        private val callbackIndex: Int,
        private val krnContext: KrnContext,
        private val moduleName: String,
        private val methodName: String,
        private val callback: ((CallbackEvent) -> Unit)?
    ) : CallbackImpl.InvokeListener {
        override fun onCallbackInvoke(vararg args: Any) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex, krnContext,
                    moduleName, methodName, args, argIndex,
                    isReject = false, isResolve = false, isNewCallback = false
                )
            )
        }

        override fun onCallbackInvokeNew(success: Boolean?, vararg args: String) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex, krnContext, moduleName, methodName, args,
                    argIndex, isNewCallback = true, success = success, isReject = false,
                    isResolve = false
                )
            )
        }
    }

    /**
     * Marks every event from a promise's reject callback as a rejection; on the old-style path
     * isResolve and isNewCallback keep their false defaults and success stays null.
     */
    private class RejectCallbackListener(
        private val argIndex: Int,
        private val callbackIndex: Int,
        private val krnContext: KrnContext,
        private val moduleName: String,
        private val methodName: String,
        private val callback: ((CallbackEvent) -> Unit)?
    ) : CallbackImpl.InvokeListener {
        override fun onCallbackInvoke(vararg args: Any) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex, krnContext,
                    moduleName, methodName, args, argIndex, isReject = true
                )
            )
        }

        override fun onCallbackInvokeNew(success: Boolean?, vararg args: String) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex,
                    krnContext,
                    moduleName,
                    methodName,
                    args,
                    argIndex,
                    isReject = true,
                    isNewCallback = true,
                    isResolve = false,
                    success = success
                )
            )
        }
    }

    /**
     * Mirrors the reject listener for a promise's resolve callback, marking each event as a
     * resolution and never as a rejection.
     */
    private class ResolveCallbackListener(
        private val argIndex: Int,
        private val callbackIndex: Int,
        private val krnContext: KrnContext,
        private val moduleName: String,
        private val methodName: String,
        private val callback: ((CallbackEvent) -> Unit)?
    ) : CallbackImpl.InvokeListener {
        override fun onCallbackInvoke(vararg args: Any) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex, krnContext,
                    moduleName, methodName, args, argIndex, isReject = false, isResolve = true
                )
            )
        }

        override fun onCallbackInvokeNew(success: Boolean?, vararg args: String) {
            callback?.invoke(
                CallbackEvent(
                    callbackIndex,
                    krnContext,
                    moduleName,
                    methodName,
                    args,
                    argIndex,
                    isResolve = true,
                    isReject = false,
                    isNewCallback = true,
                    success = success
                )
            )
        }
    }

    /**
     * Only reacts when the initialized context is the manager's current one; initializations of
     * other contexts are ignored and the listener stays registered. It unregisters itself before
     * invoking the callback, so a later initialization does not run the callback a second time.
     */
    private class ReactInstanceListener(
        private val krnContext: KrnContext,
        private val callback: (CatalystInstance) -> Unit
    ) : ReactInstanceManager.ReactInstanceEventListener {

        override fun onReactContextInitialized(context: ReactContext) {
            val currentContext = krnContext.getReactInstance().getReactInstanceManager().getCurrentReactContext()
            if (context == currentContext) {
                krnContext.getReactInstance().getReactInstanceManager()
                    .removeReactInstanceEventListener(this)
                callback.invoke(context.catalystInstance)
            }
        }
    }
}
