/*
 * Runs a coin-reward task for the feed: it fetches a task per token, counts play progress toward a
 * period, reports play and interaction progress to the server, and publishes the results through
 * LiveData. startGoldTask caches the response and seeds the LiveData. accumulatePlayCoins fills
 * playCoinProgress and calls reportPlayTask once a period is full. A successful report sets
 * STATE_FINISHED, and nextPlayTask later moves the task to ACTIVE or IDLE. Interaction actions
 * pass through submitInteractAction into reportInteractTask. The object keeps all state in shared
 * fields, and LiveData.setValue must run on the main thread, so callers and callbacks stay there.
 */
package com.zalmevik.features.feed.main.feed.utils

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import logger.LogHolder
import logger.log
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.task.model.GoldTaskResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DebugConfig
import util.JsonParser
import app.network3.ErrorManager

object FeedGoldTaskManager {

    private const val TAG = "FeedGoldTaskManager"

    const val STATE_IDLE = 0
    const val STATE_ACTIVE = 1
    const val STATE_FINISHED = 2

    const val DEFAULT_TASK_CODE = "100"
    const val TASK_TYPE_1 = 1
    const val TASK_TYPE_2 = 2
    const val TASK_TYPE_3 = 3

    /**
     * The server's finished flag from the last successful play report, read by nextPlayTask after
     * its delay.
     */
    private var isPlayTaskFinished = false

    /**
     * Token of the running play task, sent with every report. An empty value means no task is
     * running, and submitInteractAction bails out on it.
     */
    private var coinTaskToken = ""

    /**
     * Target that playCoinProgress must reach before a report is sent. It starts at 60000 and is
     * replaced by the server's periodMs on fetch and on each report.
     */
    private var periodMs = 60 * 1000

    private var playReportKey = ""
    private var interactReportKey = ""

    /**
     * Throttles the debug logs in accumulatePlayCoins to at most one per second.
     */
    private var lastLogTime = 0L
    /**
     * Time of the first network failure in the current retry streak. Zero means no streak, and
     * both a successful report and resetState set it back to zero.
     */
    private var reportFailTime = 0L

    /**
     * Responses keyed by the token passed to startGoldTask. A present key blocks a refetch, and
     * only resetState clears the map.
     */
    private val taskResponses = hashMapOf<String, GoldTaskResponse>()
    /**
     * Running total per item, checked against the caller's limit. resetState leaves it untouched.
     */
    private val accumulatedPlayCoins = hashMapOf<String, Long>()
    /**
     * Report keys whose play report is in flight or waiting to retry. A key is removed only just
     * before its own retry.
     */
    private val pendingReportKeys = hashSetOf<String>()
    /**
     * Pairs of (progress, maxProgress), (coins, totalCoins) and (accumulated, periodMs)
     * respectively.
     */
    val playProgress = MutableLiveData<Pair<Int, Int>>()
    val playCoins = MutableLiveData<Pair<Int, Int>>()
    val playTaskState = MutableLiveData<Int>()
    val playCoinProgress = MutableLiveData<Pair<Int, Int>>()

    val interactTaskState = MutableLiveData<Int>()
    /**
     * Holds (taskType, progress, maxProgress). submitInteractAction compares the first element
     * with the incoming action type.
     */
    val interactTaskData = MutableLiveData<Triple<Int, Int, Int>>()

    /**
     * Looks up by coinTaskToken and returns 0 when there is no entry or no interaction task.
     */
    fun getInteractCoins(): Int {

        return taskResponses[coinTaskToken]?.videoInteractTask?.coins ?: 0
    }

    /**
     * The subscription starts on first access to the object, so onLogout only takes effect after
     * that.
     */
    init {
        EventBus.getDefault().register(this)
    }

    @SuppressLint("CheckResult")
    fun startGoldTask(token: String) {
        if (taskResponses.containsKey(token)) {
            LogHolder.log(TAG, "task exist")
            if (DebugConfig.isDebug()) {
                ToastUtil.showToast("已经获取过该任务")
            }
            return
        }
        FeedDataClient.rxService.ksEncourageStartup(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LogHolder.log(TAG, "fetch task")
                taskResponses[token] = response
                if (response.videoPlayTask != null && !response.videoPlayTask.finished) {
                    isPlayTaskFinished = false
                    coinTaskToken = response.videoPlayTask.coinTaskToken ?: ""
                    playReportKey = response.videoPlayTask.reportKey ?: ""
                    periodMs = response.videoPlayTask.periodMs
                    playProgress.value =
                        Pair(response.videoPlayTask.progress, response.videoPlayTask.maxProgress)
                    playCoins.value =
                        Pair(response.videoPlayTask.coins, response.videoPlayTask.totalCoins)
                    playTaskState.value = STATE_ACTIVE
                    playCoinProgress.value = Pair(0, periodMs)
                    // The interaction task becomes active only alongside an active play task, and
                    // only for types 1, 2 or 3.
                    if (response.videoInteractTask != null
                        && arrayOf(TASK_TYPE_1, TASK_TYPE_2, TASK_TYPE_3).contains(response.videoInteractTask.taskType)
                    ) {
                        interactTaskData.value = Triple(
                            response.videoInteractTask.taskType,
                            response.videoInteractTask.progress,
                            response.videoInteractTask.maxProgress
                        )
                        interactTaskState.value = STATE_ACTIVE
                    } else {
                        interactTaskState.value = STATE_IDLE
                    }
                } else {
                    resetState()
                }
            }, { e ->
                LogHolder.log(TAG, "fetch task failed")
                // On failure nothing is stored, so a later call with the same token can retry.
                ErrorManager.handleError(e)
            })
    }

    fun accumulatePlayCoins(itemId: String, coins: Long, limit: Long) {
        if (playTaskState.value == STATE_ACTIVE) {
            val total = (accumulatedPlayCoins[itemId] ?: 0L) + coins
            // Example: with limit 5000, a stored total of 4800 and coins of 300, the total becomes
            // 5100, which is over the limit, so the method returns without storing or counting.
            if (total > limit) {
                val now = System.currentTimeMillis()
                if (DebugConfig.isDebug() && now - lastLogTime > 1000L) {
                    lastLogTime = now
                    LogHolder.log(TAG, "play task has full")
                }
                return
            }
            accumulatedPlayCoins[itemId] = total
            // Progress is capped at periodMs. Example: at 59500 of 60000, adding 1000 gives 60000,
            // which is full and triggers the report.
            playCoinProgress.value = Pair(
                ((playCoinProgress.value?.first ?: 0) + coins.toInt()).coerceAtMost(periodMs),
                periodMs
            )
            // Progress stays full until a report succeeds, so later calls keep reaching this line.
            // pendingReportKeys drops the repeated keys.
            if ((playCoinProgress.value?.first ?: 0) >= periodMs) {
                LogHolder.log(TAG, "play task report")
                // 上报
                reportPlayTask(playReportKey)
            }

        } else {
            val now = System.currentTimeMillis()
            // 避免频繁打印 & 冗余操作
            if (DebugConfig.isDebug() && now - lastLogTime > 1000L) {
                lastLogTime = now
                LogHolder.log(TAG, "play task should not collect")
            }
        }
    }

    fun nextPlayTask() {
        LogHolder.log(TAG, "play task next")
        // Acts only after a successful report. After 2 s the state goes to IDLE if the server said
        // the task is done, or back to ACTIVE for the next period.
        if (playTaskState.value == STATE_FINISHED) {
            mainHandler().postDelayed(
                {
                    if (isPlayTaskFinished) {
                        LogHolder.log(TAG, "play task next finish")
                        playTaskState.value = STATE_IDLE
                    } else {
                        playTaskState.value = STATE_ACTIVE
                    }
                }
                , 2000L
            )
        }
    }

    fun submitInteractAction(taskType: Int, reportKey: String) {
        // 没启动，非法状态
        if (coinTaskToken.isEmpty()) {
            LogHolder.log(TAG, "action task report skip: $taskType")
            return
        }
        // 任务不匹配
        val currentType = interactTaskData.value?.first
        // Drops actions when no interaction data is present or the type differs from the current
        // task.
        if (currentType == null || taskType != currentType) {
            LogHolder.log(TAG, "action task mismatch: $taskType vs $currentType")
            return
        }
        // The key is stored so that retries from reportInteractTask resend the same key.
        interactReportKey = reportKey
        reportInteractTask()
    }

    @SuppressLint("CheckResult")
    fun reportInteractTask() {
        // A retry that fires after the state has left ACTIVE does nothing.
        if (interactTaskState.value == STATE_ACTIVE) {
            LogHolder.log(TAG, "action task report")
            FeedDataClient.rxService.reportVideoInteractTask(
                hashMapOf(
                    "coinTaskToken" to coinTaskToken,
                    "reportKey" to interactReportKey
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoInteractTask ->
                    // 成功
                    taskResponses[videoInteractTask.coinTaskToken]?.videoInteractTask =
                        videoInteractTask
                    LogHolder.log(TAG, "action task report success")
                    interactTaskData.value = Triple(
                        videoInteractTask.taskType,
                        videoInteractTask.progress,
                        videoInteractTask.maxProgress
                    )
                    interactTaskState.value =
                        if (videoInteractTask.finished) STATE_FINISHED else STATE_ACTIVE
                }, { e ->
                    // 非网络问题，忽略
                    if (e is ApiError) {
                        LogHolder.log(TAG, "action task report miss")
                        ErrorManager.handleError(e)
                    } else {
                        LogHolder.log(TAG, "action task report failed")
                        // 如果条件允许，上报
                        mainHandler().postDelayed({
                            reportInteractTask()
                        }, 3000L)
                    }
                })
        }
    }

    @SuppressLint("CheckResult")
    fun reportPlayTask(reportKey: String) {
        // Stops the same key from being reported twice while a request or retry is pending.
        if (pendingReportKeys.contains(reportKey)) {
            LogHolder.log(TAG, "play task report skip")
            return
        }
        pendingReportKeys.add(reportKey)
        // Captured so that the success handler updates the entry for the token in use when the
        // report was sent.
        val token = coinTaskToken
        FeedDataClient.rxService.reportVideoPlayTask(
            hashMapOf(
                "coinTaskToken" to token,
                "reportKey" to reportKey
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videoPlayTask ->
                reportFailTime = 0L
                // 成功
                taskResponses[token]?.videoPlayTask = videoPlayTask
                LogHolder.log(TAG, "play task report success: ${JsonParser.toJson(videoPlayTask)}")
                isPlayTaskFinished = videoPlayTask.finished
                playReportKey = videoPlayTask.reportKey ?: ""
                periodMs = videoPlayTask.periodMs
                playProgress.value = Pair(
                    videoPlayTask.progress,
                    videoPlayTask.maxProgress
                )
                playCoins.value = Pair(
                    videoPlayTask.coins,
                    videoPlayTask.totalCoins
                )
                // Marks this period as reported. nextPlayTask decides what follows, and the
                // counter restarts at 0 on the next line.
                playTaskState.value = STATE_FINISHED
                playCoinProgress.value = Pair(0, periodMs)

            }, { e ->
                // 非网络问题，忽略
                if (e is ApiError) {
                    LogHolder.log(TAG, "play task report reset")
                    ErrorManager.handleError(e)
                    // The key stays in pendingReportKeys, so a later report with the same key is
                    // skipped.
                    resetState()
                } else {
                    // Example: the first failure at t=0 records the time, and retries follow about
                    // every 3 s. The first failure after t=30s shows a toast and resets.
                    if (reportFailTime != 0L && System.currentTimeMillis() - reportFailTime > 30 * 1000) {
                        LogHolder.error(TAG, "play task report failed reset:" + reportFailTime, e)
                        ToastUtil.showToast("当前无网络 任务失败")
                        resetState()
                    } else {
                        if (reportFailTime == 0L) {
                            reportFailTime = System.currentTimeMillis()
                        }
                        LogHolder.error(TAG, "play task report failed:" + reportFailTime, e)
                        // 如果条件允许，上报
                        mainHandler().postDelayed({
                            // The key is removed first so the duplicate check lets this retry
                            // through.
                            pendingReportKeys.remove(reportKey)
                            reportPlayTask(reportKey)
                        }, 3000L)
                    }
                }
            })
    }

    /**
     * Clears task identity, keys, failure time, cached responses and both states. The progress
     * LiveData, accumulatedPlayCoins, pendingReportKeys, periodMs and isPlayTaskFinished keep
     * their values.
     */
    fun resetState() {
        LogHolder.log(TAG, "task reset")
        playTaskState.value = STATE_IDLE
        interactTaskState.value = STATE_IDLE
        coinTaskToken = ""
        playReportKey = ""
        interactReportKey = ""
        reportFailTime = 0L
        taskResponses.clear()
    }

    /**
     * Delivered on the main thread, which resetState needs because it sets LiveData values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        resetState()
    }
}
