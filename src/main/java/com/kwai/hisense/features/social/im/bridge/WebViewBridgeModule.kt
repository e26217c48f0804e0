/*
 * Serves the web page's calls in the "webview" bridge namespace; each @Bridge method runs on the
 * main thread and answers through the given LoadCallback. Two calls only report success, one hides
 * the hosting web view, one copies text to the clipboard, and one gathers device and screen values
 * into a JsDeviceInfoResultParams.
 */
package com.kwai.hisense.features.social.im.bridge

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import bridge.context.BridgeContext
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.feature.h5.yoda.ImvYodaWebViewFragment
import com.kwai.hisense.features.social.im.bridge.model.JsDeviceInfoResultParams
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.utils.SystemUtils
import device.DeviceIdUtils
import display.ScreenUtils
import yoda.bridge.FragmentBridgeContext
import app.task3.Clipboard
import java.lang.ref.WeakReference

@Keep
class WebViewBridgeModule : BridgeModule {
    override val nameSpace: String
        get() = "webview"

    @Bridge(value = "setTopLeftBtn", forceMainThread = true)
    fun setTopLeftBtn(bridgeContext: BridgeContext, @Param("") params: String, callback: LoadCallback<Any>) {
        // Reports success with a null result without reading params.
        callback.onSuccess(null)
    }

    @Bridge(value = "setSlideBack", forceMainThread = true)
    fun setSlideBack(bridgeContext: BridgeContext, @Param("") params: String, callback: LoadCallback<Any>) {
        callback.onSuccess(null)
    }

    @Bridge(value = "hideNavigationBar", forceMainThread = true)
    fun hideNavigationBar(bridgeContext: BridgeContext, callback: LoadCallback<Any>) {
        // Only a FragmentBridgeContext carries a fragment reference, so any other context or a
        // cleared weak reference gives null; the hide step is then skipped, but success is still
        // reported.
        val fragment: Fragment? = (bridgeContext as? FragmentBridgeContext)?.fragmentRef?.get()
        if (fragment is ImvYodaWebViewFragment) {
            fragment.hideWebView()
        }
        callback.onSuccess(null)
    }

    @Bridge(value = "setClipBoard", forceMainThread = true)
    fun setClipBoard(bridgeContext: BridgeContext, @Param("text") text: String, callback: LoadCallback<Any>) {
        Clipboard.copySilently(text)
        callback.onSuccess(null)
    }

    @Bridge(value = "getDeviceInfo", forceMainThread = true)
    fun getDeviceInfo(bridgeContext: BridgeContext, callback: LoadCallback<Any>) {
        val resultParams = JsDeviceInfoResultParams()
        val data = JsDeviceInfoResultParams.Data()
        resultParams.mResult = 1
        resultParams.setData(data)
        data.mSys = Azeroth2.I.y().v()
        data.mMod = Azeroth2.I.y().p()
        data.mDeviceName = SystemUtils.getDeviceName(Azeroth2.I.k())
        data.mIMEI = DeviceIdUtils.getImei(Azeroth2.I.k())
        // Status bar height and the screen's long side both come from ScreenUtils, so screenHeight
        // is the longer dimension whichever way the screen is turned.
        data.setStatusBarHeight(ScreenUtils.getStatusBarHeight())
        data.screenHeight = ScreenUtils.getScreenLongSide()
        // The whole result object, holding code 1 and the filled data, is passed back as the
        // success value.
        callback.onSuccess(resultParams)
    }
}
