/*
 * Loads one page of records at a time for the current tab and date range, following a server
 * cursor. refresh() resets the cursor and bumps a generation counter so that late responses from
 * earlier loads are dropped. Each accepted page is posted with a first-page flag, and loadState
 * reports 0 on success or 1 on failure.
 */
package com.kwai.hisense.live.module.room.gift.codex.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordsList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import app.network3.ErrorManager

class AlvoTraRecordViewModel : BaseViewModel() {

    val loadState = MutableLiveData<Int>()
    val recordsResult = MutableLiveData<Pair<AlvoTraRecordsList, Boolean>>()

    var tabType = ""
    var startDate = ""
    var endDate = ""
    var page = 0
    private var cursor = ""
    private var loadGeneration = 0

    // A cursor of "-1" marks the last page
    fun hasNextCursor(): Boolean {
        return !TextUtils.equals("-1", cursor)
    }

    fun loadData4() {
        // Captured at subscribe time; a refresh() in between changes loadGeneration, and this
        // response is then discarded.
        val generation = loadGeneration
        addDisposable(
            IxreNixDataClient.rxService.getAlvoTraRecords(
                tabType, startDate, endDate, page.toString(), cursor
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (generation != loadGeneration) return@subscribe
                    recordsResult.value = Pair(resp, cursor.isEmpty())

                    cursor = resp.nextCursor
                    loadState.value = 0
                }, {
                    ErrorManager.handleError(it)
                    loadState.value = 1
                })
        )
    }

    fun refresh() {
        cursor = ""
        // Any request still in flight now carries an older generation, so its result will not
        // replace the fresh first page.
        loadGeneration++
        loadData4()
    }
}
