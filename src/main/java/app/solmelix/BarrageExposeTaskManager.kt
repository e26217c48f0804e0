/*
 * Tracks one danmu expose reward task bound to a single work id, shared app-wide through this
 * singleton. setupTask asks the server to accept the task, reportWithKey or report sends progress,
 * and closeTask cancels it. The network callbacks run on the main thread and update bindItemId,
 * the status and exposeInfo LiveData, and reportKey. Reports are sent only after the accept
 * succeeds and status is STATE_RUNNING. Once the report answer says the task is finished, a reward
 * dialog opens the bound work's detail page.
 */
package app.solmelix

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.features.feed.main.feed.task.ui.ExposeTaskRewardDialog
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 弹幕曝光任务管理类
 */
@SuppressLint("CheckResult")
object BarrageExposeTaskManager {
    private const val TAG = "BarrageExposeTaskManager"
    private const val PARAM_BIND_ITEM_ID = "bindItemId"
    private const val PARAM_KEY = "reportKey"

    /**
     * An empty value means no task is bound. It is set before the accept request returns, so
     * repeated setupTask calls during that request are skipped.
     */
    var bindItemId: String = ""
        private set

    // 已开启的弹幕曝光任务状态
    val status = MutableLiveData<Int>()

    // 开启某个弹幕曝光任务的详细信息
    val exposeInfo = MutableLiveData<FeedInfo.ExposeGuideInfo>()

    /**
     * isRunning maps STATE_RUNNING to 1 and every other status, including an unset one, to 0.
     */
    const val STATE_IDLE = 0
    const val STATE_RUNNING = 1
    const val STATE_FINISHED = 2 // 任务完成
    /**
     * Stored by reportWithKey and sent again by any later plain report() call.
     */
    private var reportKey = ""


    private fun onAcceptSuccess(info: FeedInfo.ExposeGuideInfo, t: NONE) {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task accept success")
        status.value = STATE_RUNNING
        exposeInfo.value = info
    }

    /**
     * Clears the binding so a later setupTask can try again. status is left unchanged.
     */
    private fun onAcceptFailure(t: Throwable) {
        bindItemId = ""
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task accept fail")
        ErrorManager.handleError(t)
    }

    private fun openDetailPage(
        activity: Activity,
        info: FeedInfo.ExposeGuideInfo
    ) {
        // The detail page loads the bound work by its id (source 4: the expose-task reward).
        val items = FeedItems()
        // A one-item list, so index 0 in the launch call points at the bound work.
        items.list.add(FeedInfo().apply { itemId = info.bindItemId })
        FeedDetailActivity.launch(activity, items, 0, 4, null)
    }

    /**
     * In this callback the state is cleared only after the server confirms the cancel.
     */
    private fun onCloseSuccess(t: NONE) {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task close success")
        reset()
    }

    private fun onCloseFailure(t: Throwable) {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task close fail")
        ErrorManager.handleError(t)
    }

    private fun onReportSuccess(info: FeedInfo.ExposeGuideInfo) {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task report success")
        // For example, if isFinished is true, status becomes 2 and the dialog shows. Later
        // report() calls then return early because status is no longer STATE_RUNNING.
        status.value = if (info.isFinished) STATE_FINISHED else STATE_RUNNING
        exposeInfo.value = info
        if (info.isFinished) {
            showTaskDialog(info)
        }
    }

    private fun onReportFailure(t: Throwable) {
        // ApiError failures go to ErrorManager. Any other error is only logged.
        if (t is ApiError) {
            ModuleLogger.log(Logger2.DEFAULT, TAG, "action task report miss")
            ErrorManager.handleError(t)
        } else {
            ModuleLogger.log(Logger2.DEFAULT, TAG, "action task report failed")
        }
    }

    /**
     * This sets LiveData.value directly, so it must run on the main thread. The Rx callbacks and
     * the MAIN-mode onLogout both call it there.
     */
    fun reset() {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "task reset")
        bindItemId = ""
        status.value = STATE_IDLE
        exposeInfo.value = null
        reportKey = ""
    }

    fun setupTask(info: FeedInfo.ExposeGuideInfo) {
        if (bindItemId.isNotEmpty()) {
            ModuleLogger.log(Logger2.DEFAULT, TAG, "action task setup skip")
            return
        }
        // A null id becomes an empty string. The request is still sent, but the guard above will
        // not block the next setupTask call.
        bindItemId = info.bindItemId ?: ""

        FeedDataClient.rxService.acceptDanmuRewardTask(
            hashMapOf(PARAM_BIND_ITEM_ID to bindItemId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { successData -> onAcceptSuccess(info, successData) },
                { errorData -> onAcceptFailure(errorData) }
            )
    }

    fun showTaskDialog(info: FeedInfo.ExposeGuideInfo) {
        val act = HisenseActivityManager.instance.getCurrentActivity()
        // The dialog is shown only on a BaseActivity that is not finishing. Otherwise nothing
        // appears.
        if (act is BaseActivity && !act.isFinishing) {
            ExposeTaskRewardDialog(act) {
                openDetailPage(act, info)
            }.bindGuideInfo(info)
                .show()
        }

    }

    fun closeTask(mayCacheTask: Boolean) {
        ModuleLogger.log(Logger2.DEFAULT, TAG, "task close")
        // The request map captures bindItemId now, before any reset below clears it.
        FeedDataClient.rxService.cancelDanmuRewardTask(
            hashMapOf(PARAM_BIND_ITEM_ID to bindItemId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { successData -> onCloseSuccess(successData) },
                { errorData -> onCloseFailure(errorData) }
            )
        // With false, state is cleared at once without waiting for the server. With true, it waits
        // for onCloseSuccess, and a failed cancel keeps the task.
        if (!mayCacheTask) {
            reset()
        }
    }

    init {
        // This runs on first access to the object, which is when onLogout starts receiving
        // LogoutEvent.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        reset()
    }

    // 任务进行中返回 1，否则返回 0
    fun isRunning(): Int = if (status.value == STATE_RUNNING) 1 else 0

    fun reportWithKey(reportType: Int, reportKey: String) {
        // Calls made before setupTask, or after a reset, are dropped here.
        if (bindItemId.isEmpty()) {
            ModuleLogger.log(Logger2.DEFAULT, TAG, "action task report skip: $reportType")
            return
        }
        this.reportKey = reportKey
        report()
    }

    fun report() {
        // This also drops reports made between setupTask and a successful accept.
        if (status.value != STATE_RUNNING) {
            return
        }
        ModuleLogger.log(Logger2.DEFAULT, TAG, "action task report")
        FeedDataClient.rxService.reportSingDanmuTask(
            hashMapOf(
                PARAM_BIND_ITEM_ID to bindItemId,
                PARAM_KEY to reportKey
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { successData -> onReportSuccess(successData) },
                { errorData -> onReportFailure(errorData) }
            )
    }
}
