/*
 * Loads box-opening history in cursor pages and the detail of one roll, running requests on the io
 * scheduler and posting results to LiveData on the main thread. loadInitial and loadMore share the
 * requested flag, so only one history request runs at a time. Both success and error clear the
 * flag. Each page is appended to the list already posted, with a leading notice row on a non-empty
 * first page and a trailing notice row once hasMore is false. fetchHistoryDetail depends on
 * rollId, which only readArguments sets. All subscriptions are disposed in onCleared.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistoryResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class RoomNextBoxHistoryViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    var historyList = MutableLiveData<List<NextBoxHistory>>()
    var rollResults = MutableLiveData<List<NextBoxHistory.NextBoxResult>>()

    private var nextCursor = ""
    private var requested: Boolean = false
    private var hasMore: Boolean = false
    private var rollId: String = ""

    companion object {

        const val KEY_ROLL_ID = "roll_id"
    }

    public var boxSkuId = ""


    fun fetchHistory(cursor: String) {
        disposables.add(
            IxreNixDataClient.rxService.getLuckRollHistory(cursor, boxSkuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: NextBoxHistoryResponse ->
                    val list = mutableListOf<NextBoxHistory>()
                    // An empty first page takes the else branch and so keeps whatever list was
                    // posted before.
                    if (cursor == "" && response.records.isNotEmpty()) {
                        val tip = NextBoxHistory()
                        tip.type = 1
                        tip.desc = "温馨提示：最新的记录可能存在一定延迟，请耐心等待～"
                        list.add(tip)
                    } else {
                        // Later pages rebuild from the posted list, so earlier rows and the
                        // leading notice are kept in order.
                        historyList.value?.let {
                            list.addAll(it)
                        }
                    }
                    list.addAll(response.records)

                    // A null cursor is stored as "", the same value loadInitial uses.
                    this.nextCursor = response.nextCursor ?: ""
                    this.hasMore = response.hasMore()
                    // Added only once paging ends, before the list is posted.
                    if (list.isNotEmpty() && !hasMore) {
                        val tip = NextBoxHistory()
                        tip.type = 1
                        tip.desc = "只保存最近90天开盒记录"
                        list.add(tip)
                    }
                    this.historyList.value = list

                    // The flag is reset on both paths; if it stayed true, every later loadMore or
                    // loadInitial would be ignored.
                    requested = false
                }) { e ->
                    ErrorManager.handleError(e)
                    requested = false
                }
        )
    }

    fun fetchHistoryDetail() {
        disposables.add(
            IxreNixDataClient.rxService.getLuckRollDetail(rollId, boxSkuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ history: NextBoxHistory ->
                    //单次记录
                    history.rollResult.firstOrNull()?.apply {
                        rollTimes = history.rollTimes
                        actionTime = history.actionTime
                    }
                    this.rollResults.value = history.rollResult
                }) { e ->
                    ErrorManager.handleError(e)
                }
        )
    }

    fun readArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        // A missing key leaves an empty id.
        rollId = arguments.getString(KEY_ROLL_ID, "")
        boxSkuId = arguments.getString("BOX_SKU_ID", "")
    }

    public fun loadMore() {
        // While a request is pending, or after the last page (hasMore false), the call does
        // nothing.
        if (!requested && hasMore) {
            requested = true
            fetchHistory(nextCursor)
        }
    }

    public fun loadInitial() {
        if (requested) {
            return
        }
        requested = true
        fetchHistory("")
    }

    /**
     * Disposing stops pending callbacks from writing to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
