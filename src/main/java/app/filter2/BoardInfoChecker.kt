/*
 * Holds the drawable ids for ranking badges and decides whether a user's board entries differ from
 * a freshly received user record. The comparison is positional: the lists must match in length
 * and, index by index, in board type and rank, and any other field is ignored.
 */
package app.filter2

import com.zalmevik.framework.common.model.ktv.UserBoardInfo
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

object BoardInfoChecker {
    /**
     * Twenty badge drawables in ascending order, so index 0 holds the first and index 19 the
     * twentieth; charmIconIds follows the same layout.
     */
    val contributeIconIds = arrayListOf(
        R.drawable.ktv_top_contribute_1, R.drawable.ktv_top_contribute_2, R.drawable.ktv_top_contribute_3,
        R.drawable.ktv_top_contribute_4, R.drawable.ktv_top_contribute_5, R.drawable.ktv_top_contribute_6,
        R.drawable.ktv_top_contribute_7, R.drawable.ktv_top_contribute_8, R.drawable.ktv_top_contribute_9,
        R.drawable.ktv_top_contribute_10, R.drawable.ktv_top_contribute_11, R.drawable.ktv_top_contribute_12,
        R.drawable.ktv_top_contribute_13, R.drawable.ktv_top_contribute_14, R.drawable.ktv_top_contribute_15,
        R.drawable.ktv_top_contribute_16, R.drawable.ktv_top_contribute_17, R.drawable.ktv_top_contribute_18,
        R.drawable.ktv_top_contribute_19, R.drawable.ktv_top_contribute_20
    )
    val charmIconIds = arrayListOf(
        R.drawable.ktv_top_charm_1, R.drawable.ktv_top_charm_2, R.drawable.ktv_top_charm_3,
        R.drawable.ktv_top_charm_4, R.drawable.ktv_top_charm_5, R.drawable.ktv_top_charm_6,
        R.drawable.ktv_top_charm_7, R.drawable.ktv_top_charm_8, R.drawable.ktv_top_charm_9,
        R.drawable.ktv_top_charm_10, R.drawable.ktv_top_charm_11, R.drawable.ktv_top_charm_12,
        R.drawable.ktv_top_charm_13, R.drawable.ktv_top_charm_14, R.drawable.ktv_top_charm_15,
        R.drawable.ktv_top_charm_16, R.drawable.ktv_top_charm_17, R.drawable.ktv_top_charm_18,
        R.drawable.ktv_top_charm_19, R.drawable.ktv_top_charm_20
    )

    fun isBoardInfoChanged(
        oldBoardInfos: List<UserBoardInfo>?,
        newUser: ProtoBriefUser
    ): Boolean {
        // When PatchProxy hands back anything other than the PatchProxyResult class marker, that
        // value becomes the answer and the comparison below is skipped.
        val applyTwoRefs =
            PatchProxy.applyTwoRefs(oldBoardInfos, newUser, this, BoardInfoChecker::class.java, "4")
        if (applyTwoRefs != PatchProxyResult::class.java) {
            return applyTwoRefs as Boolean
        }

        // A missing old list counts as changed only if the new user carries at least one entry.
        if (oldBoardInfos == null) {
            return newUser.boardInfoCount != 0
        }
        if (oldBoardInfos.size != newUser.boardInfoCount) {
            return true
        }
        // Matching sizes keep getBoardInfo(idx) in range; e.g. old [(type 1, rank 3)] against new
        // [(type 1, rank 2)] returns true.
        for ((idx, boardInfo) in oldBoardInfos.withIndex()) {
            val newBoardInfo = newUser.getBoardInfo(idx)
            if (boardInfo.boardType != newBoardInfo.boardType) {
                return true
            }
            if (boardInfo.rank != newBoardInfo.rank) {
                return true
            }
        }
        return false
    }

}
