/*
 * Drives a VIP purchase screen: it loads the VIP market offer, prepays a chosen charge option on
 * the server, then hands the order to PayManager and reacts to the payment outcome. Results and
 * failures reach the UI through LiveData fields, and network work is collected in one
 * CompositeDisposable. initFromArguments must run first because it sets the source tag and the
 * toast flag and registers with EventBus; onCleared undoes both. A successful payment posts
 * PaymentSuccessEvent, which this view model also receives and answers by reloading the market
 * data.
 */
package vip.purchase

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.events.EventLogger
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import service.ServiceLocator
import app.network3.ErrorManager
import app.service.api.NetworkClient

import com.zalmevik.framework.common.model.event.VipStatusChangeEvent
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.sun.hisense.ui.vip.BuyVipFragment
import com.kwai.sun.hisense.ui.vip.model.VipChargeInfoResponse
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.params.PayResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPurchaseViewModel : ViewModel() {
    /**
     * Pairs the market response with the splitId given to loadVipInfo; reloads triggered by
     * EventBus events pair it with an empty string.
     */
    private val vipInfoLiveData: MutableLiveData<Pair<VipChargeInfoResponse, String>> = MutableLiveData()
    private val loadErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    private val purchaseLiveData: MutableLiveData<Pair<NONE, VipChargeInfoResponse.ChargeInfo>> = MutableLiveData()
    private val payErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    
    /**
     * Holds every request subscription so onCleared can dispose the ones still in flight.
     */
    private var disposables = CompositeDisposable()
    private var fromSource: String = ""
    /**
     * Forwarded to AppFeatureApi.handleError on each error path.
     */
    private var showErrorToast: Boolean = true

    /**
     * Call once per instance: a second call would register the same subscriber again, which
     * EventBus rejects with an exception. A missing "from" argument leaves the source as an empty
     * string.
     */
    fun initFromArguments(arguments: Bundle, showErrorToast: Boolean) {
        fromSource = arguments.getString("from", "")
        this.showErrorToast = showErrorToast
        EventBus.getDefault().register(this)
    }

    fun getVipInfoLiveData(): MutableLiveData<Pair<VipChargeInfoResponse, String>> = vipInfoLiveData

    fun getLoadErrorLiveData(): MutableLiveData<Throwable> = loadErrorLiveData

    fun getPurchaseLiveData(): MutableLiveData<Pair<NONE, VipChargeInfoResponse.ChargeInfo>> = purchaseLiveData

    fun getPayErrorLiveData(): MutableLiveData<Throwable> = payErrorLiveData

    fun getFromSource(): String = fromSource

    /**
     * The fetch runs on the io scheduler and results are delivered on the main thread, so
     * LiveData.value is assigned on the main thread as it requires.
     */
    fun loadVipInfo(splitId: String) {
        disposables.add(NetworkClient.getInstance().apiService.getVipMarket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { vipInfoLiveData.value = Pair(it, splitId) },
                        {
                            // Errors the common handler does not take care of are reported here
                            if (!ServiceLocator.getService(AppFeatureApi::class.java)!!.handleError(it, showErrorToast)) {
                                ErrorManager.handleError(it)
                            }
                            // Set whichever handler dealt with the error, so observers always
                            // learn that loading failed.
                            loadErrorLiveData.value = it
                        }
                ))
    }

    /**
     * Sends skuId, validDays and the price in fen to prepayVip while a progress dialog is shown.
     * On success, the server's merchantId, outTradeNo and ext start the payment through
     * PayManager.
     */
    fun purchase(buyVipFragment: BuyVipFragment, chargeInfo: VipChargeInfoResponse.ChargeInfo) {
        val params = HashMap<String, Any?>()
        params["skuId"] = chargeInfo.skuId
        params["validDays"] = chargeInfo.validDays
        params["totalRmbFen"] = chargeInfo.priceRmbFen
        buyVipFragment.showProgressDialog("正在请求", false)
        disposables.add(NetworkClient.getInstance().apiService.prepayVip(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            buyVipFragment.dismissProgressDialog()
                            // The service must be registered with ServiceLocator, or the !! throws
                            // before the payment starts.
                            ServiceLocator.getService(IxreNixView::class.java)!!.release()
                            // The callback holds the fragment only weakly, so a pending payment
                            // does not keep a closed fragment alive. It still holds the view model
                            // strongly.
                            val reference = WeakReference(buyVipFragment)
                            PayManager.getInstance().startKspayOrderPrepay(buyVipFragment.requireContext(), it.merchantId, it.outTradeNo, PurchasePayCallback(this, reference), it.ext, buyVipFragment)
                        },
                        {
                            buyVipFragment.dismissProgressDialog()
                            // On prepay failure the page is closed before the error is reported.
                            buyVipFragment.closePage()
                            // Only ApiError carries an errorCode, so only those failures are
                            // logged to analytics and offered to AppFeatureApi first. If that
                            // handler returns true, ErrorManager is skipped.
                            val e: ApiError? = it as? ApiError
                            if (e != null) {
                                EventLogger.logRechargeFail(getFromSource(), e.errorCode.toString(), e.message)
                                if (ServiceLocator.getService(AppFeatureApi::class.java)!!.handleError(e, showErrorToast)) {
                                    return@subscribe
                                }
                            }
                            ErrorManager.handleError(it)
                        }
                ))
    }

    /**
     * Disposing pending requests stops late results from reaching this instance, and unregistering
     * drops the reference EventBus holds to it.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both handlers run on the main thread and reload the market data, so the shown VIP state
     * follows payments and status changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        loadVipInfo("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStatusChange(event: VipStatusChangeEvent) {
        loadVipInfo("")
    }

    /**
     * Called only from PurchasePayCallback.onPaySuccess. It returns silently if the fragment was
     * collected, skips fragments already being removed or detached, and prints rather than
     * rethrows any exception from closePage.
     */
    private fun dismissBuyDialog(reference: WeakReference<BuyVipFragment>) {
        val fragment = reference.get() ?: return
        if (!fragment.isRemoving && !fragment.isDetached) {
            try {
                fragment.closePage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * As a nested, non-inner class it holds no implicit outer reference. It receives the view
     * model explicitly for the source tag and dismissBuyDialog.
     */
    private class PurchasePayCallback(private val vm: VipPurchaseViewModel, private val reference: WeakReference<BuyVipFragment>) : PayCallback {
        override fun onPaySuccess(payResult: PayResult) {
            ToastUtil.showToast("支付成功")
            // The timestamp is taken at success time, and isBuyVip marks the event as a VIP
            // purchase before it goes to every subscriber, including this view model.
            val pay = PaymentSuccessEvent(System.currentTimeMillis())
            pay.isBuyVip = true
            EventBus.getDefault().post(pay)
            vm.dismissBuyDialog(reference)
        }

        override fun onPayUnknown(payResult: PayResult) {

        }

        /**
         * Cancellation only shows a toast; unlike failure, it is not logged.
         */
        override fun onPayCancel(payResult: PayResult) {
            ToastUtil.showToast("支付取消")
        }

        override fun onPayFailure(payResult: PayResult) {
            ToastUtil.showToast("支付失败")
            // mCode and mProvider fill the code and message arguments, the same order purchase
            // uses for ApiError.
            EventLogger.logRechargeFail(vm.getFromSource(), payResult.mCode, payResult.mProvider)
        }
    }
}
