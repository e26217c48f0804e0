/*
 * Runs a debounced emotion search with paging. submitKeyword resets the paging state and pushes a
 * query into querySubject, and loadMoreResults pushes the same keyword as a next page.
 * observeQueryChanges waits for a 500 ms pause before calling searchEmotions, and it must be
 * subscribed before queries have any effect. searchEmotions fetches one page using the stored
 * cursor, updates hasMore and cursor, and posts results to emotionResults. Hot queries load
 * separately into hotQueries.
 */
package com.kwai.hisense.features.social.im.emotion.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.hisense.features.social.im.emotion.model.EmotionListResponse
import com.kwai.hisense.features.social.im.emotion.model.HotQueriesResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.chat.tracking.ImApiClient
import viewmodel.DisposableViewModel
import app.analytics.KanasReporter

class EmotionSearchViewModel : DisposableViewModel() {

    /**
     * Holds only the latest search request, so a new search or clearing the model cancels the one
     * in flight; it is kept apart from the shared disposables.
     */
    private var disposable: Disposable? = null

    val hotQueries = MutableLiveData<List<String>>()

    // first: whether the results replace the previous ones, second: the emotions, null when the request failed
    val emotionResults = MutableLiveData<Pair<Boolean, List<EmotionPackage.EmotionInfo>?>>()

    var hasMore = true
        private set

    // first: whether this is a new search, second: the keyword
    private val querySubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()

    private var cursor = ""

    var keyword = ""
        private set

    var searchType = SEARCH_TYPE_DEFAULT

    var source = ""

    fun cancelSearch() {
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    fun searchEmotions(keyword: String, isRefresh: Boolean) {
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        // The cursor is read when the request is built, so submitKeyword must reset it before the
        // debounced call fires; an empty cursor asks for the first page.
        disposable = ImApiClient.getInstance().api.searchEmotionByText(keyword, searchType, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: EmotionListResponse ->
                hasMore = response.isHasMore()
                cursor = response.nextCursor ?: ""
                emotionResults.postValue(Pair(isRefresh, response.emotions ?: ArrayList<EmotionPackage.EmotionInfo>()))
                // Default searches report every response, with is_full telling whether any
                // emotions came back; other search types report only non-empty results, tagged
                // with the keyword.
                if (searchType == SEARCH_TYPE_DEFAULT) {
                    val bundle = Bundle()
                    bundle.putString("is_full", if (response.emotions.isNullOrEmpty()) "FALSE" else "TRUE")
                    bundle.putString("from", source)
                    KanasReporter.reportElementShowWithBundle("EMOJ_SEARCH_RESULT", bundle)
                } else if (!response.emotions.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("type", keyword)
                    KanasReporter.reportElementShowWithBundle("EMOJ_ASS", bundle)
                }
            }, {
                // A null list lets observers tell a failed request from an empty result; hasMore
                // and cursor stay as they were.
                emotionResults.postValue(Pair(isRefresh, null))
            })
    }

    fun loadMoreResults() {
        // A next page is requested only after a keyword has been submitted and the last response
        // said more exist; it passes through the same debounce as a new query.
        if (!TextUtils.isEmpty(keyword) && hasMore) {
            querySubject.onNext(Pair(false, keyword))
        }
    }

    fun observeQueryChanges() {
        disposables.add(
            querySubject.debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchEmotions(it.second, it.first) }, {})
        )
    }

    fun submitKeyword(key: String) {
        // Cancelling first stops a slow response for the old keyword from posting after the reset.
        cancelSearch()
        cursor = ""
        keyword = key
        hasMore = true
        querySubject.onNext(Pair(true, key))
    }

    fun loadHotQueries() {
        val subscribe = ImApiClient.getInstance().api.hotQueries
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: HotQueriesResponse ->
                hotQueries.postValue(response.hotQueries)
            }, {
            })
        addDisposable(subscribe)
    }

    public override fun onCleared() {
        super.onCleared()
        cancelSearch()
    }

    companion object {
        const val SEARCH_TYPE_DEFAULT = "0"
        const val SEARCH_TYPE_EMOTION = "1"
    }
}
