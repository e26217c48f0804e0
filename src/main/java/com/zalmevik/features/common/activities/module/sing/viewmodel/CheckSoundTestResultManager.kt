/*
 * Polls the backend for the result of an uploaded sound test and suspends the caller until the
 * result comes back. awaitSoundTestResult stores the coroutine continuation and the progress
 * callback, then schedules a main-thread runnable. On each tick the runnable fires a status
 * request and reports estimated progress. A success status resumes the coroutine with the jump
 * link, and a failure status resumes it with an exception. stopPolling detaches the listener and
 * cancels both the pending ticks and any in-flight requests, but it does not resume the
 * continuation.
 */
package com.zalmevik.features.common.activities.module.sing.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import app.network.ServiceProvider
import com.zalmevik.features.common.activities.exception.SoundCheckTestException
import com.zalmevik.features.common.activities.module.sing.model.SoundTestResultResponse
import com.zalmevik.features.common.activities.module.sing.model.SoundTestUploadResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * des 检测音频后端返回
 */
class CheckSoundTestResultManager : LifecycleObserver {
    private var taskId: String = ""
    private var progress: Double = 0.0
    private var elapsedMillis: Long = 0
    private var maxCostMillis: Long = 0
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var listener: ProgressCallback? = null
    private val pendingTaskIds = HashSet<String>()
    private var pollIntervalMillis = 1000L
    private var continuation: Continuation<String?>? = null

    /**
     * Later ticks and responses then have nowhere to report. Any coroutine still waiting stays
     * suspended.
     */
    fun stopPolling() {
        listener = null
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    interface ProgressCallback {
        fun onProgress(progress: Double, jumpLink: String)
    }

    @SuppressLint("SetTextI18n")
    suspend fun awaitSoundTestResult(
        response: SoundTestUploadResponse,
        callback: ProgressCallback
    ): String? = suspendCancellableCoroutine { continuation ->
        this.continuation = continuation
        this.listener = callback
        elapsedMillis = 0
        progress = 0.0
        if (response.maxCostMillis > 0L) {
            maxCostMillis = response.maxCostMillis
            // The interval only ever grows, because it keeps the largest value seen so far and is
            // not reset between calls.
            if (response.checkIntervalMillis > pollIntervalMillis)
                pollIntervalMillis = response.checkIntervalMillis

            taskId = response.taskId
            // onStatusResponse resumes only for task ids in this set.
            pendingTaskIds.add(taskId)

            // Nothing is scheduled when maxCostMillis is zero or negative.
            handler.postDelayed(pollRunnable, pollIntervalMillis)
        }
    }

    /**
     * Runs on the main looper and reposts itself until a terminal status removes it.
     */
    private val pollRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            requestStatus(taskId)
            if (maxCostMillis > 0) {
                // Progress is estimated at 1000 ms per tick whatever the interval, and it is
                // capped at 1.0. For example, with maxCostMillis 5000, the third tick gives 3000
                // and a progress of 0.6.
                if (elapsedMillis < maxCostMillis)
                    elapsedMillis += 1000
                progress = elapsedMillis * 1.0 / maxCostMillis
                listener?.onProgress(progress, "")
            }
            handler.postDelayed(this, pollIntervalMillis)
        }
    }

    private fun requestStatus(taskId: String) {
        disposables.add(
            ServiceProvider.service
                .getSoundTestResult(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onStatusResponse(taskId, it) }, ::ignoreError)
        )
    }

    private fun onStatusResponse(taskId: String, response: SoundTestResultResponse) {
        // A non-empty jump link is forwarded on every response, even when the status is not final.
        val isLinkEmpty = TextUtils.isEmpty(response.jumpLink)
        if (!isLinkEmpty) {
            listener?.onProgress(progress, response.jumpLink)
        }
        // Removing the id on a terminal status means later responses for the same task cannot
        // resume the continuation a second time.
        if (pendingTaskIds.contains(taskId)) {
            when (response.status) {
                VALUE_STATUS_SUCCESS -> {
                    pendingTaskIds.remove(taskId)
                    handler.removeCallbacks(pollRunnable)
                    continuation?.resume(response.jumpLink)
                }
                VALUE_STATUS_FAILED -> {
                    pendingTaskIds.remove(taskId)
                    handler.removeCallbacks(pollRunnable)
                    continuation?.resumeWithException(
                        SoundCheckTestException(
                            response.failReason ?: "check return failed"
                        )
                    )
                }
            }
        }
    }

    // Polling errors are ignored; the next poll tries again
    private fun ignoreError(error: Throwable) {

    }

    /**
     * Any status other than these two leaves the task pending, so polling goes on.
     */
    companion object {
        // 成功
        private const val VALUE_STATUS_SUCCESS = 1

        // 失败
        private const val VALUE_STATUS_FAILED = 2
    }
}
