/*
 * Backs a vote-creation tool. prepareData restores the last chosen vote type from AppPreferences,
 * and setVoteType and setKeepSeconds collect the user's choices. createVote then reports the
 * click, saves the type and sends the candidates' user ids with the room id to IxreNixDataClient.
 * The outcome arrives on the main thread in createResult or createError, and pending requests are
 * disposed in onCleared.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import app.prefs2.AppPreferences
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import app.filter2.RoomEventReporter
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IxreNixVoteToolViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val createResult = MutableLiveData<NONE>()

    val createError = MutableLiveData<Throwable>()

    val voteType = MutableLiveData<Int>()

    var keepSeconds = 10
    private set

    fun loadArguments(arguments : Bundle) {
        // Nothing is read from the arguments.
    }

    fun prepareData() {
        voteType.value = AppPreferences.getInstance()
            .getInt("KEY_ROOM_VOTE_TYPE", 0)
    }

    fun setVoteType(value : Int) {
        // Skips the write when the type is unchanged, so observers aren't notified again for the
        // same type.
        if (voteType.value != value) {
            voteType.value = value
        }

    }

    fun setKeepSeconds(seconds : Int) {
        // Below a minute the value is kept as given; from 60 up it is rounded down to whole
        // minutes, e.g. 150 becomes 150 / 60 * 60 = 120.
        keepSeconds = if (seconds < 60) {
            seconds
        } else {
            seconds / 60 * 60
        }
    }
    fun createVote(user :List<IxreNixUser>) {
        // The report takes milliseconds, so 120 seconds is sent as 120000; a null vote type counts
        // as 0.
        RoomEventReporter.reportPkVoteCreateClick(1000 * keepSeconds, user.size, voteType.value ?: 0)
        val params = hashMapOf<String, Any>(
            "keepSeconds" to keepSeconds,
            "candidates" to user.map { it.userId }.toList(),
            "roomId" to IxreNixManager.Companion.getInstance().roomId,
            "voteType" to (voteType.value ?: 0)
        )
        // The type is saved before the request is sent, so it is remembered even if creation
        // fails.
        AppPreferences.getInstance().putInt("KEY_ROOM_VOTE_TYPE", voteType.value ?: 0)
        disposables.add(
            IxreNixDataClient.dataClient.createVote(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    createResult.value = it
                }, {
                    createError.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
