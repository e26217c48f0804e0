/*
 * Tracks one server-side reward task tied to a single feed item, from acceptance through progress
 * reports to completion or cancellation. setupTask accepts the task and binds the item id.
 * reportWithKey and reportVideoInteractTask send progress only while an id is bound and the status
 * is accepted. Results are published through two LiveData objects for observers. The singleton
 * registers on EventBus when first accessed so that a logout clears it, and network calls run on
 * the io scheduler with their results delivered on the main thread.
 */
package com.zalmevik.features.feed.main.feed.utils

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import by.LogHolder
import by.Logger2

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.detail.FeedDetailActivity
import com.zalmevik.features.feed.main.feed.task.ui.ExposeTaskRewardDialog
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.network3.ErrorManager

import zn.FeedDetailBuilder

@SuppressLint("CheckResult")
object BarrageExposeTaskManager {
    /**
     * An empty string means no task is bound: setupTask refuses to start while this is non-empty,
     * and reportWithKey skips while it is empty.
     */
    private var bindItemId: String = ""

    private val exposeGuideInfo = MutableLiveData<FeedInfo.ExposeGuideInfo>()
    private val taskStatus = MutableLiveData<Int>()
    private var reportKey: String = ""

    /**
     * These are the values held by taskStatus, which stays null until the first result or reset.
     */
    const val STATE_IDLE = 0
    const val STATE_ACCEPTED = 1
    const val STATE_FINISHED = 2

    init {
        EventBus.getDefault().register(this)
    }

    fun getBindItemId(): String {
        return bindItemId
    }

    fun getExposeGuideInfo(): MutableLiveData<FeedInfo.ExposeGuideInfo> {
        return exposeGuideInfo
    }

    fun getTaskStatus(): MutableLiveData<Int> {
        return taskStatus
    }

    /**
     * Collapses the status to two values, so finished and null both come back as STATE_IDLE.
     */
    fun getTaskAcceptedState(): Int {
        return if (taskStatus.value == STATE_ACCEPTED)
            STATE_ACCEPTED
        else
            STATE_IDLE
    }

    /**
     * MAIN thread mode keeps the LiveData value writes in resetTask on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        resetTask()
    }

    fun setBindItemId(bindItemId: String) {
        this.bindItemId = bindItemId
    }

    fun setupTask(info: FeedInfo.ExposeGuideInfo) {
        if (bindItemId.isNotEmpty()) {
            Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task setup skip")
            return
        }
        // The id is stored before the request is sent, so a second setupTask made while this one
        // is pending is skipped. A null id becomes an empty string, so later reports are skipped.
        bindItemId = info.bindItemId ?: ""
        FeedDataClient.rxService
            .acceptDanmuRewardTask(HashMap<String, String>().apply {
                put("bindItemId", bindItemId)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task accept success")
                taskStatus.value = STATE_ACCEPTED
                exposeGuideInfo.value = info
            }, {
                // Unbinds on failure so that a later setupTask can try again.
                setBindItemId("")
                Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task accept fail")
                ErrorManager.handleError(it)
            })
    }

    /**
     * The key is kept in a field, so a later direct call to reportVideoInteractTask reuses the
     * last key stored here.
     */
    fun reportWithKey(action: Int, reportKey: String) {
        if (bindItemId.isEmpty()) {
            Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task report skip: $action")
            return
        }
        this.reportKey = reportKey
        reportVideoInteractTask()
    }

    fun reportVideoInteractTask() {
        // Besides idle and null, this also blocks reports once the task is finished.
        if (taskStatus.value != STATE_ACCEPTED) {
            return
        }

        Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task report")
        FeedDataClient.rxService
            .reportSingDanmuTask(HashMap<String, String>().apply {
                put("bindItemId", bindItemId)
                put("reportKey", reportKey)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val guideInfo = it
                Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task report success")

                // If the response is finished, the status becomes STATE_FINISHED and the dialog is
                // shown. Otherwise it stays accepted, with the new guide info published.
                taskStatus.value = if (guideInfo.isFinished()) STATE_FINISHED else STATE_ACCEPTED
                exposeGuideInfo.value = guideInfo

                if (guideInfo.isFinished()) {
                    showFinishDialog(guideInfo)
                }
            }, {
                // Only an ApiError is passed to ErrorManager; any other failure is just logged.
                if (it is ApiError) {
                    Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task report miss")
                    ErrorManager.handleError(it)
                } else {
                    Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task report failed")
                }
            })
    }

    fun closeTask(isFinished: Boolean) {
        Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "task close")
        // The request map is built at once with the current bindItemId, so the reset below does
        // not change what is sent.
        FeedDataClient.rxService
            .cancelDanmuRewardTask(HashMap<String, String>().apply {
                put("bindItemId", bindItemId)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task close success")
                resetTask()
            }, {
                Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "action task close fail")
                ErrorManager.handleError(it)
            })

        // If the task is not finished, the state is cleared right away. If it is finished, the
        // state is cleared only when the cancel succeeds and is kept if the cancel fails.
        if (!isFinished) {
            resetTask()
        }
    }

    fun resetTask() {
        Logger2.log(LogHolder.channel, "BarrageExposeTaskManager", "task reset")
        bindItemId = ""
        taskStatus.value = STATE_IDLE
        exposeGuideInfo.value = null
        reportKey = ""
    }

    private fun showFinishDialog(info: FeedInfo.ExposeGuideInfo) {
        val activity = HisenseActivityManager.getTopActivity()
        // The dialog is shown only on a BaseActivity that is not finishing; otherwise the
        // completion is shown only through LiveData.
        if (activity is BaseActivity && !activity.isFinishing) {
            // The dialog's callback opens the detail page for the finished item with openType 4.
            ExposeTaskRewardDialog(activity) {
                FeedDetailBuilder().apply {
                    this.activity = activity
                    entityId = info.bindItemId
                    openType = 4
                }.run {
                    FeedDetailActivity.showUseBuilder(this)
                }
            }.bindGuideInfo(info).show()
        }
    }
}
