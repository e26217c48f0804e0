/*
 * Loads a paged song list for one of five list kinds and publishes each page through LiveData.
 * initFromArguments must run first, since musicType stays -1 until then and -1 loads nothing. Each
 * requestList call fetches on the IO scheduler with the current cursor and stores the response's
 * next cursor. Repeated calls therefore walk through the pages, while refresh starts again from
 * the first.
 */
package app.duet.songlist

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import duet.api.DuetRoomApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DuetMusicViewModel : ViewModel() {
    /**
     * Paging token sent with each request; an empty value means the first page, and each
     * successful response replaces it with nextCursor.
     */
    var cursor = ""
        private set
    var musicType: Int = -1
        private set
    /**
     * The Boolean is true when the page was fetched with an empty cursor, that is a first page,
     * and false for every later page.
     */
    val musicLiveData = MutableLiveData<Pair<Boolean, List<DuetMusicInfo>>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    private var disposables = CompositeDisposable()

    fun initFromArguments(argument: Bundle?) {
        // Bundle.getInt yields 0 for a missing key, so -1 results only from a null bundle; both 0
        // and -1 match no mode and load nothing.
        musicType = argument?.getInt("music_type") ?: -1
        cursor = ""
    }

    fun refresh() {
        cursor = ""
        requestList()
    }

    fun requestList() {
        disposables.add(when (musicType) {
            MODE_ONE -> requestHotMusic(cursor)
            MODE_TWO -> requestOgcMusic(cursor)
            MODE_THREE -> requestDecMusic(cursor)
            MODE_FOUR -> requestChorusMusic(cursor)
            MODE_FIVE -> requestSoloMusic(cursor)
            // unknown music types load nothing
            else -> return
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This is tested before the cursor is overwritten below, so it still tells
                    // whether the page just fetched was the first.
                    if (cursor.isEmpty()) {
                        musicLiveData.postValue(Pair(true, it.musics))
                    } else {
                        musicLiveData.postValue(Pair(false, it.musics))
                    }
                    cursor = it.nextCursor
                    hasMoreLiveData.postValue(it.isHasMore)
                }, { logError(it) }))
    }

    private fun logError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    private fun requestHotMusic(cursor: String): Observable<DuetMusicResponse> {
        return DuetRoomApi.getService().getSangMusics(cursor)
    }

    private fun requestDecMusic(cursor: String): Observable<DuetMusicResponse> {
        return DuetRoomApi.getService().getHotMusics(cursor)
    }

    private fun requestOgcMusic(cursor: String): Observable<DuetMusicResponse> {
        return DuetRoomApi.getService().getRecoMusics(cursor, DuetRoomManager.instance.roomId)
    }

    private fun requestChorusMusic(cursor: String): Observable<DuetMusicResponse> {
        // Modes four and five share this endpoint and differ only in the second argument, "0" here
        // and "1" for solo.
        return DuetRoomApi.getService().getWantSingMusics(cursor, "0", DuetRoomManager.instance.roomId)
    }

    private fun requestSoloMusic(cursor: String): Observable<DuetMusicResponse> {
        return DuetRoomApi.getService().getWantSingMusics(cursor, "1", DuetRoomManager.instance.roomId)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        const val MODE_ONE = 1

        const val MODE_TWO = 2

        const val MODE_THREE = 3

        const val MODE_FOUR = 4

        const val MODE_FIVE = 5
    }
}
