/*
 * Counts the elapsed seconds of a song on a one-second interval and delivers (elapsed, total) to
 * the registered callbacks on the main thread. setDuration starts a count only when no
 * subscription is live. While a count is running, a new duration is only stored in
 * pendingDuration. When the count reaches the total, the subscription is cleared, an event is
 * reported, and listeners get a final (total, total) update. clearListeners also stops a running
 * count.
 */
package com.kwai.hisense.live.component.room

import app.filter2.RoomEventReporter
import app.ktv.ResultCallback

import android.util.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SongProgressTimer {
    private var elapsedSeconds = 0
    private var totalSeconds = 0
    /**
     * Holds the latest value passed to setDuration; startTimer copies it into totalSeconds.
     */
    private var pendingDuration = 0
    private val disposables = CompositeDisposable()
    private var listeners = ArrayList<ResultCallback>()

    /**
     * 设置歌曲时长（秒）
     */
    fun setDuration(duration: Int) {
        pendingDuration = duration
        // While the timer is running, the new value is only stored and the count is not
        // restarted.
        if (disposables.size() == 0) {
            totalSeconds = duration

            startTimer()
        }
    }

    fun clearListeners() {
        listeners.clear()
        // Stopping the count here means the next setDuration restarts it from zero.
        disposables.clear()
    }

    fun addListener(callback: ResultCallback) {
        listeners.add(callback)
        // A new listener gets the current state right away; if the total is 0, it waits for the
        // first tick.
        if (totalSeconds > 0) {
            callback.onResult(elapsedSeconds, totalSeconds)
        }
    }

    fun removeListener(callback: ResultCallback) {
        listeners.remove(callback)
    }

    /**
     * 开始计时器
     */
    private fun startTimer() {
        elapsedSeconds = 0

        disposables.clear()
        // A non-positive duration starts no timer and sets the total to 0, so isFinished stays
        // false.
        if (pendingDuration <= 0) {
            totalSeconds = 0
            return
        }
        if (pendingDuration != totalSeconds) {
            totalSeconds = pendingDuration
        }
        // 每秒触发一次
        val timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                elapsedSeconds++
                if (elapsedSeconds >= totalSeconds) {
                    elapsedSeconds = totalSeconds
                    disposables.clear()
                    RoomEventReporter.reportFreeGiftItem()

                }
                // Callbacks iterate over a copy, so they can add or remove listeners during
                // dispatch; a listener that throws is logged and the rest still run.
                ArrayList(listeners).forEach {
                    try {
                        it.onResult(elapsedSeconds, totalSeconds)
                    } catch (e: Exception) {
                        Log.w("SongProgressTimer", "listener onResult failed", e)
                    }
                }
            }, { throwable ->
            })
        disposables.add(timerDisposable)
    }

    fun isFinished(): Boolean {
        // A total of 0 never counts as finished.
        return elapsedSeconds >= totalSeconds && totalSeconds > 0
    }
}
