/*
 * Intercepts native-module calls made by a React Native instance, sends a description of each call
 * to a JS front end as the "KrnFaradayRequestInfo" event, and then completes the call using the
 * reply that comes back. startPlayback installs the hook for one context and records a BridgeCall
 * per call under the session id. onBridgeResult sends each reply either to a thread blocked on a
 * synchronous call, through a lock condition keyed by invocation id, or to the async path. The
 * async path runs the real bridge or feeds the reply into the original callback or promise. When a
 * reply asks for it, real results are also pushed back to the front end as
 * "krnFaradayUpdateResponseData".
 */
package com.kuaishou.krn.debug.faraday

import androidx.core.util.Pair
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeHookInvoked
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.CallbackImpl
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JSInstance
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.bridges.BridgeHookInvokedGroup
import app.krn.context.KrnContext
import app.upload.model.KrnErrorEvent
import krn.bridge.BridgeCall
import krn.bridge.BridgeEventListener
import krn.bridge.BridgeInvoker
import krn.bridge.CallbackEvent
import krn.bridge.KrnFaradayParams
import log.KrnLogger
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class DefaultFaradayPlaybackManager : BridgeEventListener {
    /**
     * Outer key is the session id. Inner key is "invokedId#argIndex". The parser reads this table
     * in onBridgeResult to match a reply back to its recorded call.
     */
    private val callbacks = ConcurrentHashMap<String, ConcurrentHashMap<String, BridgeCall>>()
    /**
     * Weak references keep this cache from holding contexts alive. Once a context is collected,
     * onBridgeEvent drops events for it silently.
     */
    private val krnContextCache = ConcurrentHashMap<String, WeakReference<KrnContext>>()
    /**
     * Shared by awaitHookInfo and dealSyncHook. Every sync-wait condition is created from this
     * lock, so signalling must happen while it is held.
     */
    private val lock = ReentrantLock()
    /**
     * One condition per synchronous invocation id that is still waiting. onBridgeResult removes
     * the entry, so only the first reply for an id is treated as the sync answer.
     */
    private var syncConditions = ConcurrentHashMap<String, Condition>()
    /**
     * Hands each reply from the thread running dealSyncHook to the thread blocked in
     * awaitHookInfo.
     */
    private var syncHookResults = ConcurrentHashMap<String, KrnFaradayParams>()

    /**
     * Caches the context under its session id before the hook is installed, so that later events
     * and replies can find it.
     */
    override fun startPlayback(krnContext: KrnContext) {
        KrnLogger.info(TAG, "enableBridgeInvoked", null)
        krnContextCache[krnContext.sessionId] = WeakReference(krnContext)
        BridgeHookInvokedGroup.addBridgeHook(
            krnContext,
            object : BridgeHookInvoked {
                // Each hook object keeps its own counter. It is incremented inside synchronized,
                // so concurrent calls get distinct ids such as "S#0" and "S#1" for session "S".
                private var invokeCounter = 0
                override fun matchBridgeHookCondition(
                    bridgeInvoker: JSInstance?,
                    nativeModule: BaseJavaModule?,
                    targetMethod: Method,
                    moduleName: String?,
                    methodName: String?,
                    originArgs: Array<Any>?,
                    isReturnMethod: Boolean
                ): Pair<Boolean, Any?> {
                    val launchModel = (krnContext).launchModel
                    // This session id is read from the launch options, not from
                    // krnContext.sessionId. It keys the callbacks table and is sent to the front
                    // end as containerSessionId.
                    val krnContextId = launchModel.launchOptions["SessionId"].toString()
                    val invokedId = krnContextId + "#" + synchronized(this) { invokeCounter++ }
                    KrnLogger.info(TAG, "[" + invokedId + "]尝试Hook Bridge调用 同步方法：" + isReturnMethod + " " + moduleName + "." + methodName + " " + originArgs, null)
                    // putIfAbsent keeps any map another thread created between the check and the
                    // insert, so no recorded calls are lost.
                    if (callbacks[krnContextId] == null) {
                        callbacks.putIfAbsent(krnContextId, ConcurrentHashMap())
                    }
                    val catalystInstance = (krnContext).reactInstance.catalystInstance
                    // When the catalyst instance is gone, the hook reports false with no value and
                    // records nothing for this call.
                    return if (catalystInstance == null || catalystInstance.isDestroyed) {
                        KrnLogger.info(TAG, "[" + invokedId + "]catalyst is destroyed do nothing", null)
                        Pair.create(false, null)
                    } else {
                        val param: MutableMap<String, Any?> = LinkedHashMap()
                        param["bundleId"] = krnContext.bundleId
                        param["componentName"] = krnContext.componentName
                        param["bundleVersionCode"] = krnContext.bundleMetaPriority
                        param["moduleName"] = moduleName
                        param["methodName"] = methodName
                        // Each BridgeCall built below stores this shallow copy of the arguments,
                        // not the caller's array.
                        val originArgsCopy =
                            if (originArgs == null) null else Arrays.copyOf(originArgs, originArgs.size)

                        var needAddCallback = false
                        // The lambda runs for each argument that convertArgs hands to it and
                        // stores one entry per argument. For example, position 2 of call "S#5" is
                        // stored as "S#5#2".
                        param["args"] = BridgeInvoker.convertArgs(
                            originArgs
                        ) { index: Int, obj: Any ->
                            needAddCallback = true
                            callbacks[krnContextId]!![invokedId + "#" + index] = BridgeCall(
                                nativeModule,
                                moduleName,
                                methodName,
                                targetMethod,
                                originArgsCopy,
                                obj,
                                WeakReference(krnContext)
                            )
                        }
                        // If convertArgs never called the lambda, one entry with a null callback
                        // is still stored under index 0, so a reply for this id can be matched.
                        if (!needAddCallback) {
                            callbacks[krnContextId]!!["$invokedId#0"] = BridgeCall(
                                nativeModule, moduleName, methodName, targetMethod, originArgsCopy, null,
                                WeakReference(krnContext)
                            )
                        }
                        param["containerSessionId"] = krnContextId
                        param["id"] = invokedId
                        KrnLogger.info(TAG, "[" + invokedId + "]发送调用信息到前端:" + param, null)
                        // A non-returning method only emits the request and reports the call as
                        // handled; its completion arrives later through onBridgeResult. A
                        // returning method blocks in resolveBridgeHook until a reply arrives.
                        if (!isReturnMethod) {
                            KrnManager.get()
                                .emitEvent("KrnFaradayRequestInfo", param)
                            Pair.create(true, null)
                        } else {
                            resolveBridgeHook(
                                krnContext,
                                invokedId,
                                nativeModule,
                                targetMethod,
                                moduleName,
                                methodName,
                                originArgs,
                                param
                            )
                        }
                    }
                }
            },
            true,
            true
        )
    }

    /**
     * Blocks until the front end replies, then picks the value returned to JS. If
     * isInvokeRealBridge is set, the real method's return value is used. Otherwise the first
     * element of result is used, and an empty or null result gives null. A null reply, a dead
     * catalyst instance or a null module all report false.
     */
    private fun resolveBridgeHook(
        krnContext: KrnContext,
        invokedId: String,
        nativeModule: BaseJavaModule?,
        targetMethod: Method,
        moduleName: String?,
        methodName: String?,
        originArgs: Array<Any>?,
        param: Map<String, Any?>
    ): Pair<Boolean, Any?> {
        var returnValue: Any? = null
        val result = awaitHookInfo(invokedId, param)
        return if (result == null) {
            KrnLogger.info(TAG, "[$invokedId]hook info is null", null)
            Pair.create(false, null)
        } else {
            val catalystInstance: CatalystInstance? = (krnContext).reactInstance.catalystInstance
            if (catalystInstance == null || catalystInstance.isDestroyed) {
                KrnLogger.info(TAG, "[$invokedId]catalystInstance is null or destroyed, do nothing", null)
                Pair.create(false, null)
            } else {
                if (nativeModule == null) {
                    KrnLogger.info(TAG, "[$invokedId]module is null or destroyed, do nothing", null)
                    return Pair.create(false, null)
                }
                if (result.isInvokeRealBridge) {
                    returnValue = BridgeInvoker.invokeModuleMethod(nativeModule, targetMethod, originArgs)
                } else if (result.result != null && result.result.isNotEmpty()) returnValue = result.result[0]
                // With isUpdateData, the real return value is pushed to the front end. The value
                // is reused when the real method already ran; otherwise the real method is invoked
                // here only to report its result, and JS still gets the hooked value.
                if (result.isUpdateData) {
                    val value =
                        if (result.isInvokeRealBridge) returnValue else BridgeInvoker.invokeModuleMethod(
                            nativeModule, targetMethod, originArgs
                        )
                    pushUpdateResponse(
                        invokedId,
                        CallbackEvent(
                            -1, krnContext, moduleName ?: "", methodName ?: "", arrayOf(value),
                            0, false, false, true
                        )
                    )
                }
                Pair.create(true, returnValue)
            }
        }
    }

    /**
     * The lock is held while the condition is registered and the event is emitted. A reply
     * arriving on another thread therefore waits in dealSyncHook until await releases the lock,
     * and the signal cannot be lost. There is no timeout: the caller stays blocked until a reply
     * for this id arrives.
     */
    private fun awaitHookInfo(invokedId: String, param: Map<String, Any?>): KrnFaradayParams? {
        lock.lock()
        KrnLogger.info(TAG, "[$invokedId]set waitedSyncInvokedId $invokedId", null)
        val condition = lock.newCondition()
        syncConditions[invokedId] = condition
        KrnManager.get()
            .emitEvent("KrnFaradayRequestInfo", param)
        condition.await()
        KrnLogger.info(TAG, "[$invokedId]signal InvokedId $invokedId", null)
        // Removing the result keeps the map from growing with each synchronous call.
        val info = syncHookResults.remove(invokedId)
        lock.unlock()
        return info
    }

    /**
     * Relays a call from the front end into JS by calling moduleName.methodName on the session's
     * catalyst instance. It returns without action when a name or the session id is missing, when
     * the context has been collected, or when there is no catalyst instance.
     */
    override fun onBridgeEvent(event: ReadableMap) {
        val moduleName = event.getString("moduleName") ?: return
        val methodName = event.getString("methodName") ?: return
        val sessionId = event.getString("sessionId") ?: return
        val krnContextRef = krnContextCache[sessionId]
        val krnContext = (if (krnContextRef == null) null else krnContextRef.get())
            ?: return
        val args = event.getArray("args")
        val jsonArgs = BridgeInvoker.toArgArray(args)
        val list: List<Any?>? = if (jsonArgs != null) jsonArgs.toList() else null
        krnContext.reactInstance.catalystInstance?.callFunction(moduleName, methodName, Arguments.makeNativeArray(list))
    }

    override fun onBridgeResult(res: ReadableMap) {
        // The parser resolves the reply against the recorded callbacks. A null result means the
        // reply cannot be used and is ignored.
        val result = KrnFaradayParams.PARSER.parse(res, callbacks) ?: return
        KrnLogger.info(TAG, "[" + result.invokeId + "]notifyBridgeHookResult: " + res, null)
        // Whether a condition exists for this id decides the path: the id is either a blocked
        // synchronous call or an asynchronous one.
        val condition = syncConditions.remove(result.invokeId)
        if (condition != null) {
            dealSyncHook(result, condition)
        } else {
            dispatchHookResult(result)
        }
    }

    /**
     * Drops the session's recorded calls and its cached context. Sync conditions that are still
     * waiting are left untouched.
     */
    override fun destroyBridgeInvoked(krnContext: KrnContext) {
        KrnLogger.info(TAG, "destroyBridgeInvoked", null)
        callbacks.remove(krnContext.sessionId)
        krnContextCache.remove(krnContext.sessionId)
    }

    /**
     * Builds the update payload. ReadableMap and ReadableArray results are copied into plain maps
     * and lists before emitting. commonParams is a Map made by a Gson round trip of a
     * KrnErrorEvent for the context, and a null shouldParse is sent as false.
     */
    private fun pushUpdateResponse(id: String, event: CallbackEvent) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["moduleName"] = event.moduleName
        map["methodName"] = event.methodName
        map["result"] = ArrayList<Any?>(event.result.size).apply {
            event.result.forEach {
                this@apply.add(
                    when (it) {
                        is ReadableMap -> Arguments.getMapFromReadableMap(it)
                        is ReadableArray -> Arguments.getListFromReadableArray(it)
                        else -> it
                    }
                )
            }
        }
        map["callbackPos"] = event.callbackIndex
        map["isPromise"] = event.isPromise
        map["isResolve"] = event.isResolve
        map["isSync"] = event.isSync
        map["timeStamp"] = System.currentTimeMillis()
        map["id"] = id
        map["commonParams"] = KrnManager.get().gson
            .fromJson(KrnManager.get().gson.toJson(KrnErrorEvent(event.krnContext)), Map::class.java)
        map["invokeNew"] = event.isNewCallback
        map["shouldParse"] = event.shouldParse ?: false
        KrnLogger.info(TAG, "[$id]通知流量回放Bundle 数据更新:", null)
        KrnManager.get()
            .emitEvent("krnFaradayUpdateResponseData", map)
    }

    /**
     * The result is stored before signalAll, both under the lock, so the woken thread always finds
     * it in syncHookResults.
     */
    private fun dealSyncHook(result: KrnFaradayParams, condition: Condition) {
        KrnLogger.info(TAG, "[" + result.invokeId + "]deal sync hook for pos: " + result.callbackPos, null)
        lock.lock()
        syncHookResults[result.invokeId] = result
        condition.signalAll()
        lock.unlock()
    }

    /**
     * Asynchronous replies either run the real bridge or are answered directly with the hooked
     * data.
     */
    private fun dispatchHookResult(result: KrnFaradayParams) {
        if (result.isInvokeRealBridge) {
            tryInvokeRealBridge(result)
        } else {
            notifyAsyncBridgeWithHookResult(result)
        }
    }

    private fun tryInvokeRealBridge(result: KrnFaradayParams) {
        // The listener is registered before invokeBridge runs, so callback events from the real
        // call are caught and pushed to the front end.
        if (result.isUpdateData) {
            BridgeInvoker.addInvokeListeners(
                result.krnContext,
                result.moduleName,
                result.methodName,
                result.args,
                -1
            ) { event: CallbackEvent -> pushUpdateResponse(result.invokeId, event) }
        }
        BridgeInvoker.invokeBridge(result.invokeId, result.callbackInfo)
    }

    /**
     * With isUpdateData, the real method also runs, with a copied argument list whose listeners
     * forward its results only to the front end. The original callback or promise below still
     * receives the hooked result. Without isUpdateData, only the hooked result is delivered.
     */
    private fun notifyAsyncBridgeWithHookResult(result: KrnFaradayParams) {
        var args = result.args
        if (result.isUpdateData && args != null) {
            // callbacks and promises are swapped for no-op ones before the real bridge call
            args = Arrays.copyOf(args, args.size)
            var i = 0
            for (arg in args) {
                if (arg is Callback) {
                    args[i] = CallbackImpl(null, 0)
                } else if (arg is PromiseImpl) {
                    args[i] = PromiseImpl(
                        CallbackImpl(null, 0),
                        CallbackImpl(null, 0)
                    )
                }
                i++
            }
            BridgeInvoker.addInvokeListeners(
                result.krnContext,
                result.moduleName,
                result.methodName,
                args,
                -1
            ) { event: CallbackEvent -> pushUpdateResponse(result.invokeId, event) }
            BridgeInvoker.invokeBridge(result.invokeId, result.callbackInfo, args)
        }
        // A Callback gets the hooked result directly. For a PromiseImpl, isResolve chooses the
        // resolve side or the reject side. Any other callback object receives nothing.
        val callbackObj = result.callbackInfo.callback
        if (callbackObj is Callback) {
            KrnLogger.info(TAG, "[" + result + ".invokeId] 返回Hook数据: " + result + ".resultArray", null)
            BridgeInvoker.invokeCallback(callbackObj, result.result, result.isInvokeNew, result.isShouldParse)
        } else if (callbackObj is PromiseImpl) {
            if (result.isResolve) {
                KrnLogger.info(
                    TAG,
                    "[" + result + ".invokeId] 返回Hook数据，执行Promise.resolve: " + result + ".resultArray",
                    null
                )
                BridgeInvoker.invokeCallback(
                    callbackObj.getResolve(),
                    result.result,
                    result.isInvokeNew,
                    result.isShouldParse
                )
            } else {
                KrnLogger.info(
                    TAG,
                    "[" + result + ".invokeId] 返回Hook数据，执行Promise.reject: " + result + ".resultArray",
                    null
                )
                BridgeInvoker.invokeCallback(
                    callbackObj.getReject(),
                    result.result,
                    result.isInvokeNew,
                    result.isShouldParse
                )
            }
        }
    }

    companion object {
        /**
         * Log tag used by every message in this class.
         */
        const val TAG = "KrnFaradayManager"
    }
}
