/*
 * Extension functions that pass page navigation, file chooser, gesture and SSL handling from a
 * YodaBaseWebView to managerProvider's pageHandler. When the provider or handler is null, every
 * call is skipped. JvmName exposes them to Java as statics of WebViewPageActions.
 */
@file:JvmName("WebViewPageActions")

package webview.launch

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.model.PullDownTypeParams

fun YodaBaseWebView.openPage(model: LaunchModel?) {
    managerProvider?.pageHandler?.openPage(model)
}

fun YodaBaseWebView.closePage(pageAction: String) {
    managerProvider?.pageHandler?.closePage(pageAction)
}

/**
 * Both callbacks are passed on unchanged and either may be null.
 */
fun YodaBaseWebView.openFileChooser(acceptType: String, captureEnabled: Boolean, filePathCallback: ValueCallback<Array<Uri?>?>?, uploadFileCallback: ValueCallback<Uri?>?) {
    managerProvider?.pageHandler?.openFileChooser(acceptType, captureEnabled, filePathCallback, uploadFileCallback)
}

fun YodaBaseWebView.titleBarClicked(params: ButtonParams?) {
    managerProvider?.pageHandler?.titleBarClicked(params)
}

fun YodaBaseWebView.setSlideBehavior(slideTag: String?) {
    managerProvider?.pageHandler?.setSlideBehavior(slideTag)
}

fun YodaBaseWebView.setPullDownBehavior(params: PullDownTypeParams?) {
    managerProvider?.pageHandler?.setPullDownBehavior(params)
}

/**
 * Unlike the other functions, this one also passes the view itself. A null result means no
 * provider or handler was there to decide, which is not the same as false.
 */
fun YodaBaseWebView.handleReceivedSslAction(handle: SslErrorHandler?, error: SslError?): Boolean? {
    return managerProvider?.pageHandler?.handleReceivedSslAction(this, handle, error)
}
