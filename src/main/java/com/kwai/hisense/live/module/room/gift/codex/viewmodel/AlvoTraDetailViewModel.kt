/*
 * Loads detail page info for one codex entry and publishes it through pageInfo. Callers set
 * codexId and sourceId before loadData, since both are read only when the request is built.
 * Failures go to the ErrorReporter instead of LiveData, and the subscription is handed to the base
 * class via addDisposable.
 */
package com.kwai.hisense.live.module.room.gift.codex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraDetailPageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import reporter.ErrorReporter

class AlvoTraDetailViewModel : BaseViewModel() {

    var codexId = ""

    var categoryId = ""

    var typeId = ""

    var sourceId = ""

    var pageInfo = MutableLiveData<AlvoTraDetailPageInfo>()

    var hasMore = false

    fun loadData() {
        IxreNixDataClient.rxService.getAlvoTraDetail(codexId, sourceId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                        pageInfo.value = it
            },{
                        ServiceLocator.getMain(ErrorReporter::class.java).reportError(it)
            }).let(this::addDisposable)
    }

}
