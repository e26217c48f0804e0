/*
 * Loads a PK ranking list for the current room and publishes it to the UI through LiveData.
 * readArguments should run first so rankType and pkId are set. loadFirstPage and refresh then
 * request the ranking on an IO thread, and the main-thread callback chooses our side's or the
 * opponent's list based on rankType. Failures go to error, and every subscription sits in
 * disposables until onCleared.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfoResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

import app.bridge6.AppFeatureApi

open class PrileTecRankViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    var rankType = 0
        private set
    var pkId = 0L
        private set
    /**
     * This is written only after a successful response, so refresh reuses the cursor of the last
     * successful load, which starts empty.
     */
    var cursor = ""

    val rankList = MutableLiveData<List<PrileTecRankInfo>>()
    val error = MutableLiveData<Throwable>()

    var loading = false

    open fun fetchGalvoVioList(cursor: String) {
        disposables.add(IxreNixDataClient.dataClient.getGalvoVio(
            IxreNixManager.getInstance().roomId,
            pkId.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: PrileTecRankInfoResponse ->
                this.cursor = cursor
                loading = false
                // rank type 0 shows our side, any other value the opponent's
                if (rankType == 0) {
                    rankList.value = response.ourRank
                } else {
                    rankList.value = response.theirRank
                }
            }, {
                // On failure, cursor and loading keep their previous values.
                error.setValue(it)
            })
        )
    }

    fun readArguments(arguments: Bundle?) {
        // A null bundle falls back to 0, and Bundle.getInt also returns 0 for a missing key, so
        // both paths select our side.
        rankType = arguments?.getInt("rank_type") ?: 0
        pkId = arguments?.getLong("rank_pk_id") ?: 0L
    }

    fun refresh() {
        fetchGalvoVioList(cursor)
    }

    fun loadFirstPage() {
        fetchGalvoVioList("")
    }

    fun openUserCard(hostActivity: Activity, user: PrileTecRankInfo) {
        val authorInfo = AuthorInfo()
        authorInfo.id = user.userId
        authorInfo.followStatus = user.followStatus
        // Passing disposables means any subscription the profile opener adds to it is cleared
        // together with this view model.
        ServiceLocator.getService(AppFeatureApi::class.java).openProfile(
            disposables,
            authorInfo,
            null,
            hostActivity,
            "",
            "item_card"
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing into LiveData after the
        // owner is gone.
        disposables.clear()
    }
}
