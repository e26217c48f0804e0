/*
 * Loads a playlist and the details of its songs for a screen, and deletes the playlist or single
 * songs from it. getPlayList fetches the playlist named by playListId, records its default flag
 * and passes the collected ids to dispatchMusicDetail, which publishes the songs to musicList.
 * playListId has to be set before getPlayList or either delete call. Every request runs on the io
 * scheduler, reports back on the main thread and is held in one CompositeDisposable that onCleared
 * clears.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

import uk.ErrorReporter
import com.kwai.yoda.kernel.cookie.ErrorLogger

class LivePlayListDetailViewModel : ViewModel() {
    val musicList = MutableLiveData<ArrayList<MusicInfo>>()
    var playListId: String = ""
    private val disposables = CompositeDisposable()
    /**
     * Overwritten by each successful getPlayList, so it reflects the last loaded playlist.
     */
    private var defaultPlaylist: Boolean = false
    /**
     * Becomes true once a song list has been posted, empty or not, and false when either request
     * fails.
     */
    val loading = MutableLiveData<Boolean>()

    fun setDefaultPlaylist(isDefault: Boolean) {
        this.defaultPlaylist = isDefault
    }

    fun isDefaultPlaylist() = defaultPlaylist

    fun getPlayList() {
        disposables.add(
            IxreNixDataClient
                .getDataClient()
                .getPlayListDetail(playListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val musics = arrayListOf<String>()
                    setDefaultPlaylist(it.defaultPlaylist == true)
                    // Each id is turned into a Long and back into a string before the detail
                    // request.
                    it.musicIds?.forEach { id ->
                        musics.add(id.toLong().toString())
                    }
                    // An empty playlist skips the second request but is still reported as a
                    // finished load.
                    if (musics.isEmpty()) {
                        // postValue only queues the update, while loading.value sets at once, so
                        // on the main thread loading observers can run before musicList observers.
                        musicList.postValue(arrayListOf())
                        loading.value = true
                    } else {
                        dispatchMusicDetail(musics)
                    }
                }, {
                    loading.value = false
                    ErrorLogger.e(it)
                })
        )
    }

    private fun dispatchMusicDetail(dataIds: MutableList<String>) {
        disposables.add(
            IxreNixDataClient.rxService
                .getMusicDetail(hashMapOf(
                    "musicIds" to dataIds,
                    "scene" to if (IxreNixManager.getInstance().isHitMasterPage) 1 else 0
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    musicList.postValue(it.musics)
                    loading.value = true
                }, {
                    loading.value = false
                    ErrorLogger.e(it)
                })
        )
    }

    fun getMusicInfoById(music: MusicInfo?, callback: (MusicInfo?) -> Unit) {
        // A null music or id returns without invoking callback, so the caller gets no answer at
        // all.
        if (music?.id == null) return
        disposables.add(
            IxreNixDataClient.rxService.getMusicInfo(music.id, "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    callback(it)
                }, {
                    // On failure the error is reported and the caller still receives null.
                    ServiceLocator.get(ErrorReporter::class.java)?.reportUnresolvedId(it)
                    callback(null)
                })
        )
    }

    fun deletePlayList(action: (Boolean) -> Unit) {
        disposables.add(
            IxreNixDataClient.dataClient
                .deletePlaylist(hashMapOf("listId" to playListId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                }, {
                    action(false)
                    ErrorLogger.e(it)
                })
        )
    }

    fun deleteMusicFromPlayList(musicId: String?, action: (Boolean) -> Unit) {
        // A null or empty id returns without invoking action.
        if (musicId.isNullOrEmpty()) return
        disposables.add(
            IxreNixDataClient.dataClient
                .deleteMusicFromList(hashMapOf("listId" to playListId, "musicId" to musicId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(true)
                }, {
                    action(false)
                    ErrorLogger.e(it)
                })
        )
    }

    override fun onCleared() {
        // Disposing pending requests keeps their handlers from running after the ViewModel is
        // gone.
        disposables.clear()
        super.onCleared()
    }
}
