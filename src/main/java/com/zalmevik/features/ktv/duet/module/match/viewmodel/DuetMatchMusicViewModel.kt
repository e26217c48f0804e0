/*
 * Loads paged music lists of one of five types and publishes each page with a flag telling
 * observers whether to replace or append. readArguments must run first to pick the type; after
 * that, refresh restarts from the first page and loadMusicByType fetches the next one. Every
 * loader sends the shared cursor and hands the response to updateMusicList, which decides the flag
 * and then advances the cursor. All requests are held in compositeDisposable, which is disposed in
 * onCleared.
 */
package com.zalmevik.features.ktv.duet.module.match.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class DuetMatchMusicViewModel : ViewModel() {

    companion object {
        const val TYPE_HOT = 1
        const val TYPE_RECOMMEND = 2
        const val TYPE_SINGED = 3
        const val TYPE_WANT_SING_0 = 4
        const val TYPE_WANT_SING_1 = 5
    }

    /**
     * The Boolean is true for a first page, which replaces the list, and false for a later page,
     * which is appended.
     */
    val musicListLiveData: MutableLiveData<Pair<Boolean, List<DuetMusicInfo>?>> = MutableLiveData()

    val hasMore: MutableLiveData<Boolean>
        get() = hasMoreLiveData

    private val hasMoreLiveData = MutableLiveData<Boolean>()

    private var compositeDisposable = CompositeDisposable()

    /**
     * -1 matches no type constant, so loadMusicByType does nothing until readArguments sets a
     * known type.
     */
    private var musicType: Int = -1

    // Paging cursor; empty means the first page
    private var cursor: String = ""

    fun readArguments(arguments: Bundle?) {
        // A null bundle gives -1, and a bundle without the key gives Bundle's default of 0;
        // neither value matches a type.
        musicType = arguments?.getInt("music_type") ?: -1
        cursor = ""
    }

    fun refresh() {
        cursor = ""
        loadMusicByType()
    }

    fun loadMusicByType() {
        // There is no else branch, so an unknown type sends no request and posts nothing.
        when (musicType) {
            TYPE_HOT -> {
                loadHotMusic()
            }
            TYPE_RECOMMEND -> {
                loadRecoMusic()
            }
            TYPE_SINGED -> {
                refreshSinged()
            }
            TYPE_WANT_SING_0 -> {
                loadWantSingMusic("0")
            }
            TYPE_WANT_SING_1 -> {
                loadWantSingMusic("1")
            }
        }
    }

    fun loadHotMusic() {
        compositeDisposable.add(DuetApiService.get().getHotMusic(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateMusicList(it)
                }) {
                    logError(it)
                })
    }

    fun loadRecoMusic() {
        compositeDisposable.add(DuetApiService.get()
                .getRecoMusic(cursor, DuetRoomManager.get().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateMusicList(it)
                }) {
                    logError(it)
                })
    }

    fun refreshSinged() {
        compositeDisposable.add(DuetApiService.get().getSingedMusic(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateMusicList(it)
                }) {
                    logError(it)
                })
    }

    /**
     * isOnline is passed through as the string "0" or "1", chosen by loadMusicByType.
     */
    fun loadWantSingMusic(isOnline: String) {
        compositeDisposable.add(DuetApiService.get()
                .getWantSingMusic(cursor, isOnline, DuetRoomManager.get().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateMusicList(it)
                }) {
                    logError(it)
                })
    }

    private fun logError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    private fun updateMusicList(response: DuetMusicResponse) {
        // This check must come before the cursor is overwritten below. For example, refresh clears
        // the cursor, so the first page posts true; the cursor then takes the response's
        // nextCursor, such as "20", and the next load posts false.
        if (cursor.isEmpty()) {
            musicListLiveData.postValue(
                Pair(
                    true,
                    response.musics
                )
            )
        } else {
            musicListLiveData.postValue(
                Pair(
                    false,
                    response.musics
                )
            )
        }

        cursor = response.nextCursor
        // Uses postValue, so observers see hasMore after the list, in the same order as the two
        // posts.
        hasMoreLiveData.postValue(response.isHasMore)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every pending request, so no callback updates the LiveData after the ViewModel
        // is cleared.
        compositeDisposable.dispose()
    }

}
