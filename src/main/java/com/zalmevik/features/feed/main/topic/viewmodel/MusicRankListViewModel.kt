/*
 * Loads a music rank list through an Rx service call and keeps the entries in a shared list,
 * signalling views through LiveData. readArguments should run before loadRankList because the
 * request uses type, stringMusicId and karaokeMusicId. On success the list is replaced, then
 * completeLiveData and updateLiveData fire. On failure completeLiveData and errorLiveData fire.
 * updateFollowStatus edits entries in place and publishes the changed indices.
 */
package com.zalmevik.features.feed.main.topic.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MusicRankListViewModel : ViewModel() {
    var type = 0
        private set
    private var stringMusicId = ""
    var karaokeMusicId: Long = 0
        private set
    var loaded = false

    val errorLiveData = MutableLiveData<Throwable>()
    val completeLiveData = MutableLiveData<Void?>()
    val updateLiveData = MutableLiveData<Void?>()

    // 用户关注状态变更需刷新列表
    val changedPositions = MutableLiveData<List<Int>>()

    /**
     * Changed in place by loadRankList and updateFollowStatus; observers should read it after
     * updateLiveData or changedPositions fires.
     */
    val rankInfos = ArrayList<MusicRankListResponse.RankInfo>()

    private val disposables = CompositeDisposable()

    /**
     * Every entry with that userId is updated, so a user listed twice yields two indices, e.g. [1,
     * 4]. An empty list is still posted when nothing matches; setValue requires the main thread.
     */
    fun updateFollowStatus(userId: String, status: Int) {
        val list = ArrayList<Int>()
        rankInfos.forEachIndexed { index, rankInfo ->
            if (rankInfo.userInfo?.userId == userId) {
                rankInfo.userInfo?.followStatus = status
                list.add(index)
            }
        }
        changedPositions.value = list
    }

    @SuppressLint("CheckResult")
    fun loadRankList() {
        disposables.add(FeedDataClient.rxService.musicRank(stringMusicId, type, karaokeMusicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                completeLiveData.value = null
                if (!loaded) {
                    loaded = true
                }
                // Clearing before addAll makes a reload replace the list rather than append to it.
                rankInfos.clear()
                response.run {
                    rankInfos.addAll(getAllRankInfo(karaokeMusicId))
                }
                updateLiveData.value = null
            }, { e ->
                completeLiveData.value = null
                errorLiveData.value = e
            }))
    }

    override fun onCleared() {
        // Disposing pending requests keeps their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun readArguments(bundle: Bundle?) {
        // A null bundle or a missing key falls back to 0 or an empty string.
        type = bundle?.getInt("param_type") ?: 0
        stringMusicId = bundle?.getString("music_id", "") ?: ""
        karaokeMusicId = bundle?.getLong("karable_music_id", 0) ?: 0
    }
}
