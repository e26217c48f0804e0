/*
 * Polls the AI song composing status and turns it into a suspend result. awaitComposingResult
 * stores the continuation and listener, takes the server's check interval only when it is longer
 * than the current one, and schedules pollTask on the main looper. Each run sends a status request
 * and, when an expected cost is known, advances a time-based progress value. onCheckResult
 * forwards note file URLs, and on success or failure for a pending id stops the loop and resumes
 * the continuation. clear drops the listener, queued runs and in-flight requests.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import api.ApiClient
import com.zalmevik.features.produce.workshop.module.ai_song.model.CheckAiSongComposingResponse
import com.zalmevik.features.produce.workshop.module.ai_song.model.SubmitAiSongComposingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CheckAiSongComposingManager : LifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * Holds ids still awaiting a final status; once an id is removed, later responses for it no
     * longer resume the continuation.
     */
    private val pendingIds = HashSet<String>()

    private var listener: ProgressListener? = null //监听谱子(midi)、生动程度
    private var progress = 0.0


    /**
     * Starts at one second and only grows, since a shorter server interval is ignored.
     */
    private var pollIntervalMillis = 1000L
    private var expectCostMillis = 0L
    private var elapsedMillis = 0L

    private val handler = Handler(Looper.getMainLooper())
    /** 循环查询AI作曲进度和状态的task **/
    private val pollTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            requestComposingStatus(beautifyId)

            if (expectCostMillis > 0) {
                if (elapsedMillis < expectCostMillis) {
                    // Each run adds the current poll interval.
                    elapsedMillis = minOf(elapsedMillis + pollIntervalMillis, expectCostMillis)
                }
                // Example: expected cost 5000 ms, interval 2000 ms gives elapsed 2000, 4000, 5000,
                // so progress 0.4, 0.8, 1.0, then it stays at 1.0 while polling continues.
                progress = elapsedMillis * 1.0 / expectCostMillis
                listener?.onProgress(progress, "", 0)
            }
            // Rescheduling itself keeps polling until onCheckResult or clear removes the task.
            handler.postDelayed(this, pollIntervalMillis)
        }
    }

    private var beautifyId: String = ""


    fun clear() {
        listener = null
        // Passing null removes every queued callback, including pollTask.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    @SuppressLint("SetTextI18n")
    suspend fun awaitComposingResult(response: SubmitAiSongComposingResponse, progressListener: ProgressListener): Pair<String, Int> =
        suspendCancellableCoroutine { cont ->
            this.continuation = cont

            this.listener = progressListener
            val expectCost = response.expectCostMillis
            // Without a positive expected cost no progress is reported, but polling still runs.
            this.expectCostMillis = expectCost
            if (response.checkIntervalMillis > pollIntervalMillis) {
                pollIntervalMillis = response.checkIntervalMillis
            }
            beautifyId = response.beautifyId
            pendingIds.add(beautifyId)
            handler.postDelayed(pollTask, pollIntervalMillis)
        }


    private var continuation: Continuation<Pair<String, Int>>? = null

    fun requestComposingStatus(beautifyId: String) {
        disposables.add(ApiClient.getInstance()
            .service
            .checkAiSongComposing(beautifyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCheckResult(beautifyId, it) }, ::ignoreError))
    }

    private fun onCheckResult(beautifyId: String, response: CheckAiSongComposingResponse) {
        // The note file URL is reported with the last computed progress on every response that
        // carries one, even for ids no longer pending.
        if (!response.noteFileUrl.isNullOrEmpty()) {
            listener?.onProgress(progress, response.noteFileUrl, response.driveShiftPitch)
        }

        if (pendingIds.contains(beautifyId)) {
            when (response.status) {
                STATUS_SUCCESS -> {
                    pendingIds.remove(beautifyId)
                    // 删除定时轮询
                    handler.removeCallbacks(pollTask)
                    continuation?.resume(Pair(response.audioUrl, response.shiftPitch))
                }
                STATUS_FAIL -> {
                    pendingIds.remove(beautifyId)
                    // 删除定时轮询
                    handler.removeCallbacks(pollTask)
                    continuation?.resumeWithException(AiSongComposingException(response.failReason
                        ?: "check return failed"))
                }
            }
        }
    }

    interface ProgressListener {

        fun onProgress(progress: Double, notSrcUrl: String, driveShiftPitch: Int)

    }

    /**
     * A failed status request is dropped, and the next scheduled run asks again.
     */
    private fun ignoreError(err: Throwable) {
    }

    private companion object {
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }

}
