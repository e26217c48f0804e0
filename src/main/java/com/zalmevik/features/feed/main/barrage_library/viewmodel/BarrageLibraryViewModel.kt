/*
 * Loads a feed item's barrage library summary and tracks the voice barrage being edited.
 * fetchBarrageLibrary reads the feedInfo set by bindArguments, runs the request on an IO thread
 * and posts the categories and pick counts on the main thread, while failures go to errorLiveData.
 */
package com.zalmevik.features.feed.main.barrage_library.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarrageLibraryViewModel : ViewModel() {
    val errorLiveData = MutableLiveData<Throwable>()
    val categoriesLiveData = MutableLiveData<List<BarrageLibraryCategoryListResponse.Category>>()
    /**
     * Both counts start at 0 until the first response replaces them.
     */
    val pickedCountLiveData = MutableLiveData(0)
    val totalPickableLiveData = MutableLiveData(0)
    var barrageLiveData = MutableLiveData<VoiceBarrage>()
    var feedInfo: FeedInfo? = null
    var dataLoaded = false

    @SuppressLint("CheckResult")
    fun fetchBarrageLibrary() {
        FeedDataClient.rxService.fetchBarrageLibrary(feedInfo?.itemId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                categoriesLiveData.value = it.categories
                pickedCountLiveData.value = it.pickedCnt
                totalPickableLiveData.value = it.totalPickableCnt
            }, {
                errorLiveData.value = it
            })
    }


    fun bindArguments(arguments: Bundle?) {
        // The FeedInfo is read from the key "item_id"; a null bundle or a missing entry leaves
        // feedInfo null, so the fetch sends an empty id.
        feedInfo = arguments?.getSerializable("item_id") as FeedInfo?
    }

    fun applyCommentItem(commentItem: CommentItem) {
        // Edits the current VoiceBarrage and its barrageInfo in place without setting
        // barrageLiveData again, and changes nothing when there is no barrage or no barrageInfo.
        barrageLiveData.value?.barrageInfo?.let {
            barrageLiveData.value?.mCommentId = commentItem.cmtId
            it.danmuId = commentItem.danmuInfo.danmuId
            it.cmtId = commentItem.danmuInfo.cmtId
            it.submitPoolStatus = commentItem.danmuInfo.submitPoolStatus
            it.pickType = commentItem.danmuInfo.pickType
            it.pathIndex = commentItem.danmuInfo.pathIndex
        }
    }

    fun incrementPickedCount() {
        // When the value is null, plus is skipped and the value stays null; from the initial 0,
        // the first call gives 1.
        pickedCountLiveData.value = pickedCountLiveData.value?.plus(1)
    }

}
