/*
 * Loads first-pay or big-pay rebate package info for the screen and reloads it after every
 * PaymentSuccessEvent. readArguments must run first: it sets rebateType and from and registers on
 * the EventBus, which onCleared undoes while disposing pending requests.
 */
package app.recharge

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.room.api2.ServiceRegistry

import com.zalmevik.feature.api.ktv.model.ChargePackageInfoResponse
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RebateViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A value of 1 selects the big-pay rebate, and 0, the default when the argument is missing, or
     * any other value selects the first-pay rebate.
     */
    var rebateType: Int = 0
        private set

    val rechargeResult = MutableLiveData<Pair<ChargePackageInfoResponse, String>>()

    val errorLiveData = MutableLiveData<Throwable>()

    var from: String = ""
        private set

    fun readArguments(arguments: Bundle) {
        rebateType = arguments.getInt("type", 0)
        from = arguments.getString("from", "")
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    fun loadRebateInfo(splitId: String) {
        val subscription = ServiceRegistry.getLiveService().getRebatePackage(
            if (rebateType == 1) "bigPayRebateInfo" else "firstPayRebateInfo"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response is paired with the caller's splitId; reloads after a payment pass
                // an empty one.
                rechargeResult.value = Pair(it, splitId)
            }, {
                errorLiveData.value = it
            })

        disposables.add(subscription)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        loadRebateInfo("")
    }
}
