/*
 * Turns a user's ranking-board entries into badge icons on two optional ImageViews, one for board
 * type 1 (contribute) and one for board type 2 (charm). The two drawable lists are indexed by rank
 * minus one, so only ranks 1 to 20 have a badge. hasBoardInfoChanged compares a held list with a
 * ProtoBriefUser's entries. updateRankingListTag first hides both views, then shows, fills and
 * wires each view that has a matching entry.
 */
package com.kwai.hisense.live.component.util

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zalmevik.framework.common.model.ktv.UserBoardInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.sun.hisense.R
import com.zalmevik.base.tracker.page.Analytics
import ul.ViewClickUtils

object UserRankingListHelper {
    /**
     * Twenty contribute badges in rank order, so index 0 is rank 1.
     */
    @JvmField
    val arrayContributeListSource = arrayListOf(
        R.drawable.ktv_top_contribute_1,
        R.drawable.ktv_top_contribute_2,
        R.drawable.ktv_top_contribute_3,
        R.drawable.ktv_top_contribute_4,
        R.drawable.ktv_top_contribute_5,
        R.drawable.ktv_top_contribute_6,
        R.drawable.ktv_top_contribute_7,
        R.drawable.ktv_top_contribute_8,
        R.drawable.ktv_top_contribute_9,
        R.drawable.ktv_top_contribute_10,
        R.drawable.ktv_top_contribute_11,
        R.drawable.ktv_top_contribute_12,
        R.drawable.ktv_top_contribute_13,
        R.drawable.ktv_top_contribute_14,
        R.drawable.ktv_top_contribute_15,
        R.drawable.ktv_top_contribute_16,
        R.drawable.ktv_top_contribute_17,
        R.drawable.ktv_top_contribute_18,
        R.drawable.ktv_top_contribute_19,
        R.drawable.ktv_top_contribute_20)

    /**
     * Twenty charm badges in rank order, so index 0 is rank 1.
     */
    @JvmField
    val arrayCharmListSource = arrayListOf(
        R.drawable.ktv_top_charm_1,
        R.drawable.ktv_top_charm_2,
        R.drawable.ktv_top_charm_3,
        R.drawable.ktv_top_charm_4,
        R.drawable.ktv_top_charm_5,
        R.drawable.ktv_top_charm_6,
        R.drawable.ktv_top_charm_7,
        R.drawable.ktv_top_charm_8,
        R.drawable.ktv_top_charm_9,
        R.drawable.ktv_top_charm_10,
        R.drawable.ktv_top_charm_11,
        R.drawable.ktv_top_charm_12,
        R.drawable.ktv_top_charm_13,
        R.drawable.ktv_top_charm_14,
        R.drawable.ktv_top_charm_15,
        R.drawable.ktv_top_charm_16,
        R.drawable.ktv_top_charm_17,
        R.drawable.ktv_top_charm_18,
        R.drawable.ktv_top_charm_19,
        R.drawable.ktv_top_charm_20)

    /**
     * Rank 1 reads index 0 and rank 20 reads index 19; rank 0 or anything above 20 throws
     * IndexOutOfBoundsException.
     */
    @DrawableRes
    fun getContributeRankDrawable(rank: Int): Int =
        arrayContributeListSource[rank - 1]

    /**
     * Same rank-to-index rule as the contribute lookup, over the charm list.
     */
    @DrawableRes
    fun getCharmRankDrawable(rank: Int): Int =
        arrayCharmListSource[rank - 1]

    /**
     * 判断榜单信息是否发生变化
     */
    fun hasBoardInfoChanged(
        list: List<UserBoardInfo>?,
        newUser: ProtoBriefUser
    ): Boolean {
        // A null list counts as empty, so it is a change only when the new user has at least one
        // entry.
        if (list == null) {
            return newUser.boardInfoCount != 0
        }

        // A size mismatch is a change, and it also keeps getBoardInfo(index) below within bounds.
        if (list.size != newUser.boardInfoCount) {
            return true
        }

        // Entries are compared pair by pair at the same index, so the same entries in another
        // order count as a change; only boardType and rank are checked.
        list.forEachIndexed { index, userBoardInfo ->
            val newBoardInfo = newUser.getBoardInfo(index)
            if (userBoardInfo.boardType != newBoardInfo.boardType) {
                return true
            }
            if (userBoardInfo.rank != newBoardInfo.rank) {
                return true
            }
        }

        // Same size, and every position has the same type and rank.
        return false
    }

    /**
     * 根据用户的榜单 Tag 展示信息
     */
    fun updateRankingListTag(
        list: List<UserBoardInfo>?,
        contributeRankView: ImageView?,
        charmRankView: ImageView?,
        from: String
    ): Boolean {
        // Becomes true once any entry of type 1 or 2 is shown.
        var needTag = false
        // Both views are hidden first so a badge left from an earlier call does not stay visible
        // when the new list lacks that type.
        charmRankView?.visibility = View.GONE
        contributeRankView?.visibility = View.GONE
        // A null or empty list leaves both views hidden and returns false.
        list?.forEach { boardInfo ->

            val isContributeBoard = boardInfo.boardType == 1

            if (isContributeBoard) {
                contributeRankView?.visibility = View.VISIBLE
                // A null rank throws here, and a rank outside 1 to 20 throws in the lookup.
                contributeRankView?.setImageResource(getContributeRankDrawable(boardInfo.rank!!))
                if (contributeRankView != null) {
                    // The listener captures this entry, so a later entry of the same type replaces
                    // both the icon and the listener; the last one wins.
                    ViewClickUtils.setClickListener(contributeRankView) {
                        ToastUtil.showToast("贡献榜日榜第${boardInfo.rank}名")
                        Analytics.logEvent("HONOR_LABEL_BUTTON", Bundle().apply {
                            putString("label_type", "1")
                            putString("scene", from)
                        })
                    }
                }
                needTag = true
            }

            // Entries with any type other than 1 or 2 are skipped.
            val isCharmBoard = boardInfo.boardType == 2

            if (isCharmBoard) {
                charmRankView?.visibility = View.VISIBLE
                charmRankView?.setImageResource(getCharmRankDrawable(boardInfo.rank!!))
                if (charmRankView != null) {
                    ViewClickUtils.setClickListener(charmRankView) {
                        ToastUtil.showToast("魅力榜日榜第${boardInfo.rank}名")
                        Analytics.logEvent("HONOR_LABEL_BUTTON", Bundle().apply {
                            putString("label_type", "2")
                            putString("scene", from)
                        })
                    }
                }
                needTag = true
            }
        }
        // True when at least one badge was shown.
        return needTag
    }
}
