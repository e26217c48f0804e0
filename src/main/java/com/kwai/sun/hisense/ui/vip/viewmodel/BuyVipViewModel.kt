/*
 * Drives the VIP purchase screen: it loads the charge options, requests a prepay order for a
 * chosen option and hands that order to the payment manager. init has to run before the event
 * handlers and failure logging are useful, because it records the page source and registers for
 * bus events that reload the list after a payment or VIP status change. onCleared undoes both.
 * Network calls run on the io scheduler, deliver on the main thread and are held in one disposable
 * set that is cleared with the model.
 */
package com.kwai.sun.hisense.ui.vip.viewmodel

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.feature.api.ktv.event.PaymentSuccessEvent
import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse
import com.zalmevik.framework.common.model.event.VipStatusChangeEvent
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.sun.hisense.ui.vip.BuyVipFragment
import com.kwai.sun.hisense.ui.vip.model.VipChargeInfoResponse
import com.velbeno.gateway.pay.api.PayManager
import duet.DuetSettings
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import toast.ErrorToast

class BuyVipViewModel : ViewModel() {
    /**
     * Clearing this set in onCleared stops late responses from reaching LiveData or the fragment
     * after the model is gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The response is paired with the splitId given to fetchChargeMarketList, and reloads
     * triggered by events pass an empty one.
     */
    val marketListLiveData = MutableLiveData<Pair<VipChargeInfoResponse, String>>()
    val marketErrorLiveData = MutableLiveData<Throwable>()

    val chargeLiveData = MutableLiveData<Pair<NONE, VipChargeInfoResponse.ChargeInfo>>()
    val chargeErrorLiveData = MutableLiveData<Throwable>()
    /**
     * Passed to the app-level error handler with each load or charge failure.
     */
    var showErrors: Boolean = true
        private set

    /**
     * Stays empty until init. The payment callback also reads it for its failure log.
     */
    var from: String = ""
        private set

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    fun init(arguments: Bundle, showErrors: Boolean) {
        // A missing "from" argument gives an empty string.
        from = arguments.getString("from", "")
        this.showErrors = showErrors
        EventBus.getDefault().register(this)
    }

    fun fetchChargeMarketList(splitId: String) {
        disposables.add(
            ApiClient.get().service.getVipChargeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { chargeInfoResponse: VipChargeInfoResponse ->
                        marketListLiveData.value = Pair(chargeInfoResponse, splitId)
                    },
                    { error: Throwable ->
                        if (!ServiceLocator.get(AppFeatureApi::class.java).handleError(error, showErrors)) {
                            // The toast appears only when the app handler returns false. The error
                            // LiveData below is set in both cases.
                            ErrorToast.show(error)
                        }
                        marketErrorLiveData.value = error
                    })
        )
    }

    fun tryToCharge(buyVipFragment: BuyVipFragment, chargeInfo: VipChargeInfoResponse.ChargeInfo) {
        val params = HashMap<String, Any?>()
        params["skuId"] = chargeInfo.skuId
        params["validDays"] = chargeInfo.validDays
        // The option's price goes out under the totalRmbFen key.
        params["totalRmbFen"] = chargeInfo.priceRmbFen
        // Shown before the request and dismissed on both the success and error paths.
        buyVipFragment.showProgressDialog("正在请求", false)
        disposables.add(
            //请求下单数据
            ApiClient.get().service.prepayVipCharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: PrepayInfoResponse ->
                        buyVipFragment.dismissProgressDialog()
                        // Called before the payment manager starts the order.
                        ServiceLocator.get(DuetSettings::class.java).prepareForPayment()
                        // The callback gets only a weak reference to the fragment, so
                        // closeFragment later skips it if it is gone.
                        PayManager.getInstance().startKspayOrderPrepay(
                            buyVipFragment.requireContext(),
                            response.merchantId,
                            response.outTradeNo,
                            BuyVipPayCallback(this, WeakReference(buyVipFragment)),
                            response.ext,
                            buyVipFragment
                        )
                    },
                    { error: Throwable ->
                        buyVipFragment.dismissProgressDialog()
                        // A failed prepay request closes the purchase page right away, before any
                        // error reporting.
                        buyVipFragment.closePage()

                        if (error is ApiError) {
                            // Report the failed charge request
                            AnalyticsLogger.logPayFailure(from, error.errorCode.toString(), error.message)
                        }
                        // Any error that is not an ApiError always toasts. An ApiError toasts only
                        // if the app handler returns false.
                        if (error !is ApiError || !ServiceLocator.get(AppFeatureApi::class.java).handleError(error, showErrors)) {
                            ErrorToast.show(error)
                        }
                    })
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {  //重新拉列表
        // The empty splitId marks a reload rather than a first load.
        fetchChargeMarketList("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStatusChange(event: VipStatusChangeEvent) {  //重新拉列表
        fetchChargeMarketList("")
    }

    fun closeFragment(reference: WeakReference<BuyVipFragment>) {
        val fragment = reference.get()
        // Only a fragment that is still referenced, attached and not being removed gets closed,
        // and any exception from closePage is caught and printed.
        if (fragment != null && !fragment.isRemoving && !fragment.isDetached) {
            try {
                fragment.closePage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
