/*
 * Tracks a capped sticker guide. The guide count and guide state live in StickerNetConfig. This
 * singleton keeps an in-memory list of sticker IDs that have already been counted, so one sticker
 * is never counted twice. recordShownSticker raises the count, and isGuideLimitReached compares it
 * with MAX_GUIDE_COUNT. showGuideForFragment does nothing once StickerNetConfig reports the guide
 * as shown. updateRedSpotEntities gives the "my" category items fresh red-spot entities.
 */
package app.sticker.guide

import androidx.fragment.app.Fragment
import com.caltetix.android.sticker.StickerFragment
import com.caltetix.android.sticker.model.RedSpotEntity
import com.caltetix.android.sticker.model.StickerResEntity
import com.kwai.logger.KwaiLog
import config.StickerNetConfig
import com.kwai.sun.hisense.util.util.ListUtils

/**
 * 贴纸引导帮助类
 *
 * 功能描述:
 * - 提供「我的」贴纸引导的数据与状态处理
 *
 * 核心方法:
 * - updateRedSpotEntities(dataList: List<StickerResEntity>)：
 *   更新贴纸资源列表中「我的」分类的小红点实体
 * - recordShownSticker(stickerId: String)：
 *   记录已展示的贴纸 ID（去重）并累计引导次数，达到上限后清空记录
 * - showGuideForFragment(fragment: Fragment)：
 *   依次执行贴纸列表上报、Tab 红点更新，并更新引导状态
 *
 * 辅助工具方法:
 * - isGuideLimitReached(): 判断引导次数是否已达上限
 * - getShownCount(): 获取已展示的引导次数
 *
 * 依赖说明:
 * - [StickerNetConfig]：提供贴纸引导次数与引导状态
 */
object StickerGuideHelper {

    const val TAG = "MyStickerGuideHelper"


    /** 最大展示引导次数限制 */
    const val MAX_GUIDE_COUNT = 10

    /** 记录已展示的贴纸 ID（去重） */
    @JvmField
    val shownStickerIds: MutableList<String> = arrayListOf()

    /**
     * 更新资源数据列表中"我的"分类的小红点实体
     */
    fun updateRedSpotEntities(
        dataList: List<StickerResEntity>
    ) {
        if (ListUtils.isEmpty(dataList)) {
            return
        }
        try {
            // Any exception stops the loop and is only logged. Items before the failing one keep
            // their new RedSpotEntity, and later items are left unchanged.
            dataList.forEach { item ->
                if (item.isMyCateId()) {
                    item.redSpotEntity = RedSpotEntity.create()
                }
            }
        } catch (e: Exception) {
            KwaiLog.f(TAG, "updateMyRedSpotEntity err=${e.message}")
        }
    }

    /**
     * 记录已展示的贴纸 ID
     *
     * @param stickerId 贴纸 ID
     */
    fun recordShownSticker(stickerId: String) {
        // After the limit is reached every call returns here, so the ID list stays empty after the
        // clear below.
        if (isGuideLimitReached()) return

        if (!shownStickerIds.contains(stickerId)) {
            shownStickerIds.add(stickerId)

            // The count rises only for IDs not already in the list; recording "a" twice raises it
            // once.
            StickerNetConfig.incrementGuideCount()

            // 达到引导次数上限后，清空已展示记录
            if (isGuideLimitReached()) {
                shownStickerIds.clear()
            }
        }
    }

    /**
     * 检查引导次数是否已达上限
     *
     * @return true 表示引导次数已达上限，不再触发引导
     */
    fun isGuideLimitReached(): Boolean {
        return getShownCount() >= MAX_GUIDE_COUNT
    }

    /**
     * 获取已展示的引导次数
     *
     * @return 已展示的引导次数
     */
    fun getShownCount(): Int = StickerNetConfig.getGuideCount()

    fun resetShownCount() {
        StickerNetConfig.setGuideState(2)
    }

    /**
     * 为 StickerFragment 触发贴纸引导
     *
     * - 引导已展示过时直接返回
     * - 执行贴纸列表上报
     * - 执行贴纸列表 Tab 红点更新
     */
    fun showGuideForFragment(
        fragment: Fragment
    ) {
        if (StickerNetConfig.hasShownGuide()) {
            return
        }

        // Fragments of any other type are ignored, and the guide state stays as it was.
        when (fragment) {
            is StickerFragment -> {
                fragment.reportStickerResList()
                fragment.updateTabRedDots()
                StickerNetConfig.setGuideState(3)
            }
        }
    }
}
