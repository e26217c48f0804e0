/*
 * Records telemetry for each RN container session and saves it to DataStore under fixed tags. When
 * a context is released, its launch details are collected into a map and held in launchInfos under
 * the session id. When a root view with the same session id attaches, that map is taken out, given
 * size and position ratios, and saved. So the release callback must run first, or the attach only
 * logs an error. On context ready, a bridge hook reports each native module call as a request and
 * later a response under a shared per-context request id, and a JS-call listener reports device
 * and bus events.
 */
package com.kuaishou.krn.debug.faraday

import androidx.core.util.Pair
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeHookInvoked
import com.facebook.react.bridge.CallJsFunctionListener
import com.facebook.react.bridge.JSInstance
import com.facebook.react.bridge.NativeArray
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.kuaishou.krn.debug.bridges.BridgeHookInvokedGroup
import com.kuaishou.krn.widget.react.KrnReactRootView
import com.kwai.robust.PatchProxy
import com.velbeno.utility.TextUtils
import app.krn.context.KrnContext
import app.braveto.FeatureFlags
import app.upload.model.KrnErrorEvent
import display.DensityUtils
import util.BundleUtils
import util.KrnVersion
import krn.bridge.BridgeInvoker
import krn.bridge.CallbackEvent
import krn.bridge.RootViewListener
import report.DataStore
import logging.KrnLogger
import java.lang.reflect.Method

/**
 * Every callback starts with a PatchProxy check; when that call returns true, the method returns
 * at once and skips its own work.
 */
class DefaultFaradayRecordManager : RootViewListener {
    /**
     * Launch maps waiting for their root view, keyed by KrnContext.sessionId. An entry is added in
     * onContextReleased and removed in onRootViewAttached, so a session whose view never attaches
     * stays here, and a second release for the same id replaces the earlier map.
     */
    private val launchInfos: MutableMap<String, MutableMap<String, Any?>> = HashMap()

    override fun onContextReleased(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, DefaultFaradayRecordManager::class.java, "1")) {
            return
        }
        KrnLogger.log(FARADAY_TAG, "[${krnContext.sessionId}] recordLaunchModel", null)
        // Without a launch model nothing is stored, so the matching onRootViewAttached finds no
        // entry and logs the null-info error.
        val launchModel = krnContext.launchModel ?: return
        val info = mutableMapOf<String, Any?>()
        val commonParams = KrnErrorEvent(krnContext)
        info["commonParams"] = commonParams
        // Post-increments the shared counter on KrnFaradayManager: this launch gets the counter's
        // current value and the next recorded launch gets one more.
        info["index"] = KrnFaradayManager.sIndex++
        info["timeStamp"] = System.currentTimeMillis()
        info["sdkVersion"] = KrnVersion.getSdkVersion()
        // Calling toString() on a null result gives the text "null" instead of throwing, so a
        // missing SessionId is stored as "null"; the same holds for every containerSessionId
        // below.
        info["containerSessionId"] = launchModel.launchOptions.getString("SessionId").toString()
        // This field always holds "1"; the type computed from containerSource is stored separately
        // as subContainerType.
        info["containerType"] = "1"
        //containerType   container类型 1，本地容器；2，bottomSheet；3，dialog（非bottomSheet）
        var containerType = "1"

        val containerSource = launchModel.launchOptions.get("containerSource")
        info["containerSource"] = containerSource ?: ""

        // Maps the source name to a type code, for example rn_bottom_sheet_activity gives "2" and
        // rn_react_container_view gives "4", while an absent or unlisted source gives "".
        when(containerSource) {
            "kwai_rn_activity" -> containerType = "1"
            "rn_bottom_sheet_fragment" -> containerType = "2"
            "rn_bottom_sheet_activity" -> containerType = "2"
            "rn_bottom_sheet_slide_fullscreen_fragment" -> containerType = "2"
            "rn_bottom_sheet_slide_fullscreen_activity" -> containerType = "2"
            "rn_dialog_fragment" -> containerType = "3"
            "rn_react_container_view" -> containerType = "4"
            else -> containerType = ""
        }

        //记录启动的 scheme
        val launcherParams = launchModel.launchOptions.getString("krnUri")
        // The scheme key is only written when krnUri is present.
        launcherParams?.let {
            info["scheme"] = launcherParams
        }

        // When the container type is unknown or "4", or krnUri is null or empty, the whole
        // launchOptions bundle is copied as a map so its parameters are still recorded without a
        // scheme.
        if ( (containerType == "" || containerType == "4") || TextUtils.isEmpty(launcherParams) ) {
            // 兜底：埋点单独保存协议中的参数
            info["schemeExtraParams"] = BundleUtils.toMap(launchModel.launchOptions)
        }

        info["subContainerType"] = containerType
        // Held here until the root view for this session attaches.
        launchInfos[krnContext.sessionId] = info
    }

    companion object {
        private const val FARADAY_TAG = "KrnFaradayManager"

        const val DATA_UPLOAD_TAG = "krn_faraday_launch_model_data"

        const val DESTROY_CONTAINER_TAG = "krn_faraday_destroy_container"

        const val BRIDGE_INVOKE_REQUEST_TAG = "krn_faraday_native_module_invoke_data_request"

        const val BRIDGE_INVOKE_RESPONSE_TAG = "krn_faraday_native_module_invoke_data_response"

        const val EVENT_DISPATCH_TAG = "krn_faraday_event_dispatch_data"
    }

    override fun onRootViewAttached(krnContext: KrnContext, rootView: KrnReactRootView) {
        if (PatchProxy.applyVoidTwoRefs(krnContext, rootView, this, DefaultFaradayRecordManager::class.java, "2")) {
            return
        }
        // Removing the entry makes this a one-time report per release; a second attach for the
        // same session finds nothing and only logs.
        val info = launchInfos.remove(krnContext.sessionId)
        KrnLogger.log(FARADAY_TAG, "[${krnContext.sessionId}] report LuanchModel Info", null)
        if (info == null) {
            KrnLogger.log(FARADAY_TAG, "report Info Error: launchInfo is null", null)
            return
        }
        // Screen size is the denominator for all ratios below.
        val screenSize = DensityUtils.getScreenSize(rootView.context)
        info["measuredWidth"] = rootView.measuredWidth
        info["measuredHeight"] = rootView.measuredHeight
        info["width"] = rootView.width
        info["height"] = rootView.height

        // Ratios are view size over screen size, so a 540-pixel-wide view on a 1080-pixel-wide
        // screen gives 0.5.
        info["widthRatio"] = rootView.measuredWidth.toFloat() / screenSize.x
        info["heightRatio"] = rootView.measuredHeight.toFloat() / screenSize.y
        // The start ratios give the view's top-left corner as a fraction of the screen, e.g. y at
        // 540 on a 2160-pixel-high screen gives 0.25.
        val position = DensityUtils.getLocationOnScreen(rootView)
        info["startXRatio"] = position[0].toFloat() / screenSize.x
        info["startYRatio"] = position[1].toFloat() / screenSize.y
        KrnLogger.log(FARADAY_TAG, "report Launch screen $screenSize position: $position", null)
        DataStore.instance.save(DATA_UPLOAD_TAG, info)
    }

    override fun onContextReady(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, DefaultFaradayRecordManager::class.java, "3")) {
            return
        }
        // Both listeners are set up per context here, so bridge request ids restart at 0 for each
        // context that becomes ready.
        registerBridgeListener(krnContext)
        registerEventListener(krnContext)
    }

    private fun registerBridgeListener(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, DefaultFaradayRecordManager::class.java, "4")) {
            return
        }
        KrnLogger.log(FARADAY_TAG, "注册Bridge Hook的埋点上报监听", null)
        // Counter captured by the hook's closure, so it is per context; each accepted call takes
        // the next value, and the same value tags both its request and its response record.
        var invokeIndex = 0
        BridgeHookInvokedGroup.bindBridgeHookInvokedToKrnContext(
                krnContext,
                object : BridgeHookInvoked {
                    // The returned pair's first element is true only on the sync path, where the
                    // method has already been run here and its result is the second element; the
                    // other paths return false and null.
                    override fun matchBridgeHookCondition(
                            jsInstance: JSInstance?,
                            javaModule: BaseJavaModule?,
                            method: Method,
                            moduleName: String?,
                            methodName: String?,
                            args: Array<Any>?,
                            isSync: Boolean
                    ): Pair<Boolean, Any?> {
                        KrnLogger.log(FARADAY_TAG, "监听到Bridge调用 $moduleName.$methodName $args", null)
                        // Calls with no module or method name take no request id and are not
                        // reported.
                        if (moduleName.isNullOrEmpty() || methodName.isNullOrEmpty()) {
                            return Pair(false, null)
                        }
                        val requestId = invokeIndex++
                        reportNativeInvokeRequest(
                                requestId = requestId,
                                krnContext = krnContext,
                                moduleName = moduleName,
                                methodName = methodName,
                                args = args,
                        )
                        // Synchronous calls are run here so their result can be reported at once
                        // under the same request id, wrapped in a one-element array with
                        // callbackIndex 0.
                        return if (isSync) {
                            val result = BridgeInvoker.invokeModuleMethod(javaModule!!, method, args)
                            reportNativeInvokeResponse(
                                    callbackInfo = CallbackEvent(
                                            argIndex = requestId,
                                            krnContext = krnContext,
                                            moduleName = moduleName,
                                            methodName = methodName,
                                            result = arrayOf(result),
                                            callbackIndex = 0,
                                            isReject = false,
                                            isResolve = false,
                                            isPromise = true,
                                    )
                            )
                            return Pair(true, result)
                        } else {
                            // Asynchronous calls are not run here; a listener keyed by the request
                            // id reports each callback event that BridgeInvoker delivers for this
                            // call.
                            BridgeInvoker.addInvokeListeners(
                                    krnContext,
                                    moduleName,
                                    methodName,
                                    args,
                                    requestId,
                            ) { callbackInfo ->
                                reportNativeInvokeResponse(
                                        callbackInfo = callbackInfo,
                                )
                            }
                            return Pair(false, null)
                        }
                    }
                },
                true
        )
    }

    private fun registerEventListener(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, DefaultFaradayRecordManager::class.java, "5")) {
            return
        }
        // Sets the global flag to true before adding the listener; nothing in this class sets it
        // back.
        FeatureFlags.enableCallJsFunctionListener = true
        BridgeInvoker.withCatalystInstance(krnContext) {
            it.addCallJsFunctionListener(
                    object : CallJsFunctionListener {
                        override fun onCallJsFunctionInvoke(moduleName: String?, methodName: String?, args: NativeArray?) {
                            // Only calls to the RCTDeviceEventEmitter and EventBus modules are
                            // reported; every other JS function call is ignored.
                            when (moduleName) {
                                "RCTDeviceEventEmitter", "EventBus" -> {
                                    reportEventDispatch(
                                            krnContext = krnContext,
                                            moduleName = moduleName,
                                            methodName = methodName,
                                            array = args,
                                    )
                                }
                                else -> {
                                    // no-op
                                }
                            }
                        }
                    }
            )
        }
    }

    /**
     * Unlike the attach report, this uses no entry from launchInfos and records no screen
     * position; it builds a fresh snapshot from the view's delegate context each time.
     */
    override fun onRootViewDetached(rootView: KrnReactRootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultFaradayRecordManager::class.java, "9")) {
            return
        }
        val krnDelegate = rootView.krnDelegate
        val krnContext = krnDelegate.krnContext
        val rootViewInfo = HashMap<String, Any>()
        val screenWidth = DensityUtils.getScreenWidth(rootView.context)
        val screenHeiht = DensityUtils.getScreenHeight(rootView.context)
        val commonParams = KrnErrorEvent(krnContext)
        rootViewInfo["commonParams"] = commonParams
        val launchModel = krnContext.launchModel
        rootViewInfo["containerSessionId"] = launchModel.launchOptions.get("SessionId").toString()
        rootViewInfo["timeStamp"] = System.currentTimeMillis()
        rootViewInfo["measuredWidth"] = rootView.measuredWidth
        rootViewInfo["measuredHeight"] = rootView.measuredHeight
        rootViewInfo["width"] = rootView.width
        rootViewInfo["height"] = rootView.height
        // Same size-over-screen ratios as on attach, but taken from separate width and height
        // lookups.
        rootViewInfo["widthRatio"] = rootView.measuredWidth.toFloat() / screenWidth
        rootViewInfo["heightRatio"] = rootView.measuredHeight.toFloat() / screenHeiht
        DataStore.instance.save(DESTROY_CONTAINER_TAG, rootViewInfo)
    }

    /**
     * Builds the request record; the raw call arguments are converted by BridgeInvoker.convertArgs
     * before storage.
     */
    private fun reportNativeInvokeRequest(
            requestId: Int,
            krnContext: KrnContext,
            moduleName: String?,
            methodName: String?,
            args: Array<out Any?>?
    ): Unit {
        // With five arguments, the array form of applyVoid is used, checked first with isSupport.
        if (PatchProxy.isSupport(DefaultFaradayRecordManager::class.java) &&
                PatchProxy.applyVoid(arrayOf(requestId, krnContext, moduleName, methodName, args),
                    this, DefaultFaradayRecordManager::class.java, "6")) {
            return
        }
        val callbackInfo = mutableMapOf<String, Any?>()
        callbackInfo["moduleName"] = moduleName
        callbackInfo["methodName"] = methodName
        callbackInfo["args"] = BridgeInvoker.convertArgs(args)
        callbackInfo["timeStamp"] = System.currentTimeMillis()
        callbackInfo["requestId"] = requestId
        val commonParams = KrnErrorEvent(krnContext)
        callbackInfo["commonParams"] = commonParams
        val launchModel = krnContext.launchModel

        callbackInfo["containerSessionId"] = launchModel.launchOptions.get("SessionId").toString()

        KrnLogger.log(FARADAY_TAG, "[${requestId}]埋点上报:", null)
        DataStore.instance.save(BRIDGE_INVOKE_REQUEST_TAG, callbackInfo)
    }

    /**
     * Builds the response record from a CallbackEvent; requestId is taken from argIndex, so it
     * matches the request record saved with the same id.
     */
    private fun reportNativeInvokeResponse(callbackInfo: CallbackEvent): Unit {
        if (PatchProxy.applyVoidOneRefs(callbackInfo, this, DefaultFaradayRecordManager::class.java, "7")) {
            return
        }
        val info = mutableMapOf<String, Any?>()
        info["moduleName"] = callbackInfo.moduleName
        info["methodName"] = callbackInfo.methodName
        // Readable maps and arrays are converted with Arguments helpers before storage, and any
        // other value is stored as it is.
        info["result"] = callbackInfo.result.map {
            when (it) {
                is ReadableMap -> Arguments.getMapFromReadableMap(it)
                is ReadableArray -> Arguments.getListFromReadableArray(it)
                else -> it
            }
        }
        info["callbackPos"] = callbackInfo.callbackIndex
        info["isPromise"] = callbackInfo.isReject
        info["isResolve"] = callbackInfo.isResolve
        info["isSync"] = callbackInfo.isPromise
        info["timeStamp"] = System.currentTimeMillis()
        info["requestId"] = callbackInfo.argIndex
        val commonParams = KrnErrorEvent(callbackInfo.krnContext)
        info["commonParams"] = commonParams
        info["invokeNew"] = callbackInfo.isNewCallback
        // success is nullable; a missing value is stored as false.
        info["shouldParse"] = callbackInfo.success ?: false

        val launchModel = callbackInfo.krnContext.launchModel

        info["containerSessionId"] = launchModel.launchOptions.get("SessionId").toString()

        KrnLogger.log(FARADAY_TAG, "[${callbackInfo}.invokeId]埋点上报:", null)
        DataStore.instance.save(BRIDGE_INVOKE_RESPONSE_TAG, info)
    }

    private fun reportEventDispatch(
            krnContext: KrnContext,
            moduleName: String?,
            methodName: String?,
            array: NativeArray?
    ): Unit {
        if (PatchProxy.applyVoidFourRefs(krnContext, moduleName, methodName, array, this, DefaultFaradayRecordManager::class.java, "8")) {
            return
        }
        // Builds one event record per reported JS call, with no request id.
        val eventInfos = mutableMapOf<String, Any?>()
        eventInfos["moduleName"] = moduleName
        eventInfos["methodName"] = methodName
        // args is only written when the call carried an array; the NativeArray is cast to
        // ReadableArray before conversion.
        array?.let {
            eventInfos["args"] = Arguments.getListFromReadableArray(it as ReadableArray)
        }
        eventInfos["timeStamp"] = System.currentTimeMillis()
        val commonParams = KrnErrorEvent(krnContext)
        eventInfos["commonParams"] = commonParams
        val launchModel = krnContext.launchModel


        eventInfos["containerSessionId"] = launchModel.launchOptions.get("SessionId").toString()

        KrnLogger.log(FARADAY_TAG, "[${moduleName}]上报:", null)
        DataStore.instance.save(EVENT_DISPATCH_TAG, eventInfos)
    }
}
