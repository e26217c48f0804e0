/*
 * Loads overview info for the codex named by codexId, which must be assigned before loadData, and
 * sets the result on overviewInfo on the main thread. Errors are sent to the ErrorReporter rather
 * than exposed to observers, and the subscription is registered with the base class through
 * addDisposable.
 */
package com.kwai.hisense.live.module.room.gift.codex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraOverviewInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import reporter.ErrorReporter

class AlvoTraOverviewViewModel : BaseViewModel() {

    var codexId = ""

    var overviewInfo = MutableLiveData<AlvoTraOverviewInfo>()

    fun loadData() {
        IxreNixDataClient.rxService.getAlvoTraOverview(codexId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                        overviewInfo.value = it
            },{
                        ServiceLocator.getMain(ErrorReporter::class.java).reportError(it)
            }).let(this::addDisposable)
    }
}
