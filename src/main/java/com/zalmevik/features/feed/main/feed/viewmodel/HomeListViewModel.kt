/*
 * Asks the feed data client for recommended users on an IO thread and delivers the result on the
 * main thread. The first returned feed item is published through a LiveData, paired with the list
 * position the caller passed in, and errors are only reported.
 */
package com.zalmevik.features.feed.main.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import logging.ErrorReporter
import util.ListUtils

class HomeListViewModel : BaseViewModel() {
    private val recoLiveData = MutableLiveData<Pair<Int, FeedInfo>>()

    fun fetchRecoUser(pos: Int) {
        if(PatchProxy.isSupport(HomeListViewModel::class.java)
                && PatchProxy.applyVoidOneRefs(pos, this, HomeListViewModel::class.java, "1"))
            return
        disposables.add(FeedDataClient.rxService.getRecoUser("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null or empty response posts nothing, so observers keep their last value.
                    // Otherwise only the first item is sent: with pos 4 and three items, observers
                    // get Pair(4, feedInfos[0]).
                    if (it != null && !ListUtils.isEmpty(it.feedInfos)) {
                    recoLiveData.postValue(Pair(pos, it.feedInfos[0]))
                }
                }, {
                    ErrorReporter.e(it)
                }))
    }

    fun getRecoLiveData(): MutableLiveData<Pair<Int, FeedInfo>> {
        return recoLiveData
    }
}
