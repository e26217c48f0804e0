/*
 * Loads a band's level tasks and publishes them through LiveData on the main thread. loadTasks is
 * the entry point: it raises the loading flag, then a feature flag picks one of two paths. The
 * plain path only flattens the task groups. The sign-in path requests tasks and the sign-in page
 * in parallel and zips them. It then builds a fuller state with cleaned summaries, gray tasks
 * moved last and guide info. On success both paths clear loading and set the LiveData, and on
 * error they clear loading and null it; each subscription is added to the inherited disposables.
 */
package app.drabefen.task

import androidx.lifecycle.MutableLiveData
import app.network3.ErrorManager
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.BandSignInPageResponse
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTask
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTaskInfo
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.TaskGuideInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sellaria.FeatureFlags
import viewmodel.DisposableViewModel

/**
 * 任务 ViewModel
 * - taskInfoLiveData：接口返回的任务原始数据
 * - uiStateLiveData：平铺后的任务 + 签到页数据 + 引导信息
 */
class DrabeFenTaskViewModel : DisposableViewModel() {
    // 任务原始数据
    val taskInfoLiveData = MutableLiveData<DrabeFenTaskInfo>()
    // 签到页数据
    val signInPageLiveData = MutableLiveData<BandSignInPageResponse?>()
    /**
     * Its shape depends on the path: the plain path leaves signInPageData and guideInfo null, so
     * observers must handle both.
     */
    val uiStateLiveData = MutableLiveData<DrabeFenTaskUiState>()
    // 加载状态
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Loading is set before any request starts. The flag is read on every call, so a change
     * between calls switches paths. Earlier subscriptions are not cancelled, so with overlapping
     * calls the last one to finish sets the state.
     */
    fun loadTasks(bandId: String) {
        loadingLiveData.value = true
        // 根据开关决定是否同时加载签到数据
        val signInEnabled = FeatureFlags.config.isSignInEnabled()
        if (!signInEnabled) {
            loadLevelTasks(bandId)
        } else {
            loadLevelTasksWithSignIn(bandId)
        }
    }

    /**
     * Results are observed on the main thread because the LiveData value setter must be called
     * there.
     */
    private fun loadLevelTasks(bandId: String) {
        disposables.add(
            DrabeFenDataService.apiService.getLevelTasks(bandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { info ->
                        // 更新原始数据
                        taskInfoLiveData.value = info
                        // 仅构建“平铺任务列表”，不在 UI 状态中包含签到数据
                        val flattened = flattenTasks(info)
                        uiStateLiveData.value = DrabeFenTaskUiState(
                            tasks = flattened,
                            signInPageData = null,
                            guideInfo = null
                        )
                        loadingLiveData.value = false
                    },
                    { error ->
                        loadingLiveData.value = false
                        // Loading is cleared before the error is reported, and only then is stale
                        // data cleared.
                        ErrorManager.handleError(error)
                        taskInfoLiveData.value = null
                        uiStateLiveData.value = null
                    }
                )
        )
    }

    /**
     * Both requests are subscribed on the io scheduler, so they run at the same time rather than
     * one after another.
     */
    private fun loadLevelTasksWithSignIn(bandId: String) {
        // 任务信息与签到页面并行请求，两者都返回后合并
        val tasksSingle = DrabeFenDataService.apiService.getLevelTasks(bandId)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // 任务数据失败时返回 null
                null
            }

        val signInSingle = DrabeFenDataService.apiService.getBandSignInPage()
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // 签到数据失败时返回 null
                null
            }

        // The zip emits only once both sources have emitted, pairing the first item of each.
        disposables.add(
            Observable.zip(tasksSingle, signInSingle,
                { taskInfo: DrabeFenTaskInfo, signInData: BandSignInPageResponse -> Pair(taskInfo, signInData) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        val taskInfo = pair.component1()
                        // The pair holds the task info first and the sign-in page second, matching
                        // the argument order of the zip.
                        val signInPage = pair.component2()
                        // 输出原始数据
                        taskInfoLiveData.value = taskInfo
                        // 签到数据单独输出
                        signInPageLiveData.value = signInPage
                        // 聚合 UI 状态（含签到）
                        uiStateLiveData.value = buildUiState(taskInfo, signInPage)
                        loadingLiveData.value = false
                    },
                    { error ->
                        // 任一请求失败（包括 onErrorReturn 返回 null）都会进入这里
                        loadingLiveData.value = false
                        ErrorManager.handleError(error)
                        taskInfoLiveData.value = null
                        signInPageLiveData.value = null
                        uiStateLiveData.value = null
                    }
                )
        )
    }

    /**
     * Cleaning runs before reordering, but the two steps are independent. Guide info is always
     * non-null here, and showGuideTag is false whenever signInPage is null.
     */
    private fun buildUiState(tier: DrabeFenTaskInfo?, signInPage: BandSignInPageResponse?): DrabeFenTaskUiState {
        // 1. 平铺任务
        val flattened = flattenTasks(tier)
        // 2. 统一清理摘要
        val cleaned = flattened.map { copyWithCleanSummary(it) }
        // 3. 灰色任务移动到列表底部
        val ordered = moveGrayTasksLast(cleaned)

        // 4. 构建签到引导信息
        val guide = TaskGuideInfo(
            showGuideTag = (signInPage != null) && !signInPage.todaySigned, // 今日未签到时显示引导入口
            guideText = "连续签到领限定金币礼物！",
            guideBizKey = "sign_guide_v1"
        )

        return DrabeFenTaskUiState(
            tasks = ordered,
            signInPageData = signInPage,
            guideInfo = guide
        )
    }

    /**
     * A null info, null taskGroups or a group with null tasks is skipped, so the worst case is an
     * empty list. Group order is kept: groups [A,B], [null], [C] give [A,B,C].
     */
    private fun flattenTasks(data: DrabeFenTaskInfo?): List<DrabeFenTask> {
        // 平铺任务列表：将所有 taskGroups 中的任务依次铺平
        val list: MutableList<DrabeFenTask> = ArrayList()
        data?.taskGroups?.forEach { group ->
            group.tasks?.let { list.addAll(it) }
        }
        return list
    }

    /**
     * This is a stable partition that keeps the relative order inside each half: [g1,n1,g2,n2]
     * becomes [n1,n2,g1,g2]. It reads the list twice.
     */
    private fun moveGrayTasksLast(tasks: List<DrabeFenTask>): List<DrabeFenTask> {
        val nonGray = tasks.filter { !it.buttonGray }
        val grays = tasks.filter { it.buttonGray }
        return nonGray + grays
    }

    /**
     * A null summary becomes an empty string, but a null splitSummary stays null. Each element of
     * splitSummary is cleaned on its own, and copy returns a new task, leaving the input
     * unchanged.
     */
    private fun copyWithCleanSummary(task: DrabeFenTask): DrabeFenTask {
        val cleanSummary = cleanSummary(task.summary)
        val cleanSplit =
            task.splitSummary?.map { original -> cleanSummary(original) }
        return task.copy(summary = cleanSummary, splitSummary = cleanSplit)
    }

    /**
     * Four fixed phrases are shortened in sequence, and each replace changes every occurrence.
     * Text containing none of them comes back unchanged.
     */
    private fun cleanSummary(raw: String?): String {
        if (raw == null) return ""
        val s1 = raw.replace("给作品助力区的20个森友作品点赞", "给助力区20个作品点赞")
        val s2 = s1.replace("给作品助力区的20个森友作品评论", "给助力区20个作品评论")
        val s3 = s2.replace("给作品助力区的20个森友作品送礼", "给助力区20个作品送礼")
        val s4 = s3.replace("给作品助力区的3个森友唱弹幕被上屏", "给助力区3个作品唱弹幕被上屏")
        return s4
    }
}
