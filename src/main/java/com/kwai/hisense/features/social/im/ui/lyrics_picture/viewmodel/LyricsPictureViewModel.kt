/*
 * Loads a cursor-paged list of lyric pictures, sorted as "hot" or "recent", and publishes each
 * page or error through LiveData. Call applyArguments before refresh. refresh requests from an
 * empty cursor, and loadMore reuses the cursor stored from the last response. The companion sends
 * a one-off selection notice and ignores its result.
 */
package com.kwai.hisense.features.social.im.ui.lyrics_picture.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import api.ApiClient

class LyricsPictureViewModel : ViewModel() {

    companion object {
        @SuppressLint("CheckResult")
        fun notifySelectLyricPicture(info: LyricsPictureInfoResponse.LyricsPictureInfo) {
            // This request is not added to any CompositeDisposable, so clearing a view model does
            // not cancel it.
            ApiClient.getInstance().chatApiService.notifySelectLyricPicture(
                HashMap<String, String>().apply {
                    put("musicId", info.musicId)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {

                })
        }
    }

    var cursor = ""
    private val disposables = CompositeDisposable()
    val responseLiveData = MutableLiveData<LyricsPictureInfoResponse>()
    val errorLiveData = MutableLiveData<Throwable>()

    // 0 热门 1最新
    private var rankType: Int = 0
    var hasMore: Boolean = false

    fun applyArguments(arguments: Bundle?) {
        // A null bundle or a missing "rank_type" key both give 0, which means "hot".
        rankType = arguments?.getInt("rank_type") ?: 0
    }

    fun refresh() {
        fetchPictureList("")
    }

    fun loadMore() {
        fetchPictureList(cursor)
    }

    private fun fetchPictureList(cursor: String) {
        disposables.add(
            ApiClient.getInstance().chatApiService.getLyricsPictureList(
                if (rankType == 0) "hot" else "recent",
                cursor
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The cursor is stored before the page is posted, so a loadMore called from an
                    // observer uses the new cursor.
                    this.cursor = it.nextCursor
                    this.hasMore = it.isHasMore
                    // Append an end-of-list item once there is no more data
                    if(it.list.isNotEmpty() && !hasMore) {
                        it.list.add(LyricsPictureInfoResponse.LyricsPictureInfo().apply {
                            itemType = 1
                        })
                    }
                    responseLiveData.value = it
                }, {
                    errorLiveData.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing to LiveData after the view
        // model is cleared.
        disposables.clear()
    }

}
