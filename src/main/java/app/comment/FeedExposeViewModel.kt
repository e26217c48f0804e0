/*
 * Loads an item's expose history page by page through an Rx call and publishes the accumulated
 * list in historyLiveData. parseArguments must run first to set the item id; refresh then starts
 * from an empty cursor, and loadMore continues from the cursor the last response returned. The
 * loading flag is shared by both entry points, so only one request runs at a time.
 */
package app.comment

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.detail.model.FeedExposeHistoryResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeedExposeViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val historyLiveData = MutableLiveData<List<FeedExposeHistoryResponse.FeedExposeHistory>>()
    /**
     * Stays empty when parseArguments gets a null bundle or one without item_id.
     */
    private var itemId = ""

    private var cursor = ""
    private var hasMore = false
    private var loading = false

    fun parseArguments(arguments: Bundle?) {
        arguments ?: return
        itemId = arguments.getString("item_id", "")
    }

    fun refresh() {
        if (loading) return
        loading = true
        fetchHistory("")
    }

    fun loadMore() {
        // Does nothing while a request runs or once the last response reported no further page;
        // hasMore starts false, so loadMore only works after a refresh has succeeded.
        if (!loading && hasMore) {
            loading = true
            fetchHistory(cursor)
        }
    }

    private fun fetchHistory(cursor: String) {
        disposables.add(
            FeedDataClient.rxService
                .fetchFeedExposeHistory(itemId = itemId, cursor = cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        // Append the new page to what is already loaded; a first page replaces it
                        val newData =
                            mutableListOf<FeedExposeHistoryResponse.FeedExposeHistory>().apply {
                                if (cursor.isNotEmpty()) historyLiveData.value?.let {
                                    addAll(it)
                                }
                                addAll(response.records)
                            }

                        historyLiveData.value = newData
                        // A null next cursor is stored as empty, which a later loadMore would send
                        // as a first-page request.
                        this.cursor = response.nextCursor ?: ""
                        hasMore = response.hasMore()
                        loading = false
                    },
                    {
                        ErrorManager.handleError(it)
                        // Clearing the flag on error lets refresh or loadMore retry; cursor and
                        // hasMore keep their last values.
                        loading = false
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no callback writes state after the ViewModel is cleared.
        disposables.clear()
    }
}
