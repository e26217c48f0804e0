/*
 * Runs an in-page purchase. requestPay shows a progress dialog and sends the chosen item's details
 * to the prepay endpoint; on success it hands the returned merchant id, trade number and ext data
 * to PayManager to start payment. PayCallbackAdapter translates PayManager's four outcomes into
 * the two-method PayResultListener supplied by the caller. handlePayError routes request failures
 * to reporting and error handling. The request is tied to the hosting fragment's lifecycle, so
 * results arriving after its view is destroyed are dropped.
 */
package com.kwai.sun.hisense.ui.webView

import android.annotation.SuppressLint
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import service.ServiceLocator
import analytics.tracker.RetrofitClientManager
import app.network3.ErrorManager
import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.data.RxApiService
import com.kwai.sun.hisense.ui.webView.model.JsRequestPayParam
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.params.PayResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import recharge.RechargeReporter

class JsRequestPayProcessor(
    private val webViewFragment: BaseFragment,
    private val payParams: JsRequestPayParam
) {
    /**
     * Callback contract for the page: onSuccess fires only after PayManager reports a completed
     * payment, while failure, cancellation and unknown outcomes all arrive as onFail.
     */
    interface PayResultListener {
        fun onSuccess()
        fun onFail()
    }

    private class PayCallbackAdapter(private val listener: PayResultListener) : PayCallback {

        override fun onPaySuccess(payResult: PayResult) {
            if (PatchProxy.applyVoidOneRefs(payResult, this,
                    PayCallbackAdapter::class.java, "1")) {
                return
            }
            listener.onSuccess()
        }

        override fun onPayFailure(payResult: PayResult) {
            if (PatchProxy.applyVoidOneRefs(payResult, this,
                    PayCallbackAdapter::class.java, "2")) {
                return
            }
            listener.onFail()
            // Only a real failure is reported to RechargeReporter, with the provider's code and
            // name; cancel and unknown outcomes are not reported.
            RechargeReporter.reportRechargeFail("h5", payResult.mCode, payResult.mProvider)
        }

        override fun onPayCancel(payResult: PayResult) {
            if (PatchProxy.applyVoidOneRefs(payResult, this,
                    PayCallbackAdapter::class.java, "3")) {
                return
            }
            listener.onFail()
        }

        override fun onPayUnknown(payResult: PayResult) {
            if (PatchProxy.applyVoidOneRefs(payResult, this,
                    PayCallbackAdapter::class.java, "4")) {
                return
            }
            listener.onFail()
        }
    }

    @SuppressLint("CheckResult")
    fun requestPay(listener: PayResultListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this,
                JsRequestPayProcessor::class.java, "1")) {
            return
        }
        // Without an item nothing is requested, no progress is shown and the listener is never
        // called.
        if (payParams.item == null) {
            return
        }
        showProgress()
        val map = HashMap<String, Any?>()
        map["skuId"] = payParams.item.skuId
        map["diamondCnt"] = payParams.item.diamondAmount
        map["totalRmbFen"] = payParams.item.priceRmbFen
        map["bigPayRebateDiamonds"] = payParams.item.rebateDiamonds
        map["firstPayRebateDiamonds"] = payParams.item.firstPayRebateDiamonds
        // The payProvider key is left out entirely when no provider is given, rather than sent as
        // null or empty.
        if (!payParams.payProvider.isNullOrEmpty()) {
            map["payProvider"] = payParams.payProvider
        }
        ServiceLocator.get(IxreNixView::class.java).release()
        RetrofitClientManager.getInstance().createService(RxApiService::class.java)
            .payPrepay(map)
            .compose(webViewFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                dismissProgress()
            }
            .subscribe({ it: PrepayInfoResponse ->
                dismissProgress()
                PayManager.getInstance().startKspayOrderPrepay(
                    webViewFragment.requireContext(),
                    it.merchantId,
                    it.outTradeNo,
                    PayCallbackAdapter(listener),
                    it.ext,
                    webViewFragment
                )
            }, {
                handlePayError(it)
            })
    }

    private fun handlePayError(it: Throwable?) {
        val patchResult = PatchProxy.applyOneRefsWithListener(it, null,
                JsRequestPayProcessor::class.java, "7")
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // An ApiError is reported with its numeric code as text, so code 1001 becomes "1001". If
        // the feature API says it handled the error, the generic ErrorManager is skipped.
        if (it is ApiError) {
            RechargeReporter.reportRechargeFail("h5", it.errorCode.toString(), it.message)
            if (ServiceLocator.get(AppFeatureApi::class.java).handleError(it, false)) {
                // Each normal exit after the patch check calls onMethodExit with the same index as
                // the entry call.
                PatchProxy.onMethodExit(JsRequestPayProcessor::class.java, "7")
                return
            }
        }
        ErrorManager.handleError(it)
        PatchProxy.onMethodExit(JsRequestPayProcessor::class.java, "7")
    }

    private fun showProgress() {
        if (PatchProxy.applyVoid(null, this,
                JsRequestPayProcessor::class.java, "2")) {
            return
        }
        webViewFragment.showProgressDialog("正在请求", false)
    }

    private fun dismissProgress() {
        if (PatchProxy.applyVoid(null, this,
                JsRequestPayProcessor::class.java, "3")) {
            return
        }
        webViewFragment.dismissProgressDialog()
    }
}
