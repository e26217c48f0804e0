/*
 * Backs the diamond charge page by loading the chargeable packages and account balance, starting a
 * prepay order for a chosen package and handing it to PayManager, and publishing the results
 * through LiveData. initFromArguments reads the page source, registers with EventBus and starts a
 * once-per-second counter, and onCleared disposes every Rx subscription and unregisters. A
 * successful payment posts PaymentSuccessEvent, which this same view model receives and answers by
 * reloading the list, so the balance refreshes after charging. DiamondChangeEvent sets the balance
 * directly, or triggers a reload when it carries zero.
 */
package com.kwai.hisense.live.module.room.gift.send.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.feature.api.ktv.event.PaymentSuccessEvent
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.params.PayResult
import pay.PayManager
import report.PayReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import errors.ApiErrorHelper
import errors.ErrorReporter
import app.network3.ErrorManager

class LiveGiftShopChargeViewModel : ViewModel() {

    /**
     * Holds every Rx subscription started here so that onCleared can cancel them together.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * 充值页的来源
     */
    var fromSource = ""
        private set

    /**
     * Pairs the loaded response with the splitId passed to fetchChargeMarketList; reloads
     * triggered by events pass an empty splitId.
     */
    val marketChargeInfo = MutableLiveData<Pair<DiamondChargeInfoResponse, String>>()
    val fetchError = MutableLiveData<Throwable>()
    val selectedChargeInfo = MutableLiveData<Pair<NONE, DiamondChargeInfoResponse.ChargeInfo>>()
    val chargeError = MutableLiveData<Throwable>()

    /**
     * Counts seconds since initFromArguments. The interval emits 0 after the first second, so
     * after three seconds the value is 2.
     */
    val elapsedSeconds = MutableLiveData<Long>()

    /**
     * Stays at 0 until the first load or a DiamondChangeEvent sets it.
     */
    val diamondBalance = MutableLiveData(0L)

    fun fetchChargeMarketList(splitId: String) {
        disposables.add(IxreNixDataClient.rxService.getDiamondChargeInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                marketChargeInfo.value = Pair(response, splitId)
                // A response without accountInfo shows a balance of 0.
                diamondBalance.value = response.accountInfo?.diamondValidBalance ?: 0
            }, { e ->
                if (!ApiErrorHelper.handleApiError(ServiceLocator.getService(ErrorReporter::class.java), e)) {
                    // The general handler runs only when ApiErrorHelper did not handle the error,
                    // but fetchError is set in both cases.
                    ErrorManager.handleError(e)
                }
                fetchError.value = e
            })
        )
    }

    fun initFromArguments(arguments: Bundle){
        // A missing "from" key leaves the source empty; this value is sent with payment error
        // reports.
        fromSource = arguments.getString("from", "")
        // Registration is needed for the two @Subscribe handlers below to receive events, and
        // onCleared unregisters.
        EventBus.getDefault().register(this)

        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
            .retry(1)
            .subscribe({
                // Uses postValue because interval emits on a background scheduler, not the main
                // thread.
                elapsedSeconds.postValue(it)
            }, {})
        )
    }

    fun tryToCharge(fragment : LiveGiftShopChargeFragment, info: DiamondChargeInfoResponse.ChargeInfo) {

        // The prepay request body takes the SKU id, diamond count and price in fen straight from
        // the selected package.
        val params = HashMap<String, Any>()
        params["skuId"] = info.skuId
        params["diamondCnt"] = info.diamondAmount
        params["totalRmbFen"] = info.priceRmbFen

        fragment.showProgressDialog("正在请求", false)

        disposables.add(IxreNixDataClient.rxService.payPrepay(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                fragment.dismissProgressDialog()
                // merchantId, outTradeNo and ext come from the prepay response, and outTradeNo is
                // also used to cancel the order on failure or cancellation.
                PayManager.pay(
                    fragment.requireContext(),
                    response.merchantId,
                    response.outTradeNo,
                    response.ext,
                    fragment,
                    object : PayCallback {
                        override fun onPaySuccess(result: PayResult) {
                            ToastUtil.showToast("支付成功")
                            // This view model's own onPaySuccess receives the event and reloads
                            // the list and balance.
                            EventBus.getDefault().post(PaymentSuccessEvent(System.currentTimeMillis()))
                        }

                        override fun onPayFailure(result: PayResult) {
                            ToastUtil.showToast("支付失败")
                            PayManager.cancelPrepay(response.outTradeNo)
                            PayReporter.reportPayError(fromSource, result.mCode, result.mProvider)
                        }

                        override fun onPayCancel(result: PayResult) {
                            ToastUtil.showToast("支付取消")
                            PayManager.cancelPrepay(response.outTradeNo)
                        }

                        override fun onPayUnknown(result: PayResult) {
                            // 未知结果不做处理
                        }
                    })
            }, { e ->
                fragment.dismissProgressDialog()
                // 错误码 835 不展示充值失败提示
                if (e !is ApiError || e.errorCode != 835){
                    fragment.showChargeFailure()
                }
                if (e is ApiError) {
                    // Every API error is reported with the page source, and when ApiErrorHelper
                    // handles it the generic ErrorManager is skipped. Other throwables go straight
                    // to ErrorManager.
                    PayReporter.reportPayError(fromSource, e.errorCode.toString(), e.message)
                    if (ApiErrorHelper.handleApiError(ServiceLocator.getService(ErrorReporter::class.java), e)) {
                        return@subscribe
                    }
                }
                ErrorManager.handleError(e)
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests and the seconds counter, whose callbacks would otherwise still
        // run after the view model is cleared.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChanged(event: DiamondChangeEvent) {
        // A nonzero diamond count is applied directly, while zero triggers a full reload from the
        // server instead.
        if (event.diamond != 0L) {
            diamondBalance.value = event.diamond
        } else {
            fetchChargeMarketList("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        fetchChargeMarketList("")
    }


}
