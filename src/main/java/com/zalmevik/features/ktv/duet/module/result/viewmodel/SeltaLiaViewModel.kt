/*
 * Backs a duet result screen: prepareData copies the room id, match type and draft id from the
 * launching Intent, getSeltaLia loads stats for that room into resultData, and followTargetUser
 * follows another player listed in those stats. prepareData has to run before getSeltaLia, or the
 * request goes out with an empty room id. Every Rx subscription is added to one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.zalmevik.features.ktv.duet.module.result.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.response.SeltaLiaResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import logging.ErrorReporter
import session.UserSession
import app.bridge6.AppFeatureApi

class SeltaLiaViewModel : ViewModel() {
    private var disposables = CompositeDisposable()
    val resultData = MutableLiveData<SeltaLiaResponse?>()
    var roomId: String = ""
        private set
    var matchType: Int = 0
        private set
    var draftId: Long = -1
        private set

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_DONE = 2
    }

    fun followTargetUser(action: (Boolean) -> Unit) {
        // The last player that is not the current user is the one to follow
        var targetUserId = ""
        // When resultData holds null, or its players list is null, the loop never runs and
        // targetUserId stays empty.
        resultData.value?.players?.forEach {
            if (it.userId != UserSession.getUserId()) {
                targetUserId = it.userId
            }
        }
        // If no stats are loaded, or the current user is the only player, no follow request is
        // made and action is never called.
        if (targetUserId.isEmpty()) {
            return
        }
        // The follow callback passes only the status flag on to action and drops its second
        // argument.
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(
            disposables,
            targetUserId,
            "",
            { status, _ -> action(status) },
            "",
            "",
            ""
        )
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread. On error the
     * failure is only reported, so resultData keeps its previous value.
     */
    fun getSeltaLia() {
        disposables.add(
            DuetApiService.service.getStatInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resultData.postValue(it) },
                    { ErrorReporter.report(it) })
        )
    }

    /**
     * With a null Intent or missing extras, the fields fall back to an empty room id, match type 0
     * and draft id -1.
     */
    fun prepareData(intent: Intent?) {
        roomId = intent?.getStringExtra("room_id") ?: ""
        matchType = intent?.getIntExtra("match_type", 0) ?: 0
        draftId = intent?.getLongExtra("draft_id", -1) ?: -1
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
