/*
 * Loads wealth info from the shared GiftApi on an io thread and, on the main thread, sets either
 * the result into wealthInfo or the throwable into error. onCleared disposes any request still
 * pending.
 */
package com.zalmevik.component.component.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.gift.model.GiftWealthInfo
import com.zalmevik.component.component.gift.util.GiftDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

public class GiftShopWealthInfoViewModel : ViewModel() {

    val wealthInfo = MutableLiveData<GiftWealthInfo>()
    val error = MutableLiveData<Throwable>()

    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each call starts a new request without checking for one in flight, so repeated calls each
     * set a value.
     */
    fun fetchWealthInfo() {
        val observable =
            GiftDataClient.getDataClient().getWealthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(Consumer { info: GiftWealthInfo ->
                wealthInfo.setValue(info)
            }, Consumer { mError: Throwable? -> error.setValue(mError) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no result arrives after the ViewModel is cleared.
        disposables.clear()
    }
}
