/*
 * Starts a withdrawal for a URL from a web page and reports success through the constructor
 * callback. withdraw2 first registers the shared payment callback on WXEntryActivity, then asks
 * PayManager to withdraw if the context is a FragmentActivity. Responses reaching the payment
 * callback go to WxRespDispatcher.
 */
package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.hisense.wxapi.WXEntryActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsOpenWithdrawParam
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.api.WithdrawCallback
import wxpay.WxPayCallback
import wxresult.WxRespDispatcher

class OpenWithdrawHandler(val context: Context, val params: JsOpenWithdrawParam, val callback: (String) -> Unit) {

    fun withdraw2() {
        if (PatchProxy.applyVoid(null, this, OpenWithdrawHandler::class.java, "1")) {
            return
        }
        // Registration comes before the activity check, so the shared callback is installed even
        // when no withdrawal starts.
        WXEntryActivity.setPayCallback(payCallback)
        val activity = context as? FragmentActivity
        activity?.let {
            val payManager = PayManager.getInstance()
            payManager.withdraw(it, params.url, object : WithdrawCallback {
                override fun onWithdrawCancel(msg: String) {
                    if (PatchProxy.applyVoidOneRefs(msg, this, javaClass, "2")) {
                        return
                    }
                }

                override fun onWithdrawSuccess(msg: String) {
                    if (PatchProxy.applyVoidOneRefs(msg, this, javaClass, "1")) {
                        return
                    }
                    // Only the success path invokes the constructor callback, passing the message
                    // from PayManager; the cancel and failure paths give the caller nothing.
                    callback.invoke(msg)
                }

                override fun onWithdrawFailure(code: Int, msg: String?) {
                }
            })
        }
    }

    companion object {
        /**
         * A single instance lives in the companion object, so every handler registers the same
         * callback object.
         */
        val payCallback = object : WxPayCallback {
            override fun onResp(baseResp: BaseResp?) {
                if (PatchProxy.applyVoidOneRefs(baseResp, this, javaClass, "1")) {
                    return
                }
                WxRespDispatcher.dispatch(baseResp)
            }
        }
    }
}
