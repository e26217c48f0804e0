package app.drabefen.task

import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.BandSignInPageResponse
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTask
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.TaskGuideInfo

/**
 * 任务页 UI 状态：
 * - tasks：平铺后的任务列表
 * - signInPageData：签到页面数据
 * - guideInfo：签到引导信息
 */
data class DrabeFenTaskUiState(
    val tasks: List<DrabeFenTask>,
    val signInPageData: BandSignInPageResponse?,
    val guideInfo: TaskGuideInfo?
)
