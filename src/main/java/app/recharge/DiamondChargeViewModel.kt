/*
 * Backs a diamond recharge screen. readArguments registers the model on the EventBus and starts a
 * per-second counter, loadRechargeInfo fetches the SKU list and balance into LiveData, and
 * requestPrepay creates an order and hands it to PrepayManager. Payment results come back through
 * PrepayPayCallback, whose success posts a PaymentSuccessEvent that this model's own subscriber
 * turns into a reload of the market data. Diamond change events either set the balance directly or
 * trigger the same reload. All Rx work goes into one CompositeDisposable, which onCleared clears
 * as it unregisters from the EventBus.
 */
package app.recharge

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.filter2.EventReporter
import service.ServiceLocator
import app.network3.ErrorManager
import app.pay.PrepayManager
import app.room.api2.ServiceRegistry

import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.params.PayResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiamondChargeViewModel : ViewModel() {

    companion object {

        const val WECHAT_PROVIDER = "WECHAT"

        const val ALIPAY_PROVIDER = "ALIPAY"
    }

    /**
     * Holds every subscription started here so onCleared can stop the requests and the counter
     * when the model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Latest market response paired with the splitId it was requested with; loadRechargeInfo also
     * reads the current custom SKU back from here.
     */
    val rechargeInfoLiveData = MutableLiveData<Pair<DiamondChargeInfoResponse, String>>()

    val errorLiveData = MutableLiveData<Throwable>()

    val chargeSelectionLiveData = MutableLiveData<Pair<NONE, DiamondChargeInfoResponse.ChargeInfo>>()

    val payErrorLiveData = MutableLiveData<Throwable>()

    val countdownLiveData = MutableLiveData<Long>()

    /**
     * Starts at 0 and is then set from the market response or from a non-zero DiamondChangeEvent.
     */
    val balanceLiveData = MutableLiveData<Long>(0)

    /**
     * Taken from the last market response; it decides whether requestPrepay sends payProvider and
     * whether a reload keeps the custom SKU already on screen.
     */
    var enableCustomPayDiamondSku: Boolean = true
        private set

    var payProvider: String = ALIPAY_PROVIDER

    var from: String = ""
        private set

    fun readArguments(arguments: Bundle) {
        from = arguments.getString("from", "")
        EventBus.getDefault().register(this)

        // Emits 0, 1, 2 and so on one second apart on a background scheduler, so values go out
        // with postValue rather than setValue.
        val countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .retry(1)
            .subscribe({
                countdownLiveData.postValue(it)
            }, {

            })
        disposables.add(countdownDisposable)
    }

    /**
     * The parameter shadows the property: the property receives the server flag, while the
     * parameter says whether the server's own custom SKUs may replace the one on screen.
     */
    fun loadRechargeInfo(splitId: String, enableCustomPayDiamondSku: Boolean = false) {
        val subscription = ServiceRegistry.getLiveService()
            .getDiamondMarket()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.enableCustomPayDiamondSku = it.enableCustomPayDiamondSku
                // Example: the screen shows custom SKU X and the server returns A, B and custom C
                // with the parameter false, so the list becomes A, B, X; with the parameter true,
                // A, B, C stay.
                if (this.enableCustomPayDiamondSku && !enableCustomPayDiamondSku) {
                    // Keep the custom SKU already shown in place of the ones from the server
                    val curCustomSku = rechargeInfoLiveData.value?.first?.diamondSkuList?.find { isCustomSku(it) }
                    // With no custom SKU on screen yet, the server's list is kept as it is.
                    if (curCustomSku != null) {
                        it.diamondSkuList.removeAll { isCustomSku(it) }
                        it.diamondSkuList.add(curCustomSku)
                    }
                }
                rechargeInfoLiveData.value = Pair(it, splitId)
                // A response without accountInfo shows a balance of 0.
                balanceLiveData.value = it.accountInfo?.diamondValidBalance ?: 0L
            }, {
                // The generic error handler runs only when the limit-consume dialog was not shown;
                // errorLiveData receives the error either way.
                if (!ServiceLocator.getService(AppFeatureApi::class.java).showLimitConsumeDialog(it)) {
                    ErrorManager.handleError(it)
                }
                errorLiveData.value = it
            })

        disposables.add(subscription)
    }

    /**
     * Type 1 marks a custom SKU in the list.
     */
    private fun isCustomSku(it: DiamondChargeInfoResponse.ChargeInfo) = it.type == 1

    fun requestPrepay(liveGiftShopChargeFragment: LiveGiftShopChargeFragment, chargeInfo: DiamondChargeInfoResponse.ChargeInfo, pm: String) {
        val body = HashMap<String, Any?>()
        body["skuId"] = chargeInfo.skuId
        body["diamondCnt"] = chargeInfo.diamondAmount
        body["totalRmbFen"] = chargeInfo.priceRmbFen
        body["bigPayRebateDiamonds"] = chargeInfo.rebateDiamonds
        body["firstPayRebateDiamonds"] = chargeInfo.firstPayRebateDiamonds

        // Uses the pm argument, not the payProvider property, and only when the last market
        // response enabled custom SKUs.
        if (enableCustomPayDiamondSku) {
            body["payProvider"] = pm
        }
        // The dialog is dismissed first on both the success and the error path.
        liveGiftShopChargeFragment.showProgressDialog("正在请求", false)
        val subscription = ServiceRegistry.getLiveService()
            .payPrepay(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveGiftShopChargeFragment.dismissProgressDialog()
                // The callback keeps the prepay response so that failure and cancel can clear this
                // order by its outTradeNo.
                PrepayManager.startPay(liveGiftShopChargeFragment.requireContext(), it.merchantId, it.outTradeNo, it.ext, liveGiftShopChargeFragment, PrepayPayCallback(it, this))
            }, {
                liveGiftShopChargeFragment.dismissProgressDialog()
                // Every error except an ApiError with code 835 tells the fragment that the prepay
                // failed.
                if (it !is ApiError || it.errorCode != 835) {
                    liveGiftShopChargeFragment.onPrepayFailed()
                }
                (it as? ApiError)?.let { apiError ->
                    if (apiError.errorCode == 6) {
                        // Code 6 reloads with true, so the server's custom SKUs replace the one on
                        // screen.
                        loadRechargeInfo("", true)
                    }
                    EventReporter.reportRechargeFailItem(from, apiError.errorCode.toString(), apiError.message)
                    // When the limit-consume dialog is shown, the generic ErrorManager handling is
                    // skipped; the failure has already been reported just above.
                    if (ServiceLocator.getService(AppFeatureApi::class.java).showLimitConsumeDialog(apiError)) {
                        return@subscribe
                    }
                }
                ErrorManager.handleError(it)
            })

        disposables.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending requests and the counter, so their callbacks no longer
        // write to the LiveData fields.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChanged(event: DiamondChangeEvent) {
        // A zero amount does not overwrite the balance; it triggers a full reload of the market
        // data instead.
        if (event.diamond != 0L) {
            balanceLiveData.value = event.diamond
        } else {
            loadRechargeInfo("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        // Posted by PrepayPayCallback.onPaySuccess, so a finished payment refreshes SKUs and
        // balance with an empty splitId.
        loadRechargeInfo("")
    }

    /**
     * Carries pay results back into the app: success is broadcast over the EventBus, while failure
     * and cancel drop the stored order.
     */
    class PrepayPayCallback(
        private val response: PrepayInfoResponse,
        private val viewModel: DiamondChargeViewModel
    ) : PayCallback {

        override fun onPaySuccess(result: PayResult) {
            ToastUtil.showToast("支付成功")
            EventBus.getDefault().post(PaymentSuccessEvent(System.currentTimeMillis()))
        }

        override fun onPayFailure(result: PayResult) {
            ToastUtil.showToast("支付失败")

            PrepayManager.clearOrder(response.outTradeNo)
            // The failure is reported with the source read from the view model, together with the
            // result code and provider.
            EventReporter.reportRechargeFailItem(viewModel.from, result.mCode, result.mProvider)
        }

        override fun onPayCancel(result: PayResult) {
            ToastUtil.showToast("支付取消")

            PrepayManager.clearOrder(response.outTradeNo)
        }

        override fun onPayUnknown(result: PayResult) {

        }
    }
}
