/*
 * Loads a user's gift exhibition overview and per-gift detail records page by page, each with its
 * own cursor, and exposes the results as LiveData. prepareData reads the user id from the intent
 * before loadData can fetch anything. Both loads report back on the main thread and send errors to
 * ErrorManager.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomDetailModel
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class UserGiftRoomViewModel : ViewModel() {
    private val giftRoomLiveData = MutableLiveData<GiftRoomModel>()
    private val giftDetailLiveData = MutableLiveData<GiftRoomDetailModel>()
    var userId: String? = null
        private set
    var cursor: String? = ""
    var detailCursor: String? = ""
    private val disposables = CompositeDisposable()

    fun getGiftDetailData(giftId: String, userId: String) {
        // toLong throws at once, before any request is made, if the user id is not a number.
        disposables.add(IxreNixDataClient.dataClient.getGiftExhibitionRecords(giftId, userId.toLong(), detailCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Storing the returned cursor makes the next call fetch the following page;
                // nothing here resets it to the first page.
                detailCursor = it.nextCursor
                giftDetailLiveData.value = it
            }, {
                ErrorManager.handleError(it)
            }))
    }


    fun getGiftDetailLiveData(): MutableLiveData<GiftRoomDetailModel> {
        return giftDetailLiveData
    }

    fun getGiftRoomLiveData(): MutableLiveData<GiftRoomModel> {
        return giftRoomLiveData
    }

    fun loadData() {
        if (userId.isNullOrEmpty()) {
            return
        }
        disposables.add(IxreNixDataClient.dataClient.getGiftExhibitionOverview(userId!!, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cursor = it.nextCursor
                giftRoomLiveData.value = it
            }, {
                ErrorManager.handleError(it)
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun prepareData(intent: Intent?) {
        // A missing extra leaves an empty id, so loadData returns without making a request.
        userId = intent?.getStringExtra("user_id") ?: ""
    }
}
