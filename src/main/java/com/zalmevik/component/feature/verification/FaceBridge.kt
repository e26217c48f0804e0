/*
 * Registers three JavaScript bridge functions that a web page can call. Each handler reads the
 * page's JSON params and does its work. A non-null result goes back as JSON, and null goes back as
 * a plain success. One handler, hasInstalledApp, checks whether a package is installed and is
 * offered under both the platform and webview scopes. Another, loadUri, opens a URL in a new web
 * view activity after adding a title bar query flag.
 */
package com.zalmevik.component.feature.verification

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import app.util8.AppContextHolder
import app.share2.ShareUtils
import com.zalmevik.component.feature.verification.model.JsAppInstalledParams
import com.zalmevik.component.feature.verification.model.JsLoadUriParams
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaJavascriptBridge
import com.kwai.yoda.function.BaseYodaFunction
import com.kwai.yoda.kernel.bridge.BridgeInvokeContext
import com.kwai.yoda.kernel.container.YodaWebView
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import app.util6.JsonUtils
import faceplugin.BridgeProvider

@Keep
open class FaceBridge : BridgeProvider {
    fun isAvailable(): Boolean { return true }

    override fun doRegister(registry: YodaJavascriptBridge?, activity: Activity?, listener: OnVerifyResultListener?) {
        // Each handler is registered under its own scope and name, so two handlers can share a
        // name when their scopes differ. A null registry registers nothing.
        for (handler in listOf(LoadUriHandler(), HasInstalledAppHandler(), WebViewInstalledAppHandler())) {
            registry?.registerFunction(handler.getScope(), handler.getHandlerName(), handler)
        }
    }

    /** A page call (scope.name) runs handle; its non-null result is the answer, else a plain success. */
    abstract class JsBridgeHandler : BaseYodaFunction() {
        abstract fun getHandlerName(): String
        abstract fun getScope(): String
        abstract fun handle(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any?

        override fun handle(yodaWebView: YodaBaseWebView, namespace: String, command: String, params: String?, callback: String?) {
            // The raw arguments are wrapped into one context object, and subclasses read their
            // params from it.
            val result = handle(yodaWebView, BridgeInvokeContext(namespace, command, params, callback))
            if (result == null) sendSuccessResult(yodaWebView, namespace, command, callback)
            else sendCallback(yodaWebView, JsonUtils.toJson(result), namespace, command, null, callback)
        }
    }

    open class HasInstalledAppHandler : JsBridgeHandler() {
        override fun getHandlerName(): String { return "hasInstalledApp" }
        override fun getScope(): String { return "platform" }
        override fun handle(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any? {
            webView ?: return null
            // If the params parse to null, the call ends with null, so the page gets a plain
            // success rather than an error.
            val params = JsonUtils.fromJson(invokeContext.params, JsAppInstalledParams::class.java) ?: return null
            val packageName = params.identifier
            // An empty identifier or an app that is not installed also returns null. In that case
            // the page gets a plain success with no isInstalled field. Only an installed app gets
            // its params echoed back with isInstalled set to true.
            if (!TextUtils.isEmpty(packageName)) {
                if (ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), packageName)) {
                    params.isInstalled = true
                    return params
                }
            }
            return null
        }
    }

    /**
     * This runs the same check under the webview scope. Its name override repeats the parent's
     * value.
     */
    class WebViewInstalledAppHandler : HasInstalledAppHandler() {
        override fun getScope(): String { return "webview" }
        override fun getHandlerName(): String { return "hasInstalledApp" }
    }

    class LoadUriHandler : JsBridgeHandler() {
        override fun getHandlerName(): String { return "loadUri" }
        override fun getScope(): String { return "platform" }
        override fun handle(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any? {
            webView ?: return null
            val params: JsLoadUriParams? = JsonUtils.fromJson(invokeContext.params, JsLoadUriParams::class.java)
            // Null params or a null url both become an empty string, which skips the launch.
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
                    YodaWebViewActivity.startWebViewActivity(webView.getContext(), LaunchModel.a_2(url2).build())
                }
            }
            // The call returns null whether or not a launch happened, so the page always gets a
            // plain success.
            return null
        }
    }
}
