/*
 * Pages through gift records for one user and gift, publishing each page with a first-page flag
 * and a page state. readArguments sets the user, gift and gift type. loadData then fetches from
 * the cursor kept in nextCursor, while reloadFromStart clears that cursor first. The gift type
 * picks which client serves the request, and all subscriptions end when the view model is cleared.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RoomGiftWallViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    var userId = ""
        private set
    var giftId : String = ""
        private set
    /**
     * Empty means the next request fetches the first page; the text -1 means hasMore reports no
     * further pages.
     */
    private var nextCursor :String = ""
    var giftType = 1
        private set

    /**
     * Set to 0 after a successful load and to 1 after a failed one.
     */
    val pageState = MutableLiveData<Int>()
    val giftRecordLiveData = MutableLiveData<Pair<KtvGiftRecordDetail, Boolean>>()

    fun refresh() {
        loadData()
    }

    fun readArguments(bundle: Bundle?) {
        bundle ?: return
        userId = bundle.getString("user_id", "")
        giftId = bundle.getString("gift_id", "")
        giftType = bundle.getInt("gift_type", 1)
    }

    fun reloadFromStart() {
        nextCursor = ""
        loadData()
    }

    fun loadData() {
        val success = Consumer<KtvGiftRecordDetail?> { detail ->
            // The flag marks a first page, i.e. a request made without a cursor
            detail?.let {
                // The flag reads the cursor before it is replaced below, so it describes the
                // request just made.
                giftRecordLiveData.value =
                    detail to nextCursor.isEmpty()
            }
            // A null response clears the cursor, so the next load starts again from the first
            // page.
            nextCursor = detail?.nextCursor ?: ""
            pageState.value = 0
        }
        if (giftType == 1) {
            disposables.add(
                IxreNixDataClient.dataClient.getGiftRecords(userId, giftId, nextCursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        success,
                        {
                            pageState.value = 1
                        }
                    ))
        } else {
            disposables.add(
                IxreNixDataClient.rxService.getGiftRecords(userId, giftId, nextCursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        success,
                        {
                            pageState.value = 1
                        }
                    ))
        }
    }

    fun hasMore(): Boolean {
        return !TextUtils.equals("-1", nextCursor)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
