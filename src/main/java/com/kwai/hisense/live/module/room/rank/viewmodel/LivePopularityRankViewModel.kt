/*
 * Drives a room's popularity ranking and the sending of a popularity ticket. requestData pages
 * through the board with a cursor kept from each response and emits the page paired with whether
 * it replaces the list. sendTicket posts the room id and routes the result to onTicketSent or
 * onTicketError, which update ticketResponse or errorCode. Whether a ticket was ever sent is a
 * flag in shared preferences, read by isTicketSent and written only by markTicketSent.
 */
package com.kwai.hisense.live.module.room.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.rank.model.LivePopularityRankInfo
import com.kwai.hisense.live.module.room.rank.model.SendPopularityTicketResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import wx.ApiErrorHandler

class LivePopularityRankViewModel : BaseViewModel() {

    /**
     * Empty means the first page; each successful requestData replaces it with the response's
     * nextCursor.
     */
    private var cursor = ""

    val rankInfo = MutableLiveData<Pair<Boolean, LivePopularityRankInfo>>()
    val ticketResponse = MutableLiveData<SendPopularityTicketResponse>()
    val errorCode = MutableLiveData<Int>()

    private fun onTicketSent(response: SendPopularityTicketResponse) {
        ticketResponse.value = response
        ToastUtil.showToast("送出人气票（1💎）")
        // Reload the board when it has no users yet
        if ((rankInfo.value?.second?.boardUsers?.size ?: 0) <= 0) {
            // A board that has not loaded counts as size 0, so this also covers a ticket sent
            // before any board arrived.
            requestData(true)
        }
    }

    private fun onTicketError(e: Throwable) {
        // AppFeatureApi gets the first chance; only when it returns false are -1 posted and the
        // generic API handler run.
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .handleError(e)
        ) {
            // postValue, unlike the setValue used elsewhere in this class, may be called from any
            // thread.
            errorCode.postValue(-1)
            ApiErrorHandler.handleApiError(e)
        }
    }

    fun isTicketSent(): Boolean {
        return WhaleSharePreference.getInstance().getBoolean("KEY_SEND_TICKET", false)
    }

    fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts from the first page; otherwise the request continues from the
            // stored cursor.
            cursor = ""
        }
        val disposable = IxreNixDataClient.dataClient
            .getPopularityRankList(IxreNixManager.getInstance().roomId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cursor = it.nextCursor
                // The Boolean tells observers whether to replace the list (true) or append this
                // page (false).
                rankInfo.value = isRefresh to it
            }, {
                ApiErrorHandler.handleApiError(it)
            })
        addDisposable(disposable)
    }

    fun sendTicket() {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        addDisposable(IxreNixDataClient.dataClient.sendPopularityTicket(params), { onTicketSent(it) }, {
            onTicketError(it)
        })
    }

    fun markTicketSent() {
        // sendTicket does not set this flag itself, so callers must call this for isTicketSent to
        // return true.
        WhaleSharePreference.getInstance().putBoolean("KEY_SEND_TICKET", true)
    }
}
