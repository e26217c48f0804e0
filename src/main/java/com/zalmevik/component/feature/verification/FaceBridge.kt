package com.zalmevik.component.feature.verification

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.util8.AppContextHolder
import app.bridgeresult.JsBridgeHandler
import app.yoda.JsBridgeRegistry
import com.zalmevik.component.feature.verification.model.JsAppInstalledParams
import com.zalmevik.component.feature.verification.model.JsLoadUriParams
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener
import com.kwai.yoda.kernel.bridge.BridgeInvokeContext
import com.kwai.yoda.kernel.container.YodaWebView
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import app.util6.JsonUtils
import pkgutil.PackageUtils
import verifybridge.BridgeProvider

@Keep
open class FaceBridge : BridgeProvider {
    override fun isAvailable(): Boolean { return true }

    override fun doRegister(registry: JsBridgeRegistry?, activity: FragmentActivity?, listener: OnVerifyResultListener?) {
        registry?.register(LoadUriHandler())
        registry?.register(HasInstalledAppHandler())
        registry?.register(WebViewInstalledAppHandler())
    }

    open class HasInstalledAppHandler : JsBridgeHandler() {
        override fun getHandlerName(): String { return "hasInstalledApp" }
        override fun getScope(): String { return "platform" }
        override fun handle(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any? {
            webView ?: return null
            val params = JsonUtils.fromJson(invokeContext.c, JsAppInstalledParams::class.java)
            val packageName = params.identifier
            if (!TextUtils.isEmpty(packageName)) {
                if (PackageUtils.isAppInstalled(AppContextHolder.getAppContext(), packageName)) {
                    params.isInstalled = true
                    return params
                }
            }
            return null
        }
    }

    class WebViewInstalledAppHandler : HasInstalledAppHandler() {
        override fun getScope(): String { return "webview" }
        override fun getHandlerName(): String { return "hasInstalledApp" }
    }

    class LoadUriHandler : JsBridgeHandler() {
        override fun getHandlerName(): String { return "loadUri" }
        override fun getScope(): String { return "platform" }
        override fun handle(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any? {
            webView ?: return null
            val params: JsLoadUriParams? = JsonUtils.fromJson(invokeContext.c, JsLoadUriParams::class.java)
            val url = params?.url ?: ""
            if (!TextUtils.isEmpty(url)) {
                var url2 = url
                // Add the title bar flag unless the URL already carries it
                if (!url2.contains("__titlebar")) {
                    try {
                        url2 = Uri.parse(url2).buildUpon().appendQueryParameter("__titlebar", "1").build().toString()
                    } catch (ignored: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(url2)) {
                    YodaWebViewActivity.startWebViewActivity(webView.getContext(), LaunchModel.a_2(url2).B())
                }
            }
            return null
        }
    }
}
