/*
 * Loads the room's screening album list page by page and sends the room's screening play controls
 * and playback-offset reports to the data client. Every request includes the room id from
 * IxreNixManager, and failures go to ErrorManager. Paging depends on cursor: loadData sends it,
 * onLoadSuccess replaces it with the server's next cursor, and resetAndLoad clears it so the first
 * page is fetched again. Of the play controls, only startPlay and stopPlay report the outcome back
 * to the caller.
 */
package com.kwai.hisense.live.module.room.playmode.screening.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class ScreeningPlayListViewModel : BaseViewModel() {

    /**
     * The Boolean is true when the posted list is the first page, because the cursor was empty
     * when the load began, and false for a later page. The list is null whenever the response list
     * is null.
     */
    val listLiveData = MutableLiveData<Pair<Boolean, List<KtvScreeningListInfoModel>?>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * An empty string asks the server for the first page. Any other value is the nextCursor from
     * the last successful load.
     */
    private var cursor = ""

    /**
     * The cursor is not cleared here, so after a successful load this requests the following page.
     * Use resetAndLoad to start again from page one.
     */
    fun refresh() {
        loadData()
    }

    /**
     * The action is called on the main thread, with true on success or false after ErrorManager
     * has handled the error. A null albumId is sent as an empty string.
     */
    fun stopPlay(model: KtvScreeningListInfoModel, clientEventTs: Long, action: (Boolean) -> Unit) {
        val param = HashMap<String, Any>().apply {
            put("albumId", model.albumId ?: "")
            put("clientEventTs", clientEventTs)
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        disposables.add(
            IxreNixDataClient.dataClient.stopScreeningAlbum(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                }, {
                    ErrorManager.handleError(it)
                    action(false)
                })
        )
    }

    /**
     * This has the same callback contract as stopPlay, but sends no event timestamp.
     */
    fun startPlay(model: KtvScreeningListInfoModel, action: (Boolean) -> Unit) {
        val param = HashMap<String, Any>().apply {
            put("albumId", model.albumId ?: "")
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        disposables.add(
            IxreNixDataClient.dataClient.startScreeningAlbum(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                }, {
                    ErrorManager.handleError(it)
                    action(false)
                })
        )
    }

    fun playNext(ktvScreeningInfoModel: KtvScreeningInfoModel, clientEventTs: Long) {
        val param = HashMap<String, Any>()
        param.apply {
            put("albumId", ktvScreeningInfoModel.albumId ?: "")
            put("photoId", ktvScreeningInfoModel.photoId ?: "")
            put("auto", false)
            put("clientEventTs", clientEventTs)
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        // Success is ignored, so the caller gets no signal either way. Only failures surface,
        // through ErrorManager.
        disposables.add(
            IxreNixDataClient.dataClient.screeningPlayNext(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun playPrev(ktvScreeningInfoModel: KtvScreeningInfoModel, clientEventTs: Long) {
        val param = HashMap<String, Any>()
        param.apply {
            put("albumId", ktvScreeningInfoModel.albumId ?: "")
            put("photoId", ktvScreeningInfoModel.photoId ?: "")
            put("clientEventTs", clientEventTs)
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        // Like playNext, this sends no auto flag and ignores the result.
        disposables.add(
            IxreNixDataClient.dataClient.screeningPlayPrev(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun resetAndLoad() {
        // Clearing the cursor first makes onLoadSuccess post the result flagged as the first page.
        cursor = ""
        loadData()
    }

    private fun loadData() {
        // The current cursor is read when this call is built, so any change before the response
        // arrives does not affect this request.
        disposables.add(
            IxreNixDataClient.dataClient.getScreeningAlbums(IxreNixManager.getInstance().roomId, cursor).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onLoadSuccess(it)
                }, {
                    onLoadError(it)
                })
        )
    }

    fun onLoadSuccess(response: KtvScreeningListInfoResponse) {
        // An empty cursor means this response is the first page
        if (cursor.isEmpty()) {
            listLiveData.postValue(Pair(true, response.list))
        } else {
            listLiveData.postValue(Pair(false, response.list))
        }
        // For example, a load that starts from "" and returns nextCursor "p2" posts (true, list)
        // and stores "p2". The next refresh then posts (false, list). A null nextCursor resets the
        // cursor to "", so the next refresh would post page one again.
        cursor = response.nextCursor ?: ""
        // The value is posted on every success, independent of whether the list is empty.
        hasMoreLiveData.postValue(response.isHasMore)
    }

    fun onLoadError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    fun reportOffsetSeek(model: KtvScreeningInfoModel?, offsetMs: Long, clientEventTs: Long) {
        // With no model, nothing is sent and no error is reported.
        if (model == null) return
        val observer = IxreNixDataClient.dataClient.reportScreeningOffsetSeek(hashMapOf<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("albumId", model.albumId ?: "")
            put("photoId", model.photoId ?: "")
            put("offsetMs", offsetMs)
            put("clientEventTs", clientEventTs)
        })
        // The success result is ignored; only errors are handled.
        addDisposable(observer, Consumer {

        }, Consumer {
            ErrorManager.handleError(it)
        })
    }

    fun reportOffsetStart(model: KtvScreeningInfoModel?, offsetMs: Long, clientEventTs: Long) {
        // The same null rule as reportOffsetSeek applies, and the same fields are sent.
        if (model == null) return
        val observer = IxreNixDataClient.dataClient.reportScreeningOffsetStart(hashMapOf<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("albumId", model.albumId ?: "")
            put("photoId", model.photoId ?: "")
            put("offsetMs", offsetMs)
            put("clientEventTs", clientEventTs)
        })
        addDisposable(observer, Consumer {

        }, Consumer {
            ErrorManager.handleError(it)
        })
    }

    fun reportOffsetEnd(model: KtvScreeningInfoModel?, offsetMs: Long, clientEventTs: Long) {
        // The same null rule and fields as the other offset reports apply, so the three differ
        // only in which endpoint is called.
        if (model == null) return
        val observer = IxreNixDataClient.dataClient.reportScreeningOffsetEnd(hashMapOf<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("albumId", model.albumId ?: "")
            put("photoId", model.photoId ?: "")
            put("offsetMs", offsetMs)
            put("clientEventTs", clientEventTs)
        })
        addDisposable(observer, Consumer {
        }, Consumer {
            ErrorManager.handleError(it)
        })
    }
}
