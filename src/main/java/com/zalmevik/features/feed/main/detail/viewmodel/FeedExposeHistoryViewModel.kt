/*
 * Loads an item's exposure history page by page with a cursor and exposes the growing list through
 * records. readArguments must run first to set the item id from the bundle. refresh starts from an
 * empty cursor, and loadMore continues from the cursor the last response returned. The loading
 * flag lets only one request run at a time and is cleared on success or error. onCleared clears
 * every pending subscription.
 */
package com.zalmevik.features.feed.main.detail.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.detail.model.FeedExposeHistoryResponse
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class FeedExposeHistoryViewModel : ViewModel() {
    val records = MutableLiveData<List<FeedExposeHistoryResponse.FeedExposeHistory>>()
    private var loading = false
    /**
     * Cursor from the latest response; a null cursor is stored as empty.
     */
    private var nextCursor = ""
    private var hasMore = false
    private var itemId = ""
    private val disposables = CompositeDisposable()

    fun readArguments(arguments: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, FeedExposeHistoryViewModel::class.java, "2")) {
            return
        }
        if (arguments == null) {
            return
        }
        // A missing key leaves the id empty, and a null bundle keeps the previous id.
        itemId = arguments.getString("item_id", "")
    }

    fun refresh() {
        if (PatchProxy.applyVoid(null, this, FeedExposeHistoryViewModel::class.java, "3")) {
            return
        }
        if (loading) {
            return
        }
        loading = true
        loadRecords("")
    }

    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, FeedExposeHistoryViewModel::class.java, "4")) {
            return
        }
        if (loading) {
            return
        }
        // hasMore starts false, so loadMore does nothing until a response has reported more pages.
        if (!hasMore) {
            return
        }
        loading = true
        loadRecords(nextCursor)
    }

    private fun loadRecords(cursor: String) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, FeedExposeHistoryViewModel::class.java, "5")) {
            return
        }
        val disposable = FeedDataClient.rxService.fetchFeedExposeHistory(itemId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Later pages are appended to the records already held, in a new list; e.g. 20
                    // held records plus a page of 10 gives 30. The first page replaces them.
                    val combine: MutableList<FeedExposeHistoryResponse.FeedExposeHistory> = mutableListOf()
                    if (cursor.isNotEmpty()) records.value?.let(combine::addAll)
                    combine.addAll(it.records)
                    // Set directly rather than posted, since results are observed on the main
                    // thread.
                    records.value = combine
                    nextCursor = it.nextCursor ?: ""
                    hasMore = it.hasMore()
                    loading = false
                },
                {
                    // On failure the held records and cursor stay as they were, so the same page
                    // can be requested again.
                    ErrorManager.handleError(it)
                    loading = false
                }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, FeedExposeHistoryViewModel::class.java, "6")) {
            return
        }
        super.onCleared()
        disposables.clear()
    }
}
