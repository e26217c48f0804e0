/*
 * Loads paged AI-mixed music from FeedDataClient and publishes it through LiveData. fetchMusic
 * requests the page for the current cursor on the io scheduler, and handleResponse runs on the
 * main thread, posts the list and advances the cursor. resetAndReload clears pending requests and
 * the cursor before fetching, so the next result counts as a first page. All subscriptions sit in
 * one CompositeDisposable that is disposed in onCleared.
 */
package com.zalmevik.features.feed.module.music.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.module.aifeed.model.AiMixedSoundResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class RecommendMusicViewModel : ViewModel() {
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
    }

    /**
     * The Boolean is true when the list came from a request sent with an empty cursor, and false
     * for later pages.
     */
    val musicResult = MutableLiveData<Pair<Boolean, List<MusicInfo>>>()
    val aiResponse = MutableLiveData<AiMixedSoundResponse>()
    val hasMore = MutableLiveData<Boolean>()

    private var disposables = CompositeDisposable()
    private var musicType = -1
    private var cursor = ""

    fun readArguments(args: Bundle?) {
        musicType = args?.getInt("music_type") ?: -1
        cursor = ""
    }

    /**
     * 重置游标并重新加载数据
     */
    fun resetAndReload() {
        // Clearing first drops an in-flight request, so an older page cannot arrive after the
        // cursor is reset and move it forward.
        disposables.clear()
        cursor = ""
        reload()
    }

    /**
     * 重新加载数据
     */
    fun reload() {
        fetchMusic()
    }

    private fun fetchMusic() {
        disposables.add(
            FeedDataClient.rxService.aiMixedSound(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleResponse, ::logError),
        )
    }

    private fun handleResponse(response: AiMixedSoundResponse) {
        // A response without musics is ignored entirely, leaving the cursor and hasMore unchanged.
        response.musics ?: return

        if (cursor.isEmpty()) {
            aiResponse.postValue(response)
            musicResult.postValue(Pair(true, response.musics!!))
        } else {
            musicResult.postValue(Pair(false, response.musics!!))
        }
        // A null nextCursor becomes an empty string, so the next reload requests the first page
        // again.
        cursor = response.nextCursor ?: ""
        hasMore.postValue(response.isHasMore)
    }

    private fun logError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
    }
}
