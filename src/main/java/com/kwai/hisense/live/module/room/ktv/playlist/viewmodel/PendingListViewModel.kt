/*
 * Keeps the ordered list of pending song ids for a room's karaoke queue and turns it into pages of
 * song details for display. fetchPendingList replaces the ids from the server, then
 * locatePlayingMusic places two cursors at the page of the playing song and loads that page.
 * loadMore pages downward and loadPre upward, and each posts its page to musicsData with a
 * direction flag. The id list and both cursors are shared by these paths, and results are applied
 * in main-thread callbacks. Each direction has its own busy flag, so only one request per
 * direction is in flight.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.util6.JsonUtils
import com.google.gson.Gson

class PendingListViewModel : ViewModel() {
    /**
     * upCursor is the index of the first id already loaded and downCursor the index just past the
     * last loaded id; the loaded window is upCursor until downCursor.
     */
    private var upCursor = 0
    private var downCursor = 0
    private var preLoading = false
    private var loadingMore = false
    private val disposables = CompositeDisposable()
    private val pendingMusicIds = mutableListOf<String>()
    val pageSize = 20
    val musicsData = MutableLiveData<Pair<Boolean, List<MusicInfo>>>()
    /**
     * loadErrorData reports failed detail pages from either direction, and fetchErrorData reports
     * a failed fetch of the queue itself.
     */
    val loadErrorData = MutableLiveData<Throwable>()
    val fetchErrorData = MutableLiveData<Throwable>()

    // An empty musicId clears the whole pending list
    fun clearPendingList(musicId: String, callback: (Boolean) -> Unit) {
        disposables.add(
            IxreNixDataClient.dataClient.removeFromQueue(hashMapOf<String, Any>(
                "clear" to if (musicId.isEmpty()) 1 else 0,
                "musicId" to musicId
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (musicId.isEmpty()) {
                        pendingMusicIds.clear()
                    } else {
                        // remove returns false for an id not in the list, so the cursor only moves
                        // when the list really shrank; it is kept at zero or above.
                        if (pendingMusicIds.remove(musicId)) {
                            downCursor -= 1
                            if (downCursor < 0) downCursor = 0
                        }
                    }
                    callback(true)
                }, {
                    // The callback runs before the error is handed on, so the caller learns of the
                    // failure first.
                    callback(false)
                    ErrorManager.handleError(it)
                })
        )
    }

    fun pendingCount(): Long {
        return pendingMusicIds.size.toLong()
    }

    fun fetchPendingList(playingId: String?) {
        disposables.add(
            IxreNixDataClient.dataClient.getPlaylistQueueDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty queue posts an empty downward page so observers get an empty list;
                    // the later loadMore then returns at once because downCursor equals the size
                    // of zero.
                    if (it.musicIds.isEmpty()) {
                        pendingMusicIds.clear()
                        musicsData.value = true to mutableListOf()
                    } else {
                        pendingMusicIds.clear()
                        pendingMusicIds.addAll(it.musicIds)
                    }
                    locatePlayingMusic(playingId)
                }, {
                    fetchErrorData.value = it
                })
        )
    }

    fun locatePlayingMusic(playingId: String?) {
        upCursor = 0
        downCursor = 0
        if (playingId != null) {
            // Align both cursors to the page holding the playing song; near the end, step back so more items load
            pendingMusicIds.indexOf(playingId).let {
                upCursor = it / pageSize * pageSize
                downCursor = it / pageSize * pageSize
                if (pendingMusicIds.size > pageSize && pendingMusicIds.size - downCursor <= 10) {
                    downCursor = (downCursor - 10).coerceAtLeast(0)
                    upCursor = downCursor
                }
            }
        }
        loadMore()
    }

    /**
     * True while ids remain past the loaded window.
     */
    fun hasMoreDown(): Boolean {
        return downCursor < pendingMusicIds.size
    }

    fun loadMore() {
        if (loadingMore) return
        if (downCursor == pendingMusicIds.size) return
        // With downCursor 40 and 45 ids, end is 45, so the last page holds 5 ids.
        val end = (downCursor + pageSize).coerceAtMost(pendingMusicIds.size)
        if (downCursor >= end) return
        val musicIds = pendingMusicIds.subList(downCursor, end)
        if (musicIds.isEmpty()) return
        loadingMore = true
        disposables.add(
            IxreNixDataClient.rxService.getMusicBriefInfos(hashMapOf(
                "musicIds" to musicIds,
                "scene" to 0
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingMore = false
                    // The cursor only advances on success, so after an error the same page is
                    // asked for again on the next call.
                    downCursor = end
                    // true marks a page that belongs below what is shown; loadPre sends false for
                    // a page that belongs above.
                    // The brief-info endpoint answers with the kwai music model; the list takes the zalmevik one.
                    musicsData.value = true to JsonUtils.fromJsonList(Gson(), JsonUtils.toJson(it.getMusics()), MusicInfo::class.java)
                }, {
                    loadingMore = false
                    loadErrorData.value = it
                })
        )
    }

    fun loadPre() {
        if (preLoading) return
        if (upCursor == 0) return
        val start = (upCursor - pageSize).coerceAtLeast(0)
        // The list may have shrunk since upCursor was set, so it is capped at the size before the
        // slice; from upCursor 20, ids 0 until 20 load and upCursor becomes 0, which stops further
        // calls.
        upCursor = upCursor.coerceAtMost(pendingMusicIds.size)
        if (start >= upCursor) return
        val musicIds = pendingMusicIds.subList(start, upCursor)
        if (musicIds.isEmpty()) return
        preLoading = true
        disposables.add(
            IxreNixDataClient.rxService.getMusicBriefInfos(hashMapOf(
                "musicIds" to musicIds,
                "scene" to 0
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    preLoading = false
                    upCursor = start
                    musicsData.value = false to JsonUtils.fromJsonList(Gson(), JsonUtils.toJson(it.getMusics()), MusicInfo::class.java)
                }, {
                    preLoading = false
                    loadErrorData.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the subscriptions stops callbacks from writing to LiveData after the ViewModel
        // is gone.
        disposables.clear()
    }
}
