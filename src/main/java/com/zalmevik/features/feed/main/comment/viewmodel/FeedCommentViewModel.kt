/*
 * Fetches comment guide strings for an item on the io scheduler and publishes them through the
 * guides LiveData on the main thread. The subscription is passed to the base view model's
 * addDisposable.
 */
package com.zalmevik.features.feed.main.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedCommentViewModel : BaseViewModel() {
    val guides = MutableLiveData<List<String>>()

    fun requestRecommendComment(itemId: String) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, FeedCommentViewModel::class.java, "1")) {
            return
        }
        val diposable = FeedDataClient.rxService.commentGuide(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Null or empty guide lists are dropped, so observers keep the last non-empty
                    // value.
                    if (!it.guides.isNullOrEmpty()) {
                        guides.postValue(it.guides)
                    }
                },
                {
                }
            )
        addDisposable(diposable)
    }
}
