/*
 * Keeps the user's playlists for display and edits them in place as music is added or removed and
 * as playlists are created, renamed or deleted. fetchPlayList loads the list from the server with
 * no placeholder entry and tags each playlist type 2. The other methods change the list currently
 * held in playListLiveData and post the same instance again so observers redraw. If nothing has
 * been fetched yet, each of them except addPlayList returns without doing anything.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import app.network3.ErrorManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlaylistDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.max

class LivePlayListViewModel : ViewModel() {

    val playListLiveData = MutableLiveData<ArrayList<PlayListDetail>>()
    /**
     * Set to true when a fetch succeeds and to false when it fails; nothing sets it when a request
     * starts.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Playlists keep the server's order. A null playlists field publishes an empty list.
     */
    fun fetchPlayList() {
        disposables.add(
            IxreNixDataClient.dataClient.getPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: PlaylistDetailResponse ->
                    val list = ArrayList<PlayListDetail>()
                    response.playlists?.forEach {
                        it.type = 2
                        list.add(it)
                    }
                    playListLiveData.postValue(list)
                    loadingLiveData.value = true
                }, {
                    loadingLiveData.value = false
                    ErrorManager.handleError(it)
                })
        )

    }

    /**
     * musicCnt is stored as a string, so it is parsed, increased and written back: "4" becomes "5"
     * and null becomes "1". The cover is always replaced. If no listId matches, the list is still
     * reposted unchanged.
     */
    fun onMusicAdded(listId: String, coverUrl: String) {
        val list = playListLiveData.value ?: return
        val detail = list.find { it.listId == listId }
        detail?.apply {
            cover = coverUrl
            musicCnt = ((musicCnt?.toInt() ?: 0) + 1).toString()
        }
        playListLiveData.postValue(list)
    }

    /**
     * The count cannot go below zero: "3" becomes "2" and "0" stays "0". An empty newCover keeps
     * the current cover.
     */
    fun onMusicRemoved(listId: String, newCover: String) {
        val list = playListLiveData.value ?: return
        val detail = list.find { it.listId == listId }
        detail?.apply {
            if (newCover.isNotEmpty()) {
                cover = newCover
            }
            musicCnt = ((musicCnt?.toInt() ?: 0) - 1).let {
                max(it, 0)
            }.toString()
        }
        playListLiveData.postValue(list)
    }

    /**
     * New playlists go to the front at index 0. With no list yet, the detail becomes the only
     * entry.
     */
    fun addPlayList(detail: PlayListDetail) {
        playListLiveData.value.let {
            if (it == null) {
                val list = ArrayList<PlayListDetail>().apply {
                    add(detail)
                }
                playListLiveData.postValue(list)
            } else {
                if (it.size > 0){
                    it.add(0,detail)
                }else{
                    it.add(detail)
                }
                playListLiveData.postValue(it)
            }
        }

    }

    /**
     * Only the first playlist with a matching listId is renamed, and the list is posted only when
     * there is a match.
     */
    fun renamePlayList(listId: String, newName: String) {
        val list = playListLiveData.value ?: return
        val detail = list.find {
            it.listId == listId
        }
        detail?.apply {
            name = newName
            playListLiveData.postValue(list)
        }
    }

    /**
     * Removes only the first matching entry and posts only if one was found; an unknown listId
     * does nothing.
     */
    fun removePlayList(listId: String) {
        val list = playListLiveData.value ?: return
        val detail = list.find {
            it.listId == listId
        }
        detail?.let {
            list.remove(it)
            playListLiveData.postValue(list)
        }
    }

    /**
     * Disposes pending fetches so their callbacks no longer set playListLiveData or
     * loadingLiveData.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
