/*
 * Sends rank-screen analytics events through KanasReporter from a stateless singleton. Each
 * tracking method first offers its call to PatchProxy and returns if that call reports true;
 * otherwise it builds an Android Bundle of string parameters and passes it to the reporter under a
 * fixed event name. The avatar, follow and send-gift clicks report through
 * reportElementShowWithBundle, and their show counterparts report through
 * reportOperationTaskWithParams under the same event name. The boolean rank flag becomes one of
 * two leaderboard type constants before it is sent.
 */
package app.rank

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

object RankTracker {
    const val overallRankTab:String="总榜"
    const val diamondRankTab:String="钻石榜"
    const val coinRankTab:String="金币榜"
    const val emptyPageType:String="EMPTY_PAGE"
    /**
     * Values of the leaderboard_type parameter: every method taking isBsideRank sends
     * bSideRankType when the flag is true and cSideRankType when it is false.
     */
    const val cSideRankType:String="C_SIDE_RANK"
    const val bSideRankType:String="B_SIDE_RANK"
    const val bottomBarType:String="BOTTOM_BAR"


    fun trackRankClick(isBsideRank:Boolean) {
        // A true result from PatchProxy makes the method return before anything is reported. The
        // isSupport check comes first, so applyVoidOneRefs is reached only when that check passes;
        // the string argument differs per method.
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidOneRefs(isBsideRank, this, RankTracker::class.java, "3")) return

        // Example: trackRankClick(true) sends leaderboard_type = B_SIDE_RANK under
        // CONTRIBUTION_RANK, and trackRankClick(false) sends C_SIDE_RANK.
        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("leaderboard_type",leaderboardType)
        }
        KanasReporter.reportElementShowWithBundle("CONTRIBUTION_RANK", bundle)
    }

    fun trackRankAvatarClick(isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidOneRefs(isBsideRank, this, RankTracker::class.java, "7")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("leaderboard_type", leaderboardType)
        }
        KanasReporter.reportElementShowWithBundle("CONTRIBUTION_RANK_AVATAR", bundle)
    }

    fun trackRankFollowClick(isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidOneRefs(isBsideRank, this, RankTracker::class.java, "9")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("leaderboard_type", leaderboardType)
        }
        KanasReporter.reportElementShowWithBundle("CONTRIBUTION_RANK_FOLLOW", bundle)
    }

    /**
     * buttonPosition is sent unchanged as button_position alongside leaderboard_type;
     * trackRankSendGiftShow sends the same two keys.
     */
    fun trackRankSendGiftClick(buttonPosition:String,isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidTwoRefs(buttonPosition, isBsideRank, this, RankTracker::class.java, "4")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("button_position", buttonPosition)
            putString("leaderboard_type", leaderboardType)
        }
        KanasReporter.reportElementShowWithBundle("CONTRIBUTION_RANK_SEND_GIFT", bundle)

    }

    fun trackRankAvatarShow(isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidOneRefs(isBsideRank, this, RankTracker::class.java, "8")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("leaderboard_type", leaderboardType)
        }
        // Show events use reportOperationTaskWithParams, while the click with the same element
        // name goes through reportElementShowWithBundle.
        KanasReporter.reportOperationTaskWithParams("CONTRIBUTION_RANK_AVATAR", bundle)
    }

    fun trackRankFollowShow(isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidOneRefs(isBsideRank, this, RankTracker::class.java, "10")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("leaderboard_type", leaderboardType)
        }
        KanasReporter.reportOperationTaskWithParams("CONTRIBUTION_RANK_FOLLOW", bundle)
    }

    fun trackRankSendGiftShow(buttonPosition:String,isBsideRank:Boolean) {
        if (PatchProxy.isSupport(RankTracker::class.java) && PatchProxy.applyVoidTwoRefs(buttonPosition, isBsideRank, this, RankTracker::class.java, "5")) return

        val leaderboardType = if (isBsideRank) bSideRankType else cSideRankType
        val bundle = Bundle().apply {
            putString("button_position", buttonPosition)
            putString("leaderboard_type", leaderboardType)
        }
        KanasReporter.reportOperationTaskWithParams("CONTRIBUTION_RANK_SEND_GIFT", bundle)

    }

    fun trackRankTabClick(tabName:String) {
        // Unlike the rank-flag methods, this method calls PatchProxy without a prior isSupport
        // check.
        if (PatchProxy.applyVoidOneRefs(tabName, this, RankTracker::class.java, "6")) return

        val bundle = Bundle().apply {
            // tabName is sent unchanged; nothing here checks it against the tab constants.
            putString("rank_tab_name", tabName)
        }
        KanasReporter.reportOperationTaskWithParams("CONTRIBUTION_RANK_TAB", bundle)
    }
    fun clickFootTrampleScore() {
        // There are no parameters, so PatchProxy receives null as its first argument and no bundle
        // is built.
        if (PatchProxy.applyVoid(null, this, RankTracker::class.java, "1")) return
        // The click is reported through reportElementShow without a bundle; the show below uses
        // reportOperationTask with the same name.
        KanasReporter.reportElementShow("FOOT_TRAMPLE_SCORE")
    }
    fun showFootTrampleScore() {
        if (PatchProxy.applyVoid(null, this, RankTracker::class.java, "2")) return
        KanasReporter.reportOperationTask("FOOT_TRAMPLE_SCORE")
    }

}
