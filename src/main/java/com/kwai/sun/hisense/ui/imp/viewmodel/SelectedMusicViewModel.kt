/*
 * Fetches the wanted-music red dot flag from the server off the main thread and publishes
 * hasRedPot through redPot.
 */
package com.kwai.sun.hisense.ui.imp.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import errors.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectedMusicViewModel : BaseViewModel() {
    val redPot = MutableLiveData<Boolean?>()
    fun getWantRedPot() {
        addDisposable(
            ApiClient.getInstance().service
                .getWantMusicRedDot()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    redPot.postValue(it.hasRedPot)

                }, {
                    // Errors are only reported, so redPot keeps its last value, or null if it was
                    // never set.
                    ErrorReporter.reportIfApiError((it))
                })
        )
    }


}
