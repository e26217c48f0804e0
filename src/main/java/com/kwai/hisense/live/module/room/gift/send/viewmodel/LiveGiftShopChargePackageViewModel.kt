/*
 * Fetches the charge package list and posts it through LiveData, paired with a caller-supplied
 * split id. bindArguments reads "from" and registers the view model with the default EventBus, and
 * onCleared unregisters it. Each payment success event triggers a new fetch. Requests run on the
 * io scheduler and deliver on the main thread, and errors go to errorLiveData.
 */
package com.kwai.hisense.live.module.room.gift.send.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.feature.api.ktv.event.PaymentSuccessEvent
import com.zalmevik.feature.api.ktv.model.ChargePackageInfoResponse
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGiftShopChargePackageViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * The second value is the splitId given to fetchChargeMarketList; refreshes after a payment
     * carry an empty string.
     */
    val chargePackageLiveData = MutableLiveData<Pair<ChargePackageInfoResponse, String>>()
    val errorLiveData = MutableLiveData<Throwable>()
    var from: String = ""
        private set

    fun bindArguments(arguments: Bundle) {
        // Falls back to an empty string when the key is absent.
        from = arguments.getString("from", "")
        EventBus.getDefault().register(this)
    }

    fun fetchChargeMarketList(splitId: String) {
        disposables.add(
            IxreNixDataClient.rxService.chargeMarketList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        chargePackageLiveData.value = Pair(it, splitId)
                    }, {
                        errorLiveData.value = it
                    },
                ),
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each payment success reloads the list with an empty split id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        fetchChargeMarketList("")
    }
}
