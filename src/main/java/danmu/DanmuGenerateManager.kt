/*
 * Runs one server-side danmu generation job at a time by submitting it, polling for its result,
 * and moving a local time-based progress bar on a toast the caller supplies. startGenerate sets
 * the generating flag, starts the progress runnable and submits the job; the submit callback
 * stores generationId and the poll interval, then schedulePoll keeps posting pollRunnable, and
 * handleStatus dispatches each result. Every Rx result and Handler callback runs on the main
 * thread, where the singleton's shared fields are read and written. Success, failure, server
 * cancel and user cancel each end in reset, which clears the fields and removes both runnables. A
 * cancel that arrives before generationId exists only sets cancelled, and the submit callback then
 * sends the server cancel.
 */
package danmu

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.analytics.KanasReporter
import app.logging2.Logger2
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.data.DanmuGenerateDataClient
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.DanmuSubmitResponse
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.FeedbackReason
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.DanmuGeneratingToast
import danmu2.DanmuCancelRequest
import danmu2.DanmuEntryInfoRequest
import danmu2.DanmuEntryInfoResponse
import danmu2.DanmuResultResponse
import danmu2.DanmuSubmitRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 弹幕生成任务管理器（单例）。
 *
 * 职责：
 * - 持有当前正在生成中的弹幕任务状态（generationId），保证同一时刻只有一个任务；
 * - 对外暴露 [startGenerate]/[cancelGenerate] 等动作接口；
 * - 在内部驱动轮询与进度刷新，驱动 [DanmuGeneratingToast] 展示/更新/隐藏。
 */
object DanmuGenerateManager {

    private const val TAG = "DanmuGenerateManager"
    /**
     * Fallback poll interval, used when the server's checkIntervalMs is zero or negative and
     * restored by reset.
     */
    private const val DEFAULT_POLL_DELAY_MS = 2000L
    /**
     * The progress bar is recomputed at this fixed tick, independent of the poll interval.
     */
    private const val PROGRESS_DELAY_MS = 500L
    /**
     * The same message is shown for submit errors, poll network errors and status -1.
     */
    private const val failText = "加载失败"

    /** 当前是否正在生成中。任一时刻只允许一个任务。 */
    private var generating = false

    /** 当前任务是否已被 cancel。用户点取消时置为 true；若此时尚未拿到 generationId，则在 submit 成功回调中自动发送 cancel。 */
    private var cancelled = false

    /** 当前任务的 generationId，submit 成功前为 null。 */
    private var generationId: String? = null

    /** submit 返回的反馈原因列表。 */
    var feedbackList: List<FeedbackReason> = emptyList()
        /**
         * The list is written only by the submit success callback, and reset leaves it unchanged,
         * so it keeps the last submit's reasons.
         */
        private set

    /**
     * This is the interval used by schedulePoll; it comes from the submit response, for example
     * checkIntervalMs 3000 gives 3000 and 0 gives 2000.
     */
    private var pollIntervalMs: Long = DEFAULT_POLL_DELAY_MS

    /** 任务开始时间戳（SystemClock.elapsedRealtime），用于进度条计算。 */
    private var startTimeMs: Long = 0L

    /** 当前进度条时长（毫秒）。 */
    private var durationMs: Long = 0L

    /** 主线程 Handler，用于轮询/进度刷新回调。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 持有 Toast 的弱引用，避免页面销毁后内存泄漏。 */
    private var toastRef: WeakReference<DanmuGeneratingToast>? = null

    /**
     * Every request subscription is added here, and none of them is ever removed from this
     * container.
     */
    private val disposables = CompositeDisposable()

    /** 获取弹幕生成入口信息，结果通过 [onResult] 回调，失败时回调 null。 */
    fun requestEntryInfo(
        sourceItemId: String,
        danmuId: String,
        scene: Int? = null,
        onResult: (DanmuEntryInfoResponse?) -> Unit,
    ) {
        // scene is passed through as given and may be null.
        val request = DanmuEntryInfoRequest(sourceItemId, danmuId, scene)

        // The entry-info request is independent of the generating state: it neither reads nor
        // changes any job field.
        val disposable = DanmuGenerateDataClient.service.entryInfo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { info ->
                    Logger2.ImLogger.verboseWithThrowable(TAG, "entryInfo success buttonStatus=${info.buttonStatus}")
                    onResult(info)
                },
                { e ->
                    Logger2.ImLogger.error(TAG, "entryInfo error: ${e.message}")
                    // Network and server errors both reach the caller as null, so the caller
                    // cannot tell them apart.
                    onResult(null)
                }
            )
        disposables.add(disposable)
    }

    /**
     * 开始一次新的弹幕生成任务。
     *
     * 若当前已在生成中，关闭传入的 Toast 并忽略本次调用，避免重复触发。
     *
     * @param sourceItemId 所属短视频 ID。
     * @param danmuId 当前点击的弹幕 ID。
     * @param toast 由调用方提供的 [DanmuGeneratingToast]。
     * @param estimatedDuration 进度条预计时长（毫秒）。
     */
    fun startGenerate(
        sourceItemId: String,
        danmuId: String,
        toast: DanmuGeneratingToast,
        estimatedDuration: Long,
    ) {
        // The guard relies on generating alone, which stays true from here until reset, including
        // during a cancel that is still waiting for generationId.
        if (generating) {
            Logger2.ImLogger.warn(TAG, "already generating, ignore startGenerate")
            // The rejected toast is closed at once because it is never stored and no later
            // callback would update it.
            toast.dismiss()
            return
        }

        // Only a weak reference is kept, so every later toast access must handle null.
        toastRef = WeakReference(toast)
        generating = true
        // A cancelled flag left over from an earlier job is cleared so it cannot cancel this one.
        cancelled = false

        // The progress bar starts before the network call, so it advances even while submit is
        // still pending.
        startProgress(estimatedDuration)

        // A fresh random id is sent with each submit.
        val clientRequestId = UUID.randomUUID().toString()
        Logger2.ImLogger.verboseWithThrowable(
            TAG, "submit sourceItemId=$sourceItemId danmuId=$danmuId clientRequestId=$clientRequestId"
        )

        val request = DanmuSubmitRequest(sourceItemId, danmuId, clientRequestId)

        val disposable = DanmuGenerateDataClient.service.submit(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    generationId = response.generationId
                    // A null reason list from the server becomes an empty list.
                    feedbackList = response.feedbackReasons ?: emptyList()
                    // checkIntervalMs<=0 时用默认值
                    pollIntervalMs = if (response.checkIntervalMs > 0) {
                        response.checkIntervalMs
                    } else {
                        DEFAULT_POLL_DELAY_MS
                    }
                    Logger2.ImLogger.verboseWithThrowable(
                        TAG, "submit success generationId=${response.generationId} feedbackCount=${feedbackList.size}"
                    )
                    // 提交成功时用户已点了取消：拿到 generationId 后立即 cancel
                    if (cancelled) {
                        Logger2.ImLogger.verboseWithThrowable(
                            TAG, "submit success after local cancel, send cancel generationId=${response.generationId}"
                        )
                        // The server cancel uses the id from the response because generationId was
                        // never exposed to a poll before this point.
                        requestCancel(response.generationId)
                        // reset clears generating, so a new startGenerate is accepted after this
                        // point.
                        reset()
                        return@subscribe
                    }
                    // Polling begins only after a successful submit, one interval later, not
                    // immediately.
                    schedulePoll()
                },
                { e ->
                    Logger2.ImLogger.error(TAG, "submit error: ${e.message}")
                    // The user already dismissed the toast in cancelGenerate, so only the state is
                    // cleared here.
                    if (cancelled) {
                        // 本地 cancel 后提交接口失败，无需展示失败 Toast
                        reset()
                    } else {
                        showFailure(failText)
                    }
                }
            )
        disposables.add(disposable)
    }

    /** 启动本地进度条：以 SystemClock 计时，主线程每 500ms 刷新一次。 */
    private fun startProgress(duration: Long) {
        // Clamping to at least 1 avoids division by zero in updateProgress; with duration 0, the
        // first tick at about 500 ms computes 50000 and clamps to 100.
        durationMs = duration.coerceAtLeast(1L)
        startTimeMs = SystemClock.elapsedRealtime()
        toast?.setProgress(0)
        // Removing the runnable first keeps a single progress chain alive.
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.postDelayed(progressRunnable, PROGRESS_DELAY_MS)
    }

    /** 进度刷新 Runnable：计算当前进度并更新 Toast，未满 100% 则继续排期 500ms 后再跑。 */
    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Progress is elapsed time divided by the estimate, not real server progress.
     */
    private fun updateProgress() {
        // This stops a callback still queued from a finished job.
        if (!generating) return
        val elapsed = SystemClock.elapsedRealtime() - startTimeMs
        // For example, with a 10000 ms duration and 2500 ms elapsed, 2500*100/10000 gives 25; the
        // value clamps to 100 once time passes the estimate.
        val progress = (elapsed * 100L / durationMs).coerceIn(0L, 100L).toInt()
        toast?.setProgress(progress)
        // 进度未满：继续排期下一次 500ms 刷新；满了本地停住，等服务端回包
        if (progress < 100) {
            // At 100 the chain stops, and the bar waits there until a poll result or cancel ends
            // the job.
            mainHandler.postDelayed(progressRunnable, PROGRESS_DELAY_MS)
        }
    }

    /** 取消当前生成：同时取消轮询与进度动画，隐藏 Toast，调 cancel 接口通知服务端。 */
    fun cancelGenerate() {
        // The id is read before any state changes because reset below would null it.
        val currentGenerationId = generationId
        // generationId is non-null only while generating, because reset clears both fields
        // together, so in practice this tests generating.
        if (!generating && currentGenerationId == null) {
            Logger2.ImLogger.verboseWithThrowable(TAG, "cancelGenerate: not generating, skip")
            return
        }

        // 先 snapshot 再清状态，必须先同步拷贝到局部变量再动 ref
        val toastToHide = toast
        // generating stays true in this branch; the flag is what tells the submit callbacks to
        // send the cancel and reset.
        cancelled = true
        // 提前置 null，后续回调不再操作该 Toast
        toastRef = null
        // Both runnables are removed so no further poll or progress tick reaches the dismissed
        // toast.
        mainHandler.removeCallbacks(pollRunnable)
        mainHandler.removeCallbacks(progressRunnable)
        toastToHide?.dismiss()

        // When the id is still null, the submit callback finishes the cancel.
        if (currentGenerationId == null) {
            // 提交接口已调用但还没拿到 generationId：等 success 回调里发送 cancel
            Logger2.ImLogger.verboseWithThrowable(
                TAG, "cancelGenerate before generationId returned"
            )
            return
        }

        Logger2.ImLogger.verboseWithThrowable(TAG, "cancelGenerate generationId=$currentGenerationId")
        reset()
        // Failure of the server cancel is only logged; local state was already reset.
        requestCancel(currentGenerationId)
    }

    /**
     * 上报兔巴巴弹幕结果状态（成功/失败二选一）。
     *
     * 触发时机：
     * - `DANMU_GENERATED_VIDEO_STATUS` + status=0：拉取后端状态异常（failed / 网络异常）；
     * - `DANMU_GENERATED_VIDEO_STATUS` + status=1：拉取后端状态成功（success，拿到 videoUrl）。
     *
     * 上报走 [KanasReporter.reportCustomStatWithMap]。
     */
    private fun reportGeneratedVideoStatus(
        generationId: String,
        status: Int,
        reason: String,
    ) {
        // Every status value is reported as a string, and the boolean argument is passed as false.
        KanasReporter.reportCustomStatWithMap(
            "DANMU_GENERATED_VIDEO_STATUS",
            mapOf(
                "generationId" to generationId,
                "status" to status.toString(),
                "reason" to reason
            ),
            false,
        )
    }

    /** 调用 cancel 接口通知服务端取消任务，失败只记日志，不影响 UI。 */
    private fun requestCancel(id: String) {
        val disposable = DanmuGenerateDataClient.service.cancel(DanmuCancelRequest(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Logger2.ImLogger.verboseWithThrowable(TAG, "cancel success generationId=$id") },
                { Logger2.ImLogger.error(TAG, "cancel error: ${it.message}") }
            )
        disposables.add(disposable)
    }

    /** 轮询 Runnable：调用一次 [pollResult] 拉取当前任务最新状态。 */
    private val pollRunnable = Runnable { pollResult() }

    /** 主动拉取一次 result，按 status 分发后续动作。 */
    private fun pollResult() {
        // When no id exists yet, or after reset, the poll is skipped and nothing reschedules it.
        val id = generationId ?: return
        Logger2.ImLogger.verboseWithThrowable(TAG, "pollResult generationId=$id")

        val disposable = DanmuGenerateDataClient.service.result(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onPollResult(response) },
                { e -> onPollError(id, e) }
            )
        disposables.add(disposable)
    }

    /** 轮询接口成功回调：已不在生成中则忽略；否则交给 [handleStatus] 分发。 */
    private fun onPollResult(response: DanmuResultResponse) {
        // The generating check drops results that arrive after a cancel or reset.
        if (!generating) return
        handleStatus(response)
    }

    /** 轮询接口网络失败回调：上报失败埋点并展示失败 Toast。 */
    private fun onPollError(generationId: String, e: Throwable) {
        Logger2.ImLogger.error(TAG, "result error: ${e.message}")
        // An error for a task that was cancelled, reset or replaced must not touch the current task.
        if (!generating || generationId != this.generationId) return
        // Status 0 here marks a failure, the same code used for status -1 results.
        reportGeneratedVideoStatus(
            generationId = generationId,
            status = 0,
            reason = e.message ?: "network_error"
        )
        showFailure(failText)
    }

    /**
     * 根据后端返回的 status 分发后续动作。
     *
     * -1 失败 → 上报失败埋点、reset、Toast 展示失败
     * 0/1 生成中 → 本地进度条继续跑、排期下一轮轮询
     * 2 成功 → 提取预览 URL、上报成功埋点 → toast success；预览缺失则继续轮询
     * 3 服务端取消 → reset、隐藏 Toast
     * 未知 → 视为生成中，继续轮询
     */
    private fun handleStatus(response: DanmuResultResponse) {
        // Only the 0, 1, unknown and preview-missing branches keep polling; the other branches end
        // the job.
        when (response.status) {
            // 接口失败：展示失败 Toast，并上报失败埋点。
            -1 -> {
                Logger2.ImLogger.warn(
                    TAG,
                    "generate failed failReasonCode=${response.failReasonCode} msg=${response.failReasonText}"
                )
                // An empty or null server reason is reported as status_failed.
                val failReason = response.failReasonText.takeIf { !it.isNullOrEmpty() } ?: "status_failed"
                reportGeneratedVideoStatus(
                    generationId = generationId.orEmpty(),
                    status = 0,
                    reason = failReason
                )
                showFailure(failText)
            }

            // 任务中：接口状态正常，排期下一轮轮询。
            0, 1 -> {
                // stage is added to the log only when present.
                val stageInfo = if (response.stage != null) " stage=${response.stage}" else ""
                Logger2.ImLogger.verboseWithThrowable(
                    TAG, "generating status=${response.status}$stageInfo"
                )
                schedulePoll()
            }

            // 接口成功：提取预览并上报成功埋点；预览缺失时继续轮询。
            2 -> {
                val preview = response.preview
                // A success without a usable videoUrl is treated as still in progress rather than
                // finished.
                if (preview != null && preview.videoUrl.isNotEmpty()) {
                    Logger2.ImLogger.verboseWithThrowable(
                        TAG, "generate success videoUrl=${preview.videoUrl}"
                    )
                    // The toast and id are read before reset clears toastRef and generationId.
                    val toastToNotify = toast
                    val id = generationId.orEmpty()
                    reportGeneratedVideoStatus(id, 1, "")
                    reset()
                    // The toast is notified after reset, so a new job can already start while the
                    // toast shows the result.
                    toastToNotify?.onLoadSuccess(
                        preview.videoUrl,
                        preview.coverUrl,
                        response
                    )
                } else {
                    // When the preview never arrives, polling continues without limit.
                    Logger2.ImLogger.warn(TAG, "generate success but preview null, continue polling")
                    schedulePoll()
                }
            }

            // 服务端取消：隐藏 Toast。
            3 -> {
                Logger2.ImLogger.verboseWithThrowable(TAG, "generate cancelled by server")
                // 先取出 Toast 再清状态
                val toastToHide = toast
                reset()
                // The server cancel calls hide, whereas the user cancel calls dismiss.
                toastToHide?.hide()
            }

            // 未知状态，继续轮询。
            else -> {
                Logger2.ImLogger.warn(
                    TAG, "unknown status=${response.status}, continue polling"
                )
                schedulePoll()
            }
        }
    }

    /** 展示失败文案。 */
    private fun showFailure(message: String) {
        val toastToNotify = toast
        // reset runs first so the job is no longer generating when the toast is told to close.
        reset()
        toastToNotify?.dismissWithMessage(message)
    }

    /** Toast 已被回收或引用已清空时返回 null，调用方需判空。 */
    private val toast: DanmuGeneratingToast?
        get() = toastRef?.get()

    /** 调度下一次轮询：仅在仍然「生成中」时才继续排期，防止任务已结束后还在后台拉接口。 */
    private fun schedulePoll() {
        // Any pending poll is removed first, so at most one poll is ever queued.
        mainHandler.removeCallbacks(pollRunnable)
        // A job that ended while a request was in flight is not polled again.
        if (generating) {
            mainHandler.postDelayed(pollRunnable, pollIntervalMs)
        }
    }

    /** 重置生成态字段，并移除轮询与进度回调。 */
    private fun reset() {
        // Clearing generating also makes later updateProgress, onPollResult and onPollError calls
        // return early.
        generating = false
        cancelled = false
        generationId = null
        pollIntervalMs = DEFAULT_POLL_DELAY_MS
        startTimeMs = 0L
        durationMs = 0L
        // After this the toast getter returns null, so callers must read the toast before calling
        // reset.
        toastRef = null
        mainHandler.removeCallbacks(pollRunnable)
        mainHandler.removeCallbacks(progressRunnable)
    }
}
