/*
 * Exposes native actions to web pages under the "Kwai" namespace: navigation, permission prompts,
 * gallery upload, tokens, device info, clipboard and closing or hiding the web view. Every @Bridge
 * method takes a BridgeContext plus named parameters and is marked forceMainThread. Most of them
 * answer through their LoadCallback. Several look up the foreground activity through
 * HisenseActivityManager, not the bridge context. exitWebView and hideNavigationBar instead reach
 * the hosting ImvYodaWebViewFragment through FragmentBridgeContext.fragmentRef. Permission-gated
 * work runs only inside the PermissionRequester result lambda, and the class holds no state
 * between calls.
 */
package com.kwai.hisense.features.social.im.bridge

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bridge2.BridgeModule
import bridge2.LoadCallback
import bridge.context.BridgeContext
import app.task3.Clipboard
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.feature.h5.yoda.ImvYodaWebViewFragment
import com.kwai.hisense.features.social.im.bridge.model.JsDeviceInfoResultParams
import com.kwai.hisense.features.social.im.bridge.model.JsSidTokenResult
import com.kwai.hisense.features.social.im.bridge.model.JsUploaderParam
import com.kwai.hisense.features.social.im.helper.JsUploaderHelper
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.a_2
import com.kwai.middleware.azeroth.utils.SystemUtils
import device.DeviceIdUtils
import display.ScreenUtils
import app.gallery.GalleryHelper
import app.util6.JsonUtils
import app.fragments.PermissionRequester
import service.ServiceLocator
import yoda.bridge.FragmentBridgeContext

@Keep
class KwaiBridge : BridgeModule {
    override val nameSpace: String
        get() = "Kwai"

    /**
     * 录制音频
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "audioRecord", forceMainThread = true)
    fun audioRecord(bridgeContext: BridgeContext, @Param(value = "") param: String,
                    loadCallback: LoadCallback<Any>) {
    }

    /**
     * 设置导航栏左侧按钮，隐藏、文案修改等
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "setTopLeftBtn", forceMainThread = true)
    fun setTopLeftBtn(bridgeContext: BridgeContext, @Param(value = "") param: String,
                      loadCallback: LoadCallback<Any>) {
        // Answers with a null success so the page's pending callback resolves.
        loadCallback.onSuccess(null)
    }

    /**
     * 设置侧边栏，滑动返回等操作
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "setSlideBack", forceMainThread = true)
    fun setSlideBack(bridgeContext: BridgeContext, @Param(value = "") param: String,
                     loadCallback: LoadCallback<Any>) {
        loadCallback.onSuccess(null)
    }

    /**
     * 跳转
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "loadUrlOnNewPage", forceMainThread = true)
    fun loadUrlOnNewPage(bridgeContext: BridgeContext, @Param(value = "url") url: String,
                         loadCallback: LoadCallback<Any>) {
        // An empty url fails with code -1 before any navigation is attempted.
        if (url.isEmpty()) {
            loadCallback.onError(-1, "url is empty", null)
        } else {
            var newUrl = url
            // The check is a plain substring test, so a url that already mentions "__titlebar"
            // anywhere keeps it as is. Otherwise "__titlebar=0" is appended, for example
            // "page?a=1" becomes "page?a=1&__titlebar=0".
            if (!url.contains("__titlebar")) {
                // A parse or build exception is swallowed, and newUrl keeps the original url.
                try {
                    val uri = Uri.parse(newUrl).buildUpon().appendQueryParameter("__titlebar", "0").build()
                    newUrl = uri.toString()
                } catch (e: Exception) {
                }
            }
            if (newUrl.isNotEmpty()) {
                // Opens the in-app web view route with the final url under "web_view_url",
                // navigating from the bridge context's Context, and reports success afterwards.
                ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", newUrl)
                        .navigate(bridgeContext.context)
                loadCallback.onSuccess(null)
            }
        }
    }

    /**
     * Rebuilds the query so paramName carries newValue while the other keys keep their order. For
     * example, "p?a=1&b=2" with b set to 3 gives "p?a=1&b=3", and with c set to 3 gives
     * "p?a=1&b=2&c=3". A key repeated in the original keeps only its first value, because the loop
     * reads getQueryParameter once per distinct name.
     */
    fun replaceUriParameter(originalUrl: String, paramName: String, newValue: String): String {
        val uri = Uri.parse(originalUrl)

        // 获取原始URI参数
        val params = uri.buildUpon()
        val queryParams = uri.queryParameterNames

        // 清除所有参数
        params.clearQuery()

        // 重新添加参数，替换指定参数的值
        for (key in queryParams) {
            val value = if (key == paramName) newValue else uri.getQueryParameter(key)
            params.appendQueryParameter(key, value)
        }

        // 如果原始URI中没有指定参数，则添加
        if (!queryParams.contains(paramName)) {
            params.appendQueryParameter(paramName, newValue)
        }

        // 构建新的URI字符串
        return params.build().toString()
    }

    /**
     * 设置物理返回键
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "setPhysicalBackButton", forceMainThread = true)
    fun setPhysicalBackButton(bridgeContext: BridgeContext, @Param(value = "") param: String, loadCallback: LoadCallback<Any>) {
        "setPhysicalBackButton$param"
        loadCallback.onSuccess(null)
    }

    /**
     * 请求录音权限
     * @bridgeContext bridge上下文
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "requestAudioRecorderPermission", forceMainThread = true)
    fun requestAudioRecorderPermission(bridgeContext: BridgeContext,
                                       loadCallback: LoadCallback<Any>) {
        // The prompt needs the foreground FragmentActivity. If there is none, or it is another
        // type, the call fails at once with -1.
        val activity = HisenseActivityManager.getCurrentActivity()
        if (activity is FragmentActivity) {
            PermissionRequester
                    .showPermissionDialog(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            activity
                    ) { success: Boolean ->
                        if (success) {
                            loadCallback.onSuccess(true)
                        } else {
                            loadCallback.onError(-1, "", null)
                        }
                    }
        } else {
            loadCallback.onError(-1, "", null)
        }
    }

    /**
     * 选择多媒体并上传
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @param JsUploaderParam
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "selectMixMediasAndUpload", forceMainThread = true)
    fun selectMixMediasAndUpload(bridgeContext: BridgeContext, @Param(value = "") param: String,
                                 loadCallback: LoadCallback<Any>) {
        val activity = HisenseActivityManager.getCurrentActivity()
        if (activity is FragmentActivity) {
            // The JSON is parsed only to check isValid; JsUploaderHelper.configure receives the
            // raw param string together with the callback.
            val requestParams = JsonUtils.fromJson(param, JsUploaderParam::class.java)
            if (requestParams != null && requestParams.isValid()) {
                // If storage access is already granted, the gallery opens directly. Otherwise the
                // dialog is shown, and a denial or a cancel (onCancel is empty) goes no further.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.showPermissionDialog(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            activity,
                            onCancel = {}
                    ) { successful: Boolean ->
                        if (successful) {
                            // Matches the already-granted branch, so both paths start the same
                            // gallery selection and uploader setup.
                            GalleryHelper.launchGallery(activity, SelectGalleryParams(Int.MAX_VALUE, null, 1, 1))
                            JsUploaderHelper.configure(1, param, loadCallback)
                        }
                    }
                } else {
                    GalleryHelper.launchGallery(activity, SelectGalleryParams(Int.MAX_VALUE, null, 1, 1))
                    JsUploaderHelper.configure(1, param, loadCallback)
                }
            }
        }
    }


    /**
     * 获取SidToken
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "getSidToken", forceMainThread = true)
    fun getSidToken(bridgeContext: BridgeContext, @Param("sid") sid: String, @Param("forceRefresh") forceRefresh: Boolean, loadCallback: LoadCallback<Any>) {
        // Both values are read from the a_2 chain at call time. They are passed to
        // JsSidTokenResult with securityKey first, token second and the fixed "imv.api" last.
        val token = a_2.d().e().h()
        val securityKey = a_2.d().e().m()
        loadCallback.onSuccess(JsSidTokenResult(securityKey, token, "imv.api"))
    }

    /**
     * 获取设备信息
     * @bridgeContext bridge上下文
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "getDeviceInfo", forceMainThread = true)
    fun getDeviceInfo(bridgeContext: BridgeContext, loadCallback: LoadCallback<Any>) {
        // Always reports mResult 1 with a Data object holding system, model, device name, IMEI,
        // status-bar height and screen height.
        val result = JsDeviceInfoResultParams()
        val data = JsDeviceInfoResultParams.Data()
        result.mResult = 1
        result.setData(data)
        data.setMSys(Azeroth2.I.y().v())
        data.setMMod(Azeroth2.I.y().p())
        data.setMDeviceName(SystemUtils.getDeviceName(Azeroth2.I.k()))
        data.setMIMEI(DeviceIdUtils.getImei(Azeroth2.I.k()))
        data.setStatusBarHeight(ScreenUtils.getStatusBarHeight())
        data.setScreenHeight(ScreenUtils.getScreenLongSide())
        loadCallback.onSuccess(result)
    }

    /**
     * 退出web页面
     * @bridgeContext bridge上下文
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "exitWebView", forceMainThread = true)
    fun exitWebView(bridgeContext: BridgeContext, loadCallback: LoadCallback<Any>) {
        // Each safe cast yields null on a mismatch. In that case no activity is finished, but
        // success is still reported.
        val fragment: Fragment? =
                (bridgeContext as? FragmentBridgeContext)
                        ?.fragmentRef?.get() as? ImvYodaWebViewFragment

        fragment?.activity?.finish()
        loadCallback.onSuccess(null)
    }

    /**
     * 调用系统剪贴板接口设置内容
     * @bridgeContext bridge上下文
     * @param String
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "setClipBoard", forceMainThread = true)
    fun setClipBoard(bridgeContext: BridgeContext, @Param(value = "text") text: String, loadCallback: LoadCallback<Any>) {
        // Copies the text through Clipboard.copySilently, then resolves with null.
        Clipboard.copySilently(text)
        loadCallback.onSuccess(null)
    }

    /**
     * 隐藏导航栏
     * @bridgeContext bridge上下文
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "hideNavigationBar", forceMainThread = true)
    fun hideNavigationBar(bridgeContext: BridgeContext, loadCallback: LoadCallback<Any>) {
        // Uses the same lookup as exitWebView. The web view is hidden only when the host is an
        // ImvYodaWebViewFragment, and success is reported either way.
        val fragment: ImvYodaWebViewFragment? =
                (bridgeContext as? FragmentBridgeContext)
                        ?.fragmentRef?.get() as? ImvYodaWebViewFragment
        fragment?.hideWebView()
        loadCallback.onSuccess(null)
    }
}
