/*
 * Tracks chirp publish jobs, with one progress row per task, and polls the server until each job
 * finishes or aborts. showProgress() inflates a row into the container set by
 * setProgressContainer(), animates it over the estimated wait, and starts a self-rescheduling
 * main-thread poll. queryStatus() turns a completed or aborted response into a PublishResultEvent.
 * The manager also subscribes to that event itself, and onPublishResult stops polling and tears
 * the rows down. It must observe a lifecycle: ON_CREATE registers it on EventBus, and ON_DESTROY
 * cancels polling, requests, animators and views.
 */
package com.zalmevik.features.social.chirper.module.produce.ui.manager

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.produce.model.CheckChirpResponse
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

import event.PublishResultEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import databinding.ChirpPublishProgressBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckChirperPublishManager : LifecycleObserver {
    private var progressContainer: ViewGroup? = null
    /**
     * clear() in onDestroy drops in-flight requests but leaves the composite usable.
     */
    private var disposables = CompositeDisposable()
    private val publishBindings = hashMapOf<String, ChirpPublishProgressBinding>()
    private val progressAnimators = hashMapOf<String, ObjectAnimator>()
    /**
     * Only this id is polled, so a newer task replaces the one polled before it.
     */
    private var currentTaskId = ""
    /**
     * Only ever raised, never lowered, and it applies to all later polls.
     */
    private var pollIntervalMs = 1000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself after each query whatever the response; it stops only through
     * removeCallbacks or removeCallbacksAndMessages.
     */
    private val pollTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            queryStatus(currentTaskId)
            handler.postDelayed(this, pollIntervalMs)
        }
    }

    fun setProgressContainer(container: LinearLayout) {
        progressContainer = container
    }

    @SuppressLint("SetTextI18n")
    fun showProgress(res: CreateChirpResponse) {
        // A task id that already has a row is ignored, so repeated calls neither add rows nor
        // restart polling.
        if (!publishBindings.keys.contains(res.taskId)) {
            val container = progressContainer
            if (container != null) {
                // A zero or negative estimate shows nothing and starts no polling.
                if (res.estimateWaitMs > 0) {
                    container?.visibility = View.VISIBLE
                    val itemBinding = ChirpPublishProgressBinding.inflate(
                        LayoutInflater.from(container.context),
                        container, true
                    )
                    // The bar's max is the estimate in milliseconds, so the animator moves the
                    // progress by one unit per millisecond.
                    itemBinding.progressBar.max = res.estimateWaitMs.toInt()
                    publishBindings[res.taskId] = itemBinding
                    val progressBar = itemBinding.progressBar

                    val animator = ObjectAnimator.ofInt(
                        progressBar,
                        "progress", 0, progressBar.max
                    ).apply {
                        interpolator = LinearInterpolator()
                        duration = res.estimateWaitMs
                        addUpdateListener { updateProgress(itemBinding, it) }
                        start()
                    }
                    progressAnimators[res.taskId] = animator
                    // Example: starting at 1000, a response asking for 1500 raises the interval to
                    // 1500, and a later 800 leaves it at 1500.
                    if (res.pollIntervalMs > pollIntervalMs) {
                        pollIntervalMs = res.pollIntervalMs
                    }
                    currentTaskId = res.taskId
                    // 然后循环去拿发布的最新状态
                    handler.postDelayed(pollTask, pollIntervalMs)
                }
            }
        }
    }

    private val showNum = 99

    private fun updateProgress(bind: ChirpPublishProgressBinding, anim: ValueAnimator) {
        // Example: a fraction of 0.456 shows 45%, while 0.995 (99.5) and 1.0 (100) both show 99%,
        // so the label never reads 100%.
        val number = anim.animatedFraction * 100
        val formatter = if (number > showNum) {
            "99".toInt()
        } else {
            number.toInt()
        }
        bind.tvProgress.text = "${formatter}%"
    }

    private fun queryStatus(taskId: String) {
        disposables.add(
            ChirperDataClient.dataClient.checkChirp(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res: CheckChirpResponse ->
                    if (publishBindings.keys.contains(taskId)) {
                        if (res.completed) {
                            handler.removeCallbacks(pollTask)
                            ToastUtil.showToast("发布成功")
                            EventBus.getDefault().post(PublishResultEvent(true, taskId, res.chirpCardInfo))
                        } else {
                            // If the job is neither completed nor aborted, polling simply
                            // continues.
                            if (res.abortMsg?.isNotEmpty() == true) {
                                handler.removeCallbacks(pollTask)
                                ToastUtil.showToast("发布失败")
                                EventBus.getDefault().post(PublishResultEvent(false, taskId))
                            }
                        }
                    }
                }, {
                    // A failed query leaves pollTask scheduled, so the next tick queries again.
                    onQueryError(it)
                })
        )
    }

    private fun onQueryError(it: Throwable) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Without this registration, the events posted from queryStatus would never reach
        // onPublishResult.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Callbacks and requests are stopped before views are removed, so no late response or tick
        // touches cleared state; animators lose their listeners so they no longer write into
        // detached bindings.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        progressContainer?.removeAllViews()
        progressContainer = null
        publishBindings.clear()
        for (entry in progressAnimators) {
            entry.value.cancel()
            entry.value.removeAllUpdateListeners()
        }
        progressAnimators.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishResult(event: PublishResultEvent) {
        // Hides the container and removes every row, not only the row for event.taskId, and stops
        // polling for all tasks.
        handler.removeCallbacks(pollTask)
        progressContainer?.visibility = View.GONE
        progressContainer?.removeAllViews()
        publishBindings.remove(event.taskId)
        progressAnimators.remove(event.taskId)?.apply {
            cancel()
            removeAllUpdateListeners()
        }
    }
}
