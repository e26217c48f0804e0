/*
 * Extension functions that forward title bar and status bar settings from a YodaBaseWebView to
 * managerProvider's controllers, doing nothing when the provider or controller is null.
 */
@file:JvmName("WebViewTitleBarActions")

package webview.launch

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.PageStyleParams
import com.kwai.yoda.model.StatusBarParams

fun YodaBaseWebView.setTitle(params: ButtonParams?) {
    managerProvider?.titleBarController?.setCenterButton(params)
}

/**
 * This is the only function here that goes through statusBarController rather than
 * titleBarController.
 */
fun YodaBaseWebView.setStatusBar(params: StatusBarParams?) {
    managerProvider?.statusBarController?.setStatusBar(params)
}

fun YodaBaseWebView.removeTitleButton(params: ButtonParams?) {
    managerProvider?.titleBarController?.setLeftButton(params)
}

fun YodaBaseWebView.addTitleButton(params: ButtonParams?) {
    managerProvider?.titleBarController?.setRightButton(params)
}

fun YodaBaseWebView.setTopBarStyle(params: PageStyleParams?) {
    managerProvider?.titleBarController?.resetPageStyle(params)
}
