/*
 * Tracks one feed coin task at a time and publishes its state through LiveData. fetchTask requests
 * a task by token, and onTaskFetched stores the reply and moves playState from IDLE to FETCHED.
 * Next, collectCoins adds amounts into collectProgress until a full period calls reportPlayTask. A
 * successful play report sets PLAYING, and onPlayNext later sets FETCHED again, or IDLE once the
 * server marks the task finished. Interaction reports follow the same shape through interactState.
 * All state lives in this singleton and changes on the main thread. API errors and a LogoutEvent
 * both go through resetTaskState.
 */
package app.solmelix

import android.annotation.SuppressLint
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.task.model.GoldTaskResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.LOG
import app.logging2.Logger2
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util6.AppContextHolder
import app.util6.JsonUtils

object FeedGoldTaskManager {

    const val DEFAULT_ITEM_ID = "100"
    const val PLAY_STATE_IDLE = 0
    /**
     * These state values are shared by playState and interactState. For interactState, PLAYING
     * means the interaction task is finished.
     */
    const val PLAY_STATE_FETCHED = 1
    const val PLAY_STATE_PLAYING = 2

    /**
     * Only these three interaction task types are tracked. Any other type leaves interactState at
     * IDLE.
     */
    const val INTERACT_TYPE_1 = 1
    const val INTERACT_TYPE_2 = 2
    const val INTERACT_TYPE_3 = 3

    /**
     * Key for the next play report. It is replaced by each successful report reply, and an empty
     * value means no task is active.
     */
    private var reportKey: String = ""
    private var interactReportKey: String = ""
    /**
     * Token of the active play task. submitInteractReport skips its work while this is empty.
     */
    private var coinTaskToken: String = ""
    /**
     * Set from each play report reply and read by PlayNextRunnable to decide between IDLE and
     * FETCHED.
     */
    private var playFinished: Boolean = false
    /**
     * Length of one collection period. collectProgress is capped at this value, and it defaults to
     * 60000 until the server sends periodMs.
     */
    private var reportPeriodMs: Int = 60 * 1000

    /**
     * Keyed by the token passed to fetchTask. While a token is present here, fetching it again is
     * refused.
     */
    private val taskResponses = HashMap<String, GoldTaskResponse>()
    /**
     * Running total per itemId that is checked against totalLimit. resetTaskState leaves this map
     * untouched.
     */
    private val collectedCoins = HashMap<String, Long>()
    private val pendingReportKeys = HashSet<String>()
    /**
     * Time of the first non-API play report failure in the current run. A value of 0 means no
     * failure is pending.
     */
    private var firstFailTimeMillis: Long = 0
    /**
     * Throttles the debug logs in collectCoins to at most one per second.
     */
    private var lastLogTimeMillis: Long = 0

    val playProgress = MutableLiveData<Pair<Int, Int>>()
    val playCoins = MutableLiveData<Pair<Int, Int>>()
    val playState = MutableLiveData<Int>()
    /**
     * Holds a Pair of the amount collected in the current period and the period length.
     */
    val collectProgress = MutableLiveData<Pair<Int, Int>>()
    val interactState = MutableLiveData<Int>()
    /**
     * Holds a Triple of taskType, progress and maxProgress. submitInteractReport compares its
     * first value with the reported type.
     */
    val interactTaskProgress = MutableLiveData<Triple<Int, Int, Int>>()

    init {
        // Registration happens on first access to the object, so LogoutEvent is only received
        // after something has touched the object.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("CheckResult")
    fun fetchTask(taskToken: String) {
        if (taskResponses.containsKey(taskToken)) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "task exist")
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("已经获取过该任务")
            }
            return
        }
        // Results are observed on the main thread because the callbacks set LiveData values
        // directly.
        FeedDataClient.rxService.ksEncourageStartup(taskToken)
            .subscribeOn(Schedulers.io()) // 设置订阅在IO线程
            .observeOn(AndroidSchedulers.mainThread()) // 观察在主线程
            .subscribe({ this.onTaskFetched(taskToken, it) }, { onTaskFetchFailed(it) })
    }

    private fun onTaskFetched(
        coinTaskToken: String,
        gsonResult: GoldTaskResponse
    ) {
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "fetch task")
        taskResponses[coinTaskToken] = gsonResult
        val data = gsonResult.videoPlayTask
        // A missing or finished play task goes to resetTaskState, which also clears taskResponses.
        // That removes the entry stored above, so the same token can be fetched again.
        if (data != null && !data.finished) {
            playFinished = false
            this.coinTaskToken = data.coinTaskToken ?: ""
            this.reportKey = data.reportKey ?: ""
            reportPeriodMs = data.periodMs
            playProgress.value = Pair(data.progress, data.maxProgress)
            playCoins.value = Pair(data.coins, data.totalCoins)
            playState.value = PLAY_STATE_FETCHED
            // Each fetched task starts a fresh period at 0.
            collectProgress.value = Pair(0, reportPeriodMs)
            // 处理互动任务
            val interactTask = gsonResult.videoInteractTask
            // An interaction task is only tracked while an unfinished play task exists.
            if (interactTask != null && arrayOf(
                    INTERACT_TYPE_1,
                    INTERACT_TYPE_2,
                    INTERACT_TYPE_3
                ).contains(interactTask.taskType)
            ) {
                interactTaskProgress.value = Triple(
                    interactTask.taskType,
                    interactTask.progress,
                    interactTask.maxProgress
                )
                interactState.value = PLAY_STATE_FETCHED
            } else {
                interactState.value = PLAY_STATE_IDLE
            }
        } else {
            resetTaskState()
        }
    }

    private fun onTaskFetchFailed(throwable: Throwable) {
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "fetch task failed")
        ErrorManager.handleError(throwable)
    }

    fun submitInteractReport(taskType: Int, reportKey: String) {
        if (coinTaskToken.isEmpty()) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task report skip: $taskType")
            return
        }

        val currentTaskType = interactTaskProgress.value?.first
        // A report for a different type is dropped. For example, taskType 2 is dropped while the
        // progress holds type 1, and so is any type while no interaction progress has been
        // published.
        if (taskType != currentTaskType) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task mismatch: $taskType vs $currentTaskType")
            return
        }
        interactReportKey = reportKey
        sendInteractReport()
    }

    fun collectCoins(itemId: String, amount: Long, totalLimit: Long) {
        // Collection pauses while PLAYING, which is the state after a report, until
        // PlayNextRunnable sets FETCHED again.
        if (playState.value != PLAY_STATE_FETCHED) {
            val current = System.currentTimeMillis()
            if (AppContextHolder.isDebuggable() && current - lastLogTimeMillis > 1000) {
                lastLogTimeMillis = current
                Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task should not collect")
            }
            return
        }
        val newTotal = (collectedCoins[itemId] ?: 0L) + amount
        // An amount that would pass the limit is rejected whole, not clipped. With 90 already
        // collected, an amount of 20 and a limit of 100, the new total is 110, so nothing is
        // recorded.
        if (newTotal > totalLimit) {
            val current = System.currentTimeMillis()
            if (AppContextHolder.isDebuggable() && current - lastLogTimeMillis > 1000) {
                lastLogTimeMillis = current
                Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task has full")
            }
            return
        }
        collectedCoins[itemId] = newTotal
        // With a period of 60000, progress of 59000 and an amount of 2000, the sum of 61000 is
        // capped to 60000, which triggers the report below.
        val progress = ((collectProgress.value?.first ?: 0) + amount.toInt()).coerceAtMost(reportPeriodMs)
        collectProgress.value = Pair(progress, reportPeriodMs)

        // 检查并触发上报
        if ((collectProgress.value?.first ?: 0) >= reportPeriodMs) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task report")
            reportPlayTask(this.reportKey)
        }
    }

    @SuppressLint("CheckResult")
    fun sendInteractReport() {
        // Once a reply marks the task finished, the state becomes PLAYING and blocks further
        // interaction reports.
        if (interactState.value != PLAY_STATE_FETCHED) {
            return
        }
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task report")
        FeedDataClient.rxService.reportVideoInteractTask(
            hashMapOf(
                "coinTaskToken" to coinTaskToken,
                "reportKey" to interactReportKey
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onInteractReported, ::onInteractReportFailed)
    }

    private fun onInteractReported(videoInteractTask: GoldTaskResponse.VideoInteractTask) {
        // The stored response is only updated if its token is still present, meaning no reset has
        // happened since.
        taskResponses[videoInteractTask.coinTaskToken]?.videoInteractTask = videoInteractTask
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task report success")
        interactTaskProgress.value = Triple(
            videoInteractTask.taskType,
            videoInteractTask.progress,
            videoInteractTask.maxProgress
        )
        interactState.value =
            if (videoInteractTask.finished) PLAY_STATE_PLAYING else PLAY_STATE_FETCHED
    }

    private fun onInteractReportFailed(throwable: Throwable) {
        if (throwable is ApiError) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task report miss")
            ErrorManager.handleError(throwable)
        } else {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "action task report failed")
            // Non-API errors retry every three seconds. Retries stop once interactState leaves
            // FETCHED, because sendInteractReport then returns early.
            getMainHandler().postDelayed({ retryInteractReport() }, DateUtils.SECOND_IN_MILLIS * 3)
        }
    }

    private fun retryInteractReport() {
        sendInteractReport()
    }

    @SuppressLint("CheckResult")
    fun reportPlayTask(reportKey: String) {
        // A key stays in this set after success, so the same reportKey is sent once. Keys are
        // removed on retry or when a failed report resets, and resetTaskState does not clear the set.
        if (pendingReportKeys.contains(reportKey)) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task report skip")
            return
        }
        // The token is captured now so that onPlayReported updates the task that was actually
        // reported, even if the field changes meanwhile.
        val coinTaskToken= coinTaskToken
        // The key is marked before the request so that repeated collectCoins calls within the same
        // period do not send it twice.
        pendingReportKeys.add(reportKey)
        FeedDataClient.rxService.reportVideoPlayTask(
            hashMapOf(
                "coinTaskToken" to coinTaskToken,
                "reportKey" to reportKey
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPlayReported(coinTaskToken,it) }, { onPlayReportFailed(reportKey, it) })
    }

    private fun onPlayReported(coinTaskToken: String,newData: GoldTaskResponse.VideoPlayTask) {
        // A success ends any failure run, so a later failure starts a new 30 second window.
        firstFailTimeMillis = 0
        taskResponses[coinTaskToken]?.videoPlayTask = newData
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task report success: ${JsonUtils.toJson(newData)}")
        playFinished = newData.finished
        this.reportKey = newData.reportKey ?: ""
        reportPeriodMs = newData.periodMs
        playProgress.value = Pair(newData.progress, newData.maxProgress)
        playCoins.value = Pair(newData.coins, newData.totalCoins)
        playState.value = PLAY_STATE_PLAYING
        collectProgress.value = Pair(0, reportPeriodMs)
    }

    private fun onPlayReportFailed(reportKey: String, throwable: Throwable) {
        if (throwable is ApiError) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task report reset")
            ErrorManager.handleError(throwable)
            pendingReportKeys.remove(reportKey)
            resetTaskState()
        } else {
            // The very first failure only records its time and retries. A failure arriving more
            // than 30 seconds after that time resets the task. For example, with the first failure
            // at t=0 and retries about every 3s, a failure at 33s resets it.
            if (System.currentTimeMillis() - firstFailTimeMillis > 30 * 1000 && firstFailTimeMillis != 0L) {
                Logger2.ImLogger.error("FeedGoldTaskManager", "play task report failed reset:$firstFailTimeMillis", throwable)
                ToastUtil.showToast("当前无网络 任务失败")
                pendingReportKeys.remove(reportKey)
                resetTaskState()
            } else {
                if (firstFailTimeMillis == 0L) {
                    firstFailTimeMillis = System.currentTimeMillis()
                }
                Logger2.ImLogger.error(
                    "FeedGoldTaskManager",
                    "play task report failed:$firstFailTimeMillis",
                    throwable
                )
                getMainHandler().postDelayed(
                    { retryPlayReport(reportKey) },
                    DateUtils.SECOND_IN_MILLIS * 3
                )
            }
        }
    }

    private fun retryPlayReport(reportKey: String) {
        // The key is removed so that reportPlayTask does not skip it. A retry is abandoned if a
        // reset or a newer reply has changed reportKey in the meantime.
        pendingReportKeys.remove(reportKey)
        if (reportKey != this.reportKey) {
            Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task retry stale")
            return
        }
        reportPlayTask(reportKey)
    }

    fun resetTaskState() {
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "task reset")
        playState.value = PLAY_STATE_IDLE
        interactState.value = PLAY_STATE_IDLE
        coinTaskToken = ""
        reportKey = ""
        interactReportKey = ""
        firstFailTimeMillis = 0L
        taskResponses.clear()
    }

    class PlayNextRunnable : Runnable {
        override fun run() {
            if (playFinished) {
                Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task next finish")
                playState.value = PLAY_STATE_IDLE
            } else {
                playState.value = PLAY_STATE_FETCHED
            }
        }
    }

    fun onPlayNext() {
        Logger2.ImLogger.LOG("FeedGoldTaskManager", "play task next")
        // Only acts after a successful play report. The state change is delayed by 2000 ms through
        // PlayNextRunnable.
        if (playState.value != PLAY_STATE_PLAYING) {
            return
        }
        getMainHandler().postDelayed(PlayNextRunnable(), 2000L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        resetTaskState()
    }

    fun getInteractCoins(): Int {
        // Returns the coins of the interaction task for the current token, or 0 when there is no
        // task or no interaction part.
        return taskResponses[coinTaskToken]?.videoInteractTask?.coins ?: 0
    }
}
