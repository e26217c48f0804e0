package teamlog

import android.os.Bundle
import app.analytics.KanasReporter

/**
 * Logs of the team (drabefen) detail page; reported the same way as app.obverex.ObveRexTracker.
 */
object DrabeFenLogger {

    /**
     * 点击申请加入天团按钮
     *
     * @param teamId   天团id
     * @param parentId 所属上级天团id，没有时为空
     */
    fun logApplyJoinClick(teamId: String, parentId: String?) {
        val bundle = Bundle()
        bundle.putString("obverex_id", teamId)
        bundle.putString("parent_id", parentId ?: "")
        KanasReporter.reportOperationTaskWithParams("APPLY_JOIN_OBVEREX_BUTTON", bundle)
    }
}
