/*
 * Runs a timed grab round: a countdown plus a grab request that cannot be sent twice while one is
 * pending. startCountdown sets the duration and restarts a once-per-second timer that posts
 * (elapsed, duration) to timerProgress on the main thread until elapsed reaches duration.
 * updateMicInfo forwards info only when its status changes, and any status other than 6 clears
 * grabPending. grabGame sends the room id, activity id and music index, and grabPending blocks
 * further grabs until the request fails or a status change clears it. onCleared releases the
 * requests and the timer.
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

class IxreNixSolteZaFullScreenViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val micInfo = MutableLiveData<IxreNixSolteZaInfo>()

    val grabResult = MutableLiveData<NONE>()

    val errorEvent = MutableLiveData<Throwable?>()

    val timerProgress = MutableLiveData<Pair<Int, Int>>()

    private var timerDisposable: Disposable? = null

    private var lastStatus = -1

    private var elapsed = 0

    private var duration = 0

    var selectedIndex = 0

    var grabPending = false

    fun startCountdown(totalSeconds: Long) {
        duration = totalSeconds.toInt()
        createTimer()
    }

    fun updateMicInfo(info: IxreNixSolteZaInfo) {
        // Infos repeating the last status are dropped entirely, so other field changes under the
        // same status never reach micInfo; since lastStatus starts at -1, the first info passes
        // unless its own status is -1.
        if (lastStatus != info.status) {
            lastStatus = info.status
            micInfo.value = info
            // Status 6 keeps the flag set; any other new status allows a fresh grab.
            if (info.status != 6) {
                grabPending = false
            }
        }
    }

    fun grabGame(activityId: Long, musicIdx: Int) {
        // Success does not reset the flag, so after a successful grab only a status change can
        // unlock grabbing again.
        if (grabPending) {
            return
        }
        grabPending = true
        val params = HashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("activityId", activityId)
            put("musicIdx", musicIdx)
        }
        disposables.add(
            IxreNixDataClient.dataClient.solteZa(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    grabResult.value = it
                }, {
                    errorEvent.value = it
                    grabPending = false
                })
        )
    }

    /**
     * After the countdown ends on its own, disposeTimer nulls the handle, so this returns false.
     */
    fun isTimerRunning(): Boolean = timerDisposable?.isDisposed == false

    fun createTimer() {
        disposeTimer()
        elapsed = 0
        // Posts (0, duration) at once so observers reset before the first tick a second later;
        // with duration 0 it posts (0,0), then the first tick clamps 1 back to 0, stops, and posts
        // (0,0) again.
        timerProgress.value = Pair(elapsed, duration)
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

    fun stopTimer() {
        disposeTimer()
    }

    private fun disposeTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerDisposable = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposeTimer()
    }

    fun restoreState(savedState: Bundle?) {
        // no-op
    }

}
