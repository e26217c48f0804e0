/*
 * Measures how long a user stays in a duet room and reports each span to the analytics reporter.
 * Timing starts at construction, and a 30-second interval reports the elapsed span and then
 * restarts timing. finishLogging reports the last span and stops the interval. takeDuration zeroes
 * the start time, so each span is reported at most once.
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

class DuetRoomLogManager(private val roomId: String) {
    private val disposables = CompositeDisposable()

    // 2 = link connected state
    private var linkConnected: Boolean = MessageSDKClient.getLinkConnectState() == 2

    private var startTimeMillis = 0L
    private var reportedOnce = false
    private var reportEnabled: Boolean = false
    private var loggingPaused: Boolean = false

    init {
        startTiming()

        // Default recurrent report every 30 seconds
        disposables.add(
            Observable
                .interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(
                    {
                        // Reporting before restarting means each tick sends only the time since
                        // the previous tick, roughly 30000 ms.
                        reportDuration()
                        startTiming()
                    },
                    { },
                ),
        )
    }

    /**
     * 开始计时
     */
    fun startTiming() {
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * 上报停留时长
     */
    private fun reportDuration() {
        val duration = takeDuration()
        // This skips the report when no timer is running, since takeDuration then returns -1, and
        // also when zero milliseconds have passed.
        if (duration <= 0L) return
        val bundle = Bundle().apply {
            // The duet id comes from the DuetRoomManager singleton, not from the roomId passed to
            // this class.
            putString("duet_id", DuetRoomManager.instance.duetId)
            putLong("duration", duration)
        }
        KanasReporter.reportOperationTaskWithParams(
            "CALL_RESPONSE_ROOM_STAY_DURATION",
            bundle,
        )
    }

    /**
     * Returns the time elapsed since timing started and resets the start time, or -1 if not timing.
     */
    private fun takeDuration(): Long {
        return if (startTimeMillis > 0) {
            (System.currentTimeMillis() - startTimeMillis).also {
                startTimeMillis = 0L
            }
        } else {
            -1L
        }
    }

    /**
     * 结束日志输出
     */
    fun finishLogging() {
        reportDuration()
        // Clearing disposes the interval, so after this the class sends no further reports unless
        // finishLogging is called again.
        disposables.clear()
    }
}
