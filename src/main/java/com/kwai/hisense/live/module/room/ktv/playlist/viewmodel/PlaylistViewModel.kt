/*
 * Holds the room's playlists and a loading flag as LiveData for the UI. loadPlaylists fetches the
 * list on an IO thread, delivers it on the main thread, sets each entry's type to 2, and replaces
 * the whole list. The other methods change the same ArrayList in place and republish it, so
 * observers keep getting the same list object. Pending requests are held in disposables, which
 * onCleared clears.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlaylistDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlaylistViewModel : ViewModel() {
    
    val playlists = MutableLiveData<ArrayList<PlayListDetail>>()
    val loading = MutableLiveData<Boolean>()
    
    /**
     * Holding the subscriptions lets onCleared dispose a pending fetch, so it never writes
     * LiveData after the ViewModel is cleared.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadPlaylists() {
        disposables.add(
            ServiceRegistry.roomService.getPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: PlaylistDetailResponse ->
                        val list = ArrayList<PlayListDetail>()
                        // A null playlists field yields an empty list rather than leaving the old
                        // value.
                        response.playlists?.forEach { detail ->
                            detail.type = 2
                            list.add(detail)
                        }
                        playlists.value = list
                        loading.value = false
                    },
                    { error ->
                        loading.value = false
                        // On error, playlists keeps its previous value and only loading changes.
                        ErrorManager.handleError(error)
                    }
                )
        )
    }

    fun addPlaylist(playList: PlayListDetail) {
        val currentList = playlists.value
        // value is set synchronously here, so this path needs the main thread; the posted branch
        // below does not.
        if (currentList == null) {
            val list = ArrayList<PlayListDetail>()
            list.add(playList)
            playlists.value = list
        } else {
            // Either branch leaves the new playlist at index 0.
            if (currentList.size > 0) {
                currentList.add(0, playList)
            } else {
                currentList.add(playList)
            }
            // The same mutated instance is reposted, so observers comparing by reference see no
            // new list.
            playlists.postValue(currentList)
        }
    }

    fun removePlaylist(listId: String) {
        val currentList = playlists.value ?: return
        // Only the first entry with a matching listId is affected; an unknown id changes nothing
        // and posts nothing.
        val target = currentList.find { it.listId == listId }
        if (target != null) {
            currentList.remove(target)
            playlists.postValue(currentList)
        }
    }

    fun updateName(listId: String, newName: String) {
        val currentList = playlists.value ?: return
        val target = currentList.find { it.listId == listId }
        if (target != null) {
            target.name = newName
            playlists.postValue(currentList)
        }
    }

    fun updateCover(listId: String, coverUrl: String) {
        val currentList = playlists.value ?: return
        val target = currentList.find { it.listId == listId }
        target?.let { playlist ->
            playlist.cover = coverUrl
            // The count is kept as a string: "4" becomes "5" and null becomes "1"; a non-numeric
            // string makes toInt throw.
            val count = (playlist.musicCnt?.toInt() ?: 0) + 1
            playlist.musicCnt = count.toString()
        }
        // This posts even when listId is not found, unlike removePlaylist and updateName.
        playlists.postValue(currentList)
    }

    fun updateCoverAndDecrementCount(listId: String, newCover: String) {
        val currentList = playlists.value ?: return
        val target = currentList.find { it.listId == listId }
        target?.let { playlist ->
            if (newCover.isNotEmpty()) {
                playlist.cover = newCover
            }
            val count = (playlist.musicCnt?.toInt() ?: 0) - 1
            // The count is clamped at zero: "3" becomes "2", while "0" gives -1 and is stored as
            // "0".
            playlist.musicCnt = (if (count < 0) 0 else count).toString()
        }
        playlists.postValue(currentList)
    }
}
