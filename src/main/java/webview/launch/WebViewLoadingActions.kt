/*
 * Extension functions that forward loading, toast and dialog calls from a YodaBaseWebView to
 * managerProvider's pageActions. Each one does nothing, or returns null, when the provider or its
 * pageActions is absent. JvmName exposes them to Java as static methods of WebViewLoadingActions.
 */
@file:JvmName("WebViewLoadingActions")

package webview.launch

import android.webkit.ValueCallback
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ToastParams
import dialog.DialogConfig
import dialog.DialogTarget
import dialog.TitleTextBean

fun YodaBaseWebView.showErrorPage(code: Int) {
    managerProvider?.pageActions?.setProgress(code)
}

fun YodaBaseWebView.showErrorPage() {
    managerProvider?.pageActions?.goBack()
}

/**
 * Returns pageActions.visibility as is, or null when nothing is attached.
 */
fun YodaBaseWebView.hideLoadingPageFallback(): Int? {
    return managerProvider?.pageActions?.visibility
}

/**
 * Returns pageActions.status, or null when no provider or actions exist.
 */
fun YodaBaseWebView.hideLoadingPage(): Int? {
    return managerProvider?.pageActions?.status
}

fun YodaBaseWebView.showNormalPage() {
    managerProvider?.pageActions?.dismissLoading()
}

fun YodaBaseWebView.showToast(params: ToastParams?) {
    managerProvider?.pageActions?.showToast(params)
}

fun YodaBaseWebView.hideLoading() {
    managerProvider?.pageActions?.reload()
}

fun YodaBaseWebView.showLoading(loadingText: TitleTextBean?) {
    managerProvider?.pageActions?.showDialog(loadingText)
}

/**
 * If no pageActions is attached, the callback is never invoked.
 */
fun YodaBaseWebView.showDialog(config: DialogConfig?, callback: ValueCallback<DialogTarget?>) {
    managerProvider?.pageActions?.evaluateScript(config, callback)
}
