/*
 * Joins a play-mode activity in the current room and reports the outcome through LiveData.
 * joinGame builds a request from the room id held by IxreNixManager and the given activity id,
 * runs it on the io scheduler and handles the result on the main thread: success sets joined and
 * posts to joinResult, failure posts to errorEvent. updateMicInfo forwards incoming info to
 * micInfo. Request subscriptions share one CompositeDisposable, the timer keeps its own handle,
 * and onCleared releases both.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

class IxreNixSolteZaControlViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val micInfo = MutableLiveData<IxreNixSolteZaInfo>()

    val joinResult = MutableLiveData<NONE>()

    val errorEvent = MutableLiveData<Throwable?>()

    val timerProgress = MutableLiveData<Pair<Int, Int>>()

    private var timerDisposable: Disposable? = null

    private var elapsed = 0

    private var duration = 0

    var joined = false

    var pending = false

    /**
     * joined turns true only on success; a failure leaves it as it was and just posts the
     * throwable.
     */
    fun joinGame(activityId: Long) {
        val params = HashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("activityId", activityId)
        }
        disposables.add(
            IxreNixDataClient.dataClient.joinSolteZa(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    joined = true
                    joinResult.value = it
                }, {
                    errorEvent.value = it
                })
        )
    }

    fun updateMicInfo(info: IxreNixSolteZaInfo) {
        // Statuses 0 and 16 clear joined before micInfo is set, so an observer reading joined
        // inside its micInfo callback already sees the reset value.
        if (info.status == 0 || info.status == 16) {
            joined = false
        }
        micInfo.value = info
    }

    /**
     * Restarts counting from zero and ticks once a second on the main thread, clamping at duration
     * and stopping there; with duration 3 it posts (1,3), (2,3), (3,3) and then ends.
     */
    private fun createTimer() {
        disposeTimer()
        elapsed = 0
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                elapsed++
                if (elapsed >= duration) {
                    elapsed = duration
                    disposeTimer()
                }
                timerProgress.value = Pair(elapsed, duration)
            }, {})
    }

    private fun disposeTimer() {
        // The field is nulled only when the handle was still live, so a handle that is already
        // disposed stays stored.
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerDisposable = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes in-flight requests so their callbacks stop writing to LiveData once
        // the ViewModel is gone.
        disposables.clear()
        disposeTimer()
    }

    fun restoreState(savedState: Bundle?) {
    }

}
