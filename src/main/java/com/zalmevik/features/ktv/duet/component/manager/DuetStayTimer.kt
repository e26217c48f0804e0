/*
 * Measures how long a user stays in a duet room and reports each span to KanasReporter in slices
 * of about 30 seconds. Construction starts timing and an interval that reports the current span on
 * the main thread and then restarts it. stop reports the final partial span and clears the
 * interval. takeElapsed hands out a span once and zeroes the start time, so reportStayDuration
 * never sends the same span twice.
 */
package com.zalmevik.features.ktv.duet.component.manager

import app.analytics.KanasReporter
import android.os.Bundle
import com.kwai.imsdk.internal.client.MessageSDKClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class DuetStayTimer(private val roomId: String) {

    private var enterTime: Long = 0L
    private var timerStopped = false
    private var timerPaused = false
    private var pendingReport = false
    private var linkConnected = MessageSDKClient.getLinkConnectState() == 2
    private val disposables = CompositeDisposable()

    init {
        startTiming()
        // Report the stay duration and restart timing every 30 seconds
        disposables.add(
            Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(
                    {
                        reportStayDuration()
                        startTiming()
                    },
                    {}
                )
        )
    }

    fun takeElapsed(): Long {
        val value: Long
        if (enterTime > 0) {
            val elapsed = System.currentTimeMillis() - enterTime
            enterTime = 0L
            value = elapsed
        } else {
            // -1 means timing was not running, as after stop, and reportStayDuration treats it as
            // nothing to send.
            value = -1L
        }
        return value
    }

    fun stop() {
        reportStayDuration()
        disposables.clear()
    }

    fun startTiming() {
        enterTime = System.currentTimeMillis()
    }

    fun reportStayDuration() {
        val elapsed = takeElapsed()
        if (elapsed <= 0) return

        // Example: timing started at 1000 ms and reported at 31000 ms gives a duration of 30000
        // under the current duet id.
        val bundle = Bundle()
        bundle.putString(
            "duet_id",
            DuetRoomManager.getInstance().getDuetId()
        )
        bundle.putLong("duration", elapsed)
        KanasReporter.reportTaskOfType3("CALL_RESPONSE_ROOM_STAY_DURATION", bundle)
    }
}
