/*
 * Routes a bridge call, named by namespace and method, to a handler and runs it, after lazily
 * running init and register steps. callBridge calls ensureInit and registerIfNeeded, builds a
 * BridgeRequestContext, and checks permission up the context's parent chain. It then resolves a
 * handler, and may wait once for the long-cost registration and retry. Finally it picks a
 * main-thread or default executor and invokes the handler with a possibly wrapped callback. The
 * phases share volatile flags, each phase uses its own lock, and callBridge reads config with !!,
 * so init must run first.
 */
package com.kwai.bridge

import app.bridge.error.DefaultErrorHandler
import app.bridge5.BridgeCallbackWrapper
import app.log.DelegatingLogger
import bridge.config.BridgeConfig
import bridge.config.BridgePolicy
import bridge.context.BridgeContext
import bridge.context.BridgeRequestContext
import bridge.finder.BridgeFinder
import bridge.invoke2.BridgeErrorHandler
import bridge.invoke2.MainThreadBridgeInvoker
import bridge.invoke2.SafeBridgeInvoker
import bridge.permission.PermissionResult
import bridge.trace.BridgeTrace
import bridge2.BridgeHandler
import bridge2.BridgeModule
import bridge2.BridgeModuleInfo
import bridge2.LoadCallback
import bridge4.BridgeManager
import org.json.JSONException
import org.json.JSONObject

object BridgeCenter {

    private const val LOG_TAG = "BridgeCenter"

    /**
     * Every module passed to registerModule is stored here, and bridgeFinder is built over it.
     */
    private val moduleManager = BridgeModuleManager()
    private val permissionChecker = BridgeManager()
    private val bridgeFinder = BridgeFinder(permissionChecker, moduleManager)
    /**
     * chooseExecutor returns defaultExecutor unless one of its main-thread rules matches, in which
     * case it returns methodExecutor.
     */
    private val defaultExecutor = SafeBridgeInvoker()
    private val methodExecutor = MainThreadBridgeInvoker()

    //lazyInit
    private val initLock = Any()
    private val registerLock = Any()
    private var longCostLock = Any()

    /**
     * Set only by init, so the lazy path alone leaves it null.
     */
    var config: BridgeConfig? = null
        private set

    /**
     * Set by init or by a successful runInit; ensureInit checks it without taking the lock.
     */
    @Volatile
    private var initialized: Boolean = false

    @Volatile
    private var initRunning: Boolean = false

    /**
     * Set after any runInit attempt that gets past the early returns, so a failed lazy init makes
     * ensureInit return false from then on.
     */
    @Volatile
    private var initFailed: Boolean = false

    @Volatile
    private var registerFinished: Boolean = false

    //client long cost register
    @Volatile
    private var longCostFinished: Boolean = false

    /**
     * Holds the Boolean returned by the last long-cost run; callBridge and the guards below read
     * it.
     */
    @Volatile
    private var longCostRegistered: Boolean = false

    private var lazyInitConfig: LazyInitConfig? = null

    /**
     * Marks the center initialized directly, so ensureInit never runs the lazy init runnable
     * afterwards.
     */
    @JvmStatic
    fun init(config: BridgeConfig) {
        this.config = config
        this.initialized = true
    }

    /**
     * optString turns a missing key into an empty string, and malformed content throws
     * JSONException before any call is made.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun <T> callBridgeFromJson(
        bridgeContext: BridgeContext?,
        content: String,
        callback: LoadCallback<T>?
    ) {
        val bridgeInfoJson = JSONObject(content)
        val nameSpace = bridgeInfoJson.optString("nameSpace")
        val methodName = bridgeInfoJson.optString("methodName")
        val params = bridgeInfoJson.optString("params")
        call(bridgeContext, nameSpace, methodName, params, callback)
    }

    /**
     * Passes no readyEvent, so the main-thread decision rests on the handler and the whitelist
     * checker.
     */
    @JvmStatic
    fun <T> call(
        bridgeContext: BridgeContext?,
        nameSpace: String,
        methodName: String,
        params: String,
        callback: LoadCallback<T>?
    ) {
        callBridge(bridgeContext, nameSpace, methodName, params, callback, null)
    }

    @JvmStatic
    fun <T> callBridge(
        bridgeContext: BridgeContext?,
        nameSpace: String,
        methodName: String,
        params: String,
        callback: LoadCallback<T>?,
        readyEvent: BridgePolicy?
    ) {
        ensureInit()
        registerIfNeeded()
        val requestContext = BridgeRequestContext(
            bridgeContext,
            config!!.globalContext,
            nameSpace,
            methodName,
            params,
            readyEvent
        )
        BridgeTrace.traceStart(requestContext)
        val permission = checkPermission(requestContext, nameSpace, methodName)
        if (!permission.isAllowed) {
            requestContext.error =
                IllegalStateException("not_permission $nameSpace.$methodName()")
            BridgeTrace.traceEnd(requestContext)
            callback?.onError(
                permission.permissionStatusCode,
                permission.permissionMsg?.let { it }
                    ?: "No Permission",
                null
            )
            return
        }

        // Snapshot taken before resolving, so the retry below happens only if long-cost
        // registration had not yet succeeded at the start of this call.
        val longCostLoad = longCostRegistered
        var handler = bridgeFinder.resolve(requestContext, nameSpace, methodName)
        if (handler == null && lazyInitConfig?.mLongCostRegisterRunnable != null && !longCostLoad) {
            //wait
            waitLongCostRegister()
            if (longCostRegistered) {
                DelegatingLogger.i(LOG_TAG, "try find bridge again", null)
                handler = bridgeFinder.resolve(requestContext, nameSpace, methodName)
            }
        }

        if (handler == null) {
            val notFoundException = IllegalStateException("not_find $nameSpace.$methodName()")
            requestContext.error = notFoundException
            BridgeTrace.traceEnd(requestContext)
            // A missing bridge is reported with code 200 to both the callback and
            // DefaultErrorHandler.
            callback?.onError(200, "bridge not found", null)
            DefaultErrorHandler.handleError(requestContext, 200, notFoundException)
            return
        }

        chooseExecutor(nameSpace, methodName, handler, readyEvent)
            .invokeBridge(requestContext, handler as BridgeHandler<T>, params, wrapCallback(requestContext, callback))
        BridgeTrace.traceEnd(requestContext)
    }

    /**
     * Waits for the long-cost registration when blocking is allowed, so bridges it registers can
     * appear in the listing; the empty names and params mean no single method is targeted.
     */
    fun getBridgeInfo(bridgeContext: BridgeContext?): Map<String, List<String>> {
        ensureInit()
        registerIfNeeded()
        waitLongCostRegister()

        val requestContext = BridgeRequestContext(
            bridgeContext,
            config!!.globalContext,
            "",
            "",
            ""
        )
        return bridgeFinder.listAllBridges(requestContext)
    }

    @JvmStatic
    fun <T : BridgeModule> registerModule(
        clazz: Class<T>,
        bridgeModule: T
    ) {
        ensureInit()
        val bridgeModuleInfo = BridgeModuleInfo(clazz, bridgeModule)
        moduleManager.addModule(bridgeModuleInfo)
        // With lazyRegister on, the module is only stored in moduleManager and is not registered
        // with the finder here.
        if (!config!!.lazyRegister) {
            bridgeFinder.registerModule(bridgeModuleInfo)
        }
    }

    /**
     * Walks from the context returned by resolveParent up through each parent, and every reporter
     * is asked about that same starting context. The first denial is returned, and a context
     * without a reporter counts as allowed. For example, if A allows and its parent B denies, B's
     * result is returned.
     */
    private fun checkPermission(
        requestContext: BridgeRequestContext,
        nameSpace: String,
        methodName: String
    ): PermissionResult {
        val rootBridgeContext = requestContext.resolveParent()
        var context: BridgeContext? = rootBridgeContext
        while (context != null) {
            val result =
                context.getEventReporter()?.check(rootBridgeContext, nameSpace, methodName)
                    ?: PermissionResult(true)
            if (!result.isAllowed) {
                return result
            }
            context = context.parent
        }
        return PermissionResult(true)
    }

    /**
     * Checks in order: readyEvent, then a MethodBridge handler's own flag, then the whitelist; a
     * null checker makes the comparison false and falls through to defaultExecutor.
     */
    private fun chooseExecutor(
        nameSpace: String,
        methodName: String,
        handler: BridgeHandler<*>,
        readyEvent: BridgePolicy?
    ): BridgeErrorHandler {
        if (readyEvent != null && readyEvent.runOnMainThread()) {
            return methodExecutor
        } else if (handler is MethodBridge && handler.runOnMainThread()) {
            return methodExecutor
        } else if (config!!.forceMainThreadWhiteListChecker
                ?.isMainThreadAllowed(nameSpace, methodName) == true
        ) {
            return methodExecutor
        }
        return defaultExecutor
    }

    private fun <T> wrapCallback(
        requestContext: BridgeRequestContext,
        callback: LoadCallback<T>?
    ): LoadCallback<T>? {
        // Wraps only when both the callback and config.callbackListener are present; otherwise the
        // caller's callback, possibly null, goes through unchanged.
        if ((callback != null && config?.callbackListener != null)) {
            @Suppress("UNCHECKED_CAST")
            return BridgeCallbackWrapper(requestContext, callback as LoadCallback<T?>) as LoadCallback<T>
        }
        return callback
    }

    @JvmStatic
    fun ensureInit(): Boolean {
        // Fast path with no lock, which relies on the flags being volatile.
        if (initialized) {
            return true
        }
        if (initFailed) {
            DelegatingLogger.i(LOG_TAG, "ensureInit: with delayInit failed", null)
            return false
        }
        synchronized(initLock) {
            return runInit()
        }
    }

    /**
     * Runs under initLock. If lazyInitConfig is still null, one is created by reflection from
     * DefaultLazyInitConfig.
     */
    private fun runInit(): Boolean {
        DelegatingLogger.i(LOG_TAG, "runInitRunnable", null)
        if (lazyInitConfig == null) {
            lazyInitConfig = DefaultLazyInitConfig::class.java.newInstance() as LazyInitConfig
        }
        try {
            if (initialized) {
                return true
            }
            // Under the lock, initRunning can only be seen true when the same thread re-enters,
            // for example from inside mRunnable. wait releases initLock for up to 1000 ms.
            if (initRunning) {
                //wait
                (initLock as Object).wait(1000)
                return initialized
            }
            initRunning = true
            lazyInitConfig!!.mInitListener?.onInitStart()
            lazyInitConfig!!.mRunnable.run()
            initialized = true
            lazyInitConfig!!.mInitListener?.onInitFinish(true)
        } catch (t: Throwable) {
            lazyInitConfig?.mInitListener?.onInitFinish(false, t)
        } finally {
            initRunning = false
            // any finished attempt stops later lazy init attempts
            initFailed = true
        }
        return initialized
    }

    @JvmStatic
    fun registerIfNeeded() {
        if (registerFinished) {
            return
        }
        runRegisterRunnable()
    }

    /**
     * Double-checked: the flag is tested before and inside registerLock. Because it is set in
     * finally, a register runnable that throws is not retried.
     */
    private fun runRegisterRunnable() {
        DelegatingLogger.i(LOG_TAG, "runRegisterRunnable", null)
        if (registerFinished) {
            DelegatingLogger.i(LOG_TAG, "runRegisterRunnable has finished", null)
            return
        }
        synchronized(registerLock) {
            try {
                DelegatingLogger.i(LOG_TAG, "runRegisterRunnable in sync", null)
                if (lazyInitConfig == null) {
                    lazyInitConfig = DefaultLazyInitConfig::class.java.newInstance() as LazyInitConfig
                }
                if (!registerFinished) {
                    lazyInitConfig!!.mInitListener?.onRegisterStart()
                    lazyInitConfig!!.mRegisterRunnable.run()
                    lazyInitConfig!!.mInitListener?.onRegisterFinish(true, null)
                } else {
                    DelegatingLogger.i(LOG_TAG, "runRegisterRunnableSync has finished", null)
                }
            } catch (t: Throwable) {
                lazyInitConfig!!.mInitListener?.onRegisterFinish(false, t)
            } finally {
                registerFinished = true
            }
        }
    }

    @JvmStatic
    fun waitLongCostRegister() {
        DelegatingLogger.i(LOG_TAG, "wait long Cost Register", null)
        // Both flags must be true to skip; a finished run that returned false or threw leaves
        // longCostRegistered false.
        if (longCostFinished && longCostRegistered) {
            return
        }
        // A missing runnable or allowBlocking() returning false makes the call return at once,
        // without waiting.
        if (lazyInitConfig?.mLongCostRegisterRunnable?.allowBlocking() != true) {
            //don't block
            DelegatingLogger.i(LOG_TAG, "not allow block", null)
            return
        }
        runLongCostRegister()
    }


    /**
     * Reruns the runnable on each call until one returns true, because the guard needs both
     * longCostFinished and longCostRegistered. Concurrent callers queue on longCostLock, and each
     * rechecks the flags once inside.
     */
    private fun runLongCostRegister() {
        DelegatingLogger.i(LOG_TAG, "runLongCostRegister", null)
        if (longCostFinished && longCostRegistered) {
            return
        }
        if (lazyInitConfig?.mLongCostRegisterRunnable == null) {
            return
        }
        synchronized(longCostLock) {
            try {
                if (longCostFinished && longCostRegistered) {
                    DelegatingLogger.i(
                        LOG_TAG,
                        "longCostRegister is finished $longCostRegistered",
                        null
                    )
                    return
                }
                lazyInitConfig?.mInitListener?.onLongCostRegisterStart()
                longCostRegistered =
                    lazyInitConfig?.mLongCostRegisterRunnable!!.run()

                DelegatingLogger.i(
                    LOG_TAG,
                    "long Cost register finished: $longCostRegistered",
                    null
                )
                lazyInitConfig?.mInitListener?.onLongCostRegisterFinish(true, null)
            } catch (t: Throwable) {
                lazyInitConfig?.mInitListener?.onLongCostRegisterFinish(false, t)
            } finally {
                longCostFinished = true
            }
        }
    }


    /**
     * Bundles the work for each phase. runInit runs mRunnable, runRegisterRunnable runs
     * mRegisterRunnable, and runLongCostRegister runs mLongCostRegisterRunnable, reporting to
     * mInitListener if one is set.
     */
    open class LazyInitConfig(
        val mRunnable: Runnable,
        val mRegisterRunnable: Runnable,
        val mLongCostRegisterRunnable: LongCostRegisterRunnable? = null,
        val mInitListener: InitListener? = null,
        val mPreInitInSubThread: Boolean = true
    )

    /**
     * allowBlocking decides whether waitLongCostRegister may run the registration on the caller's
     * thread, and run's result is stored as longCostRegistered.
     */
    interface LongCostRegisterRunnable {
        fun allowBlocking(): Boolean
        fun run(): Boolean
    }

    /**
     * Each phase reports a start and a finish. A phase that throws gets finish with false and the
     * Throwable, while init or register that completes gets finish with true.
     */
    interface InitListener {
        fun onInitStart()
        fun onInitFinish(
            success: Boolean,
            exception: Throwable? = null
        )

        fun onRegisterStart()
        fun onRegisterFinish(
            success: Boolean,
            exception: Throwable? = null
        )

        fun onLongCostRegisterStart()
        fun onLongCostRegisterFinish(
            success: Boolean,
            exception: Throwable? = null
        )
    }
}
