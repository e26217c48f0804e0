/*
 * Bridges page JavaScript to native group dialogs. openGroupPopup is exposed through
 * @JavascriptInterface and passes the raw string to b on an anonymous subclass of d. That subclass
 * overrides a, which receives a GroupBridgeParams and shows either an official-group dialog built
 * from QR code URLs or a group info dialog.
 */
package com.kwai.sun.hisense.ui.mine.viewmodel

import android.content.Context
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.kwai.sun.hisense.ui.mine.model.GroupBridgeParams
import com.kwai.sun.hisense.ui.mine.ui.GroupInfoDialog
import com.kwai.sun.hisense.ui.mine.ui.OfficialGroupDialog
import com.kwai.sun.hisense.ui.webView.JsBridgeInterface
import com.velbeno.drabelia.webview.KwaiWebView
import com.velbeno.drabelia.webview.d

import java.lang.ref.WeakReference

/**
 * 负责群列表页面由H5进行交互的JsBridge
 * 只用于群列表页面
 */
@Keep
class GroupListJsBridge(context: Context, webView: KwaiWebView) : JsBridgeInterface(context, webView) {

    // 忽略外部赋值，始终使用父类持有的引用
    override var contextReference: WeakReference<Context>
        get() = super.contextReference
        set(value) {}

    // 忽略外部赋值，始终使用父类持有的引用
    override var webViewReference: WeakReference<KwaiWebView>
        get() = super.webViewReference
        set(value) {}

    /**
     * 点击查看
     */
    @JavascriptInterface
    fun openGroupPopup(params: String) {
        // Returns early when isAvailable is false, so no callback object is built.
        if (!isAvailable) {
            return
        }
        object : d<GroupBridgeParams>(context, webView) {
            override fun a(params: GroupBridgeParams) {
                // The bridge's context is read when the callback runs. If it or params.data is
                // null, nothing is shown.
                val context = this@GroupListJsBridge.context
                val data = params.data
                if (context != null && data != null) {
                    if (params.isOfficial) {
                        // Missing QR code URLs are passed as empty strings, not null.
                        OfficialGroupDialog(context, data.qqQrCodeUrl ?: "", data.wxQrCodeUrl ?: "").show()
                    } else {
                        GroupInfoDialog(context, data).show()
                    }
                }
            }
        }.b(params)
    }
}
